/*
 * Converts ExtendedText to and from a six-element structure named extended_text: id, title,
 * sort_order, created_at, updated_at and placeholder. Both dates go through UtcDateCodec, and
 * placeholder is a nullable string. Deserialization reads the elements in any order and records
 * each one in a bit mask. It refuses to build the object unless all six bits are set, so even
 * placeholder must be present, if only as null.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.models

import app.codec.UtcDateCodec
import java.util.Date
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object ExtendedTextSerializer : GeneratedSerializer<ExtendedText> {
    /**
     * All six elements are declared non-optional, which is what the 0x3F check in deserialize
     * enforces.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("extended_text", this, 6).apply {
            addElement("id", false)
            addElement("title", false)
            addElement("sort_order", false)
            addElement("created_at", false)
            addElement("updated_at", false)
            addElement("placeholder", false)
        }

    override fun serialize(encoder: Encoder, value: ExtendedText) {
        val output = encoder.beginStructure(descriptor)
        output.encodeLongElement(descriptor, 0, value.id)
        output.encodeStringElement(descriptor, 1, value.title)
        output.encodeIntElement(descriptor, 2, value.sortOrder)
        // Use UtcDateCodec for created_at and updated_at
        output.encodeSerializableElement(descriptor, 3, UtcDateCodec, value.createdAt)
        output.encodeSerializableElement(descriptor, 4, UtcDateCodec, value.updatedAt)
        // Called even when placeholder is null, because deserialize expects the element to appear.
        output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.placeholder)
        output.endStructure(descriptor)
    }

    /**
     * The order matches descriptor indexes 0 to 5; the last entry is nullable to mirror
     * placeholder.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Long.serializer(),
            String.serializer(),
            Int.serializer(),
            UtcDateCodec,
            UtcDateCodec,
            String.serializer().nullable
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun deserialize(decoder: Decoder): ExtendedText {
        val input = decoder.beginStructure(descriptor)
        // Starting values for the loop; title and the dates stay null until read, and the final
        // check catches that case.
        var id = 0L
        var title: String? = null
        var sortOrder = 0
        var createdAt: Date? = null
        var updatedAt: Date? = null
        var placeholder: String? = null
        // Bit mask of the elements that were read
        var seen = 0
        var decoding = true

        while (decoding) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    id = input.decodeLongElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    title = input.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    sortOrder = input.decodeIntElement(descriptor, 2)
                    seen = seen or 4
                }
                // Use UtcDateCodec to decode the dates
                3 -> {
                    createdAt = input.decodeSerializableElement(descriptor, 3, UtcDateCodec, createdAt)
                    seen = seen or 8
                }
                4 -> {
                    updatedAt = input.decodeSerializableElement(descriptor, 4, UtcDateCodec, updatedAt)
                    seen = seen or 0x10
                }
                5 -> {
                    // Nullable decoding lets an explicit null count as present: seen still gains
                    // 0x20 while placeholder stays null.
                    placeholder = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), placeholder)
                    seen = seen or 0x20
                }
                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)
        // 0x3F is the six low bits; input lacking only updated_at leaves seen at 0x2F, so the
        // masked value is 0x2F rather than 0x3F and throwMissingFieldException reports the missing
        // element from the descriptor.
        if ((seen and 0x3F) != 0x3F) throwMissingFieldException(seen, 0x3F, descriptor)
        // The !! operators cannot fail here because the check above throws whenever title or a
        // date was never decoded.
        return ExtendedText(id, title!!, sortOrder, createdAt!!, updatedAt!!, placeholder)
    }
}
