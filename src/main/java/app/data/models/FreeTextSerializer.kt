/*
 * Converts FreeText to and from a six-element structure: id, title, sort order, two dates through
 * DateCodec, and a nullable placeholder. serialize writes all six in index order. deserialize
 * reads them in any order into typed locals, marks each index read as a bit, and passes those bits
 * with the values to FreeText's mask-taking constructor. childSerializers lists the same
 * per-element serializers in descriptor order.
 */
package app.data.models

import app.codec.DateCodec
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import java.util.Date

@OptIn(InternalSerializationApi::class)
object FreeTextSerializer : GeneratedSerializer<FreeText> {
    /**
     * The serial name is free_text, and every element is non-optional, including the nullable
     * placeholder, so input must name all six keys for the mask to reach 63 (1 + 2 + 4 + 8 + 16 +
     * 32).
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("free_text", this, 6).apply {
        addElement("id", false)
        addElement("title", false)
        addElement("sort_order", false)
        addElement("created_at", false)
        addElement("updated_at", false)
        addElement("placeholder", false)
    }

    override fun serialize(encoder: Encoder, value: FreeText) {
        val structure = encoder.beginStructure(descriptor)
        structure.encodeLongElement(descriptor, 0, value.id)
        structure.encodeStringElement(descriptor, 1, value.title)
        structure.encodeIntElement(descriptor, 2, value.sortOrder)
        // Both timestamps go through DateCodec, the same codec deserialize uses, so written dates
        // read back in the same form.
        val date = DateCodec
        structure.encodeSerializableElement(descriptor, 3, date, value.createdAt)
        structure.encodeSerializableElement(descriptor, 4, date, value.updatedAt)
        // placeholder is written even when it is null, as an explicit null, because nothing here
        // checks shouldEncodeElementDefault.
        structure.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.placeholder)
        structure.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LongSerializer,
        StringSerializer,
        IntSerializer,
        DateCodec,
        DateCodec,
        StringSerializer.nullable
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): FreeText {
        val structure = decoder.beginStructure(descriptor)
        var int = 0
        var title: String? = null
        // long and sortOrder start at 0 and hold real values only once bits 1 and 4 are set.
        var long = 0L
        var sortOrder = 0
        var createdAt: Date? = null
        var updatedAt: Date? = null
        var done = false
        var placeholder: String? = null
        while (!done) {
            val index = structure.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> done = true
                0 -> {
                    long = structure.decodeLongElement(descriptor, 0)
                    int = int or 1
                }
                1 -> {
                    title = structure.decodeStringElement(descriptor, 1)
                    int = int or 2
                }
                2 -> {
                    sortOrder = structure.decodeIntElement(descriptor, 2)
                    int = int or 4
                }
                3 -> {
                    // The earlier createdAt is passed as the previous value; a repeated key is
                    // decoded again and the later result is assigned.
                    createdAt = structure.decodeSerializableElement(descriptor, 3, DateCodec, createdAt)
                    int = int or 8
                }
                4 -> {
                    updatedAt = structure.decodeSerializableElement(descriptor, 4, DateCodec, updatedAt)
                    int = int or 16
                }
                5 -> {
                    placeholder = structure.decodeNullableSerializableElement(descriptor, 5, StringSerializer, placeholder)
                    int = int or 32
                }
                else -> throw UnknownFieldException(index)
            }
        }
        structure.endStructure(descriptor)
        // For example, input lacking placeholder leaves int = 31 and placeholder null, and
        // FreeText's constructor receives both.
        return FreeText(int, long, title, sortOrder, createdAt, updatedAt, placeholder)
    }
}
