// PluginGeneratedSerialDescriptor is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.data.models

import app.codec.BooleanIntCodec
import app.codec.UtcDateCodec
import java.util.Date
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Maps MultipleChoice under the serial name multiple_choice to seven elements. Five are required
 * (id, title, sort_order, created_at, updated_at) and two are optional (options, dynamic_order).
 */
object MultipleChoiceQuestionSerializer : GeneratedSerializer<MultipleChoice> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("multiple_choice", MultipleChoiceQuestionSerializer, 7).apply {
            addElement("id", false)
            addElement("title", false)
            addElement("sort_order", false)
            addElement("created_at", false)
            addElement("updated_at", false)
            // The true flag marks options and dynamic_order as optional, so input may omit them.
            // deserialize then falls back to an empty list and false.
            addElement("options", true)
            addElement("dynamic_order", true)
        }

    override fun serialize(encoder: Encoder, value: MultipleChoice) {
        val compositeOutput = encoder.beginStructure(descriptor)
        compositeOutput.encodeLongElement(descriptor, 0, value.id)
        compositeOutput.encodeStringElement(descriptor, 1, value.title)
        compositeOutput.encodeIntElement(descriptor, 2, value.sortOrder)
        // Both dates go through UtcDateCodec in both directions, so their wire format is whatever
        // that codec defines.
        compositeOutput.encodeSerializableElement(descriptor, 3, UtcDateCodec, value.createdAt)
        compositeOutput.encodeSerializableElement(descriptor, 4, UtcDateCodec, value.updatedAt)
        // options is written only when the format asks for defaults or the list is non-empty. An
        // empty list is skipped and reads back as empty through the fallback in deserialize. The
        // cast lets the list serializer from childSerializers accept the value.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 5) || value.options != emptyList<Option?>()) compositeOutput.encodeSerializableElement(
            descriptor, 5, childSerializers()[5] as KSerializer<Any?>,
            value.options
        )
        // dynamic_order is likewise left out when false unless defaults are requested. When
        // written, it goes through BooleanIntCodec rather than a plain boolean encoder.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 6) || value.dynamicOrder) compositeOutput.encodeSerializableElement(
            descriptor, 6, BooleanIntCodec,
            value.dynamicOrder
        )
        compositeOutput.endStructure(descriptor)
    }

    /**
     * The order must match the descriptor's element indices, since deserialize takes entry 5 from
     * this array.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Long.serializer(), String.serializer(), Int.serializer(), UtcDateCodec, UtcDateCodec,
            ListSerializer(Option.serializer()), BooleanIntCodec
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    override fun deserialize(decoder: Decoder): MultipleChoice {
        // Element 5 uses the same serializer from childSerializers() that serialize uses.
        val CDC = childSerializers()
        val dec = decoder.beginStructure(descriptor)
        // bitMask0 receives the sort_order integer. The mask of seen fields is index.
        var bitMask0 = 0
        var flag = true
        // Element n sets bit n. For example, all five required fields plus options give 0x3F.
        var index = 0
        var id: Long = 0
        var title: String? = null
        var createdAt: Date? = null
        var updatedAt: Date? = null
        var options: List<Option>? = null
        var dynamicOrder = false
        while (flag) {
            when (val element = dec.decodeElementIndex(descriptor)) {
                -1 -> flag = false
                0 -> {
                    id = dec.decodeLongElement(descriptor, 0)
                    index = index or 0x00000001
                }
                1 -> {
                    title = dec.decodeStringElement(descriptor, 1)
                    index = index or 0x00000002
                }
                2 -> {
                    bitMask0 = dec.decodeIntElement(descriptor, 2)
                    index = index or 0x00000004
                }
                3 -> {
                    // The current value is passed in as the previous one, and the result replaces
                    // it.
                    createdAt = dec.decodeSerializableElement(descriptor, 3, UtcDateCodec, createdAt)
                    index = index or 0x00000008
                }
                4 -> {
                    updatedAt = dec.decodeSerializableElement(descriptor, 4, UtcDateCodec, updatedAt)
                    index = index or 0x00000010
                }
                5 -> {
                    // The result is cast back to the element type that
                    // ListSerializer(Option.serializer()) produces.
                    options = dec.decodeSerializableElement(descriptor, 5, CDC[5], options) as List<Option>?
                    index = index or 0x00000020
                }
                6 -> {
                    dynamicOrder = dec.decodeSerializableElement(descriptor, 6, BooleanIntCodec, dynamicOrder)
                    index = index or 0x00000040
                }
                else -> throw UnknownFieldException(element)
            }
        }
        // Only the low five bits are checked, because 0x1F covers elements 0 to 4. A mask of 0x5F
        // (options absent, dynamic_order present) passes, while 0x1E (id missing) makes
        // throwMissingFieldException throw.
        dec.endStructure(descriptor)
        // id, title, sort_order, created_at and updated_at are required
        if ((index and 0x1F) != 0x1F) throwMissingFieldException(index, 0x1F, descriptor)
        // id starts at 0 but the mask check guarantees it was decoded. options falls back to an
        // empty list when absent, and dynamicOrder stays false.
        return MultipleChoice(
            id,
            title!!,
            bitMask0,
            createdAt!!,
            updatedAt!!,
            options ?: emptyList(),
            dynamicOrder
        )
    }
}
