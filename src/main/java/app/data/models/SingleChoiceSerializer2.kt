/*
 * Hand-written serializer for SingleChoice2 that treats it as a seven-element structure. Element
 * indices 0–6 tie the descriptor, serialize, childSerializers and deserialize together, so
 * reordering one means changing all of them. Encoding writes the five required elements
 * unconditionally and writes the two optional ones only when needed. Decoding accepts elements in
 * whatever order the decoder yields them, records each one in a bitmask, and rejects input that
 * lacks a required element.
 */
package app.data.models

import java.util.Date
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object SingleChoiceSerializer2 : GeneratedSerializer<SingleChoice2> {
    /**
     * Element indices follow declaration order. Because options and dynamic_order are marked
     * optional, a payload without them still decodes.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("single_choice") {
            element("id", Long.serializer().descriptor)
            element("title", String.serializer().descriptor)
            element("sort_order", Int.serializer().descriptor)
            element("created_at", UtcDateCodec.descriptor)
            element("updated_at", UtcDateCodec.descriptor)
            // Entry 5 of SingleChoice2.serializers is the options serializer, and serialize,
            // childSerializers and deserialize use that same entry.
            element("options", SingleChoice2.serializers[5].descriptor, isOptional = true)
            element("dynamic_order", BooleanIntCodec.descriptor, isOptional = true)
        }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: SingleChoice2) {
        val descriptor = descriptor
        // Every element is written between beginStructure and endStructure, and each index passed
        // below must match the descriptor's order.
        val composite = encoder.beginStructure(descriptor)

        composite.encodeLongElement(descriptor, 0, value.id)
        composite.encodeStringElement(descriptor, 1, value.title)
        composite.encodeIntElement(descriptor, 2, value.sortOrder)
        composite.encodeSerializableElement(
            descriptor, 3, UtcDateCodec, value.createdAt
        )
        composite.encodeSerializableElement(
            descriptor, 4, UtcDateCodec, value.updatedAt
        )

        // Optional elements are written only when they differ from their defaults
        if (composite.shouldEncodeElementDefault(descriptor, 5) ||
            value.options != emptyList<String>()
        ) {
            // Reached when the format asks for defaults or the list is non-empty. Without such a
            // request, an empty list leaves the options key out entirely.
            composite.encodeSerializableElement(
                descriptor,
                5,
                SingleChoice2.serializers[5] as KSerializer<List<String>>,
                value.options
            )
        }
        // A false dynamicOrder is skipped unless the format requests defaults, so otherwise only
        // true is written.
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.dynamicOrder) {
            composite.encodeSerializableElement(
                descriptor,
                6,
                BooleanIntCodec,
                value.dynamicOrder
            )
        }

        composite.endStructure(descriptor)
    }

    /**
     * Holds one serializer per element in descriptor index order, so position i must serve element
     * i.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            Long.serializer(),
            String.serializer(),
            Int.serializer(),
            UtcDateCodec,
            UtcDateCodec,
            SingleChoice2.serializers[5],
            BooleanIntCodec
        )

    /**
     * SingleChoice2 has no type parameters, so there are none to supply.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): SingleChoice2 {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)

        val serializers = SingleChoice2.serializers
        // Bitmask of elements read, with bit i set for element index i. For example, reading id,
        // title and options gives 0x1 or 0x2 or 0x20 = 0x23.
        var seen = 0
        // Placeholders only: the required-element check guarantees that id and sortOrder were
        // decoded before the result is built.
        var id = 0L
        var title: String? = null
        var sortOrder = 0
        var createdAt: Date? = null
        var updatedAt: Date? = null
        var options: List<String>? = null
        var dynamicOrder: Boolean = false

        var decoding = true
        // Elements may arrive in any order. The loop runs until DECODE_DONE and throws on any
        // index outside 0–6.
        while (decoding) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE ->
                    decoding = false

                0 -> {
                    id = composite.decodeLongElement(descriptor, 0)
                    seen = seen or 0x1
                }

                1 -> {
                    title = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 0x2
                }

                2 -> {
                    sortOrder = composite.decodeIntElement(descriptor, 2)
                    seen = seen or 0x4
                }

                3 -> {
                    createdAt = composite.decodeSerializableElement(
                        descriptor, 3, UtcDateCodec, createdAt
                    )
                    seen = seen or 0x8
                }

                4 -> {
                    updatedAt = composite.decodeSerializableElement(
                        descriptor, 4, UtcDateCodec, updatedAt
                    )
                    seen = seen or 0x10
                }

                5 -> {
                    options =
                        composite.decodeSerializableElement(
                            descriptor,
                            5,
                            serializers[5] as KSerializer<List<String>>,
                            options
                        )
                    seen = seen or 0x20
                }

                6 -> {
                    dynamicOrder =
                        composite.decodeSerializableElement(
                            descriptor,
                            6,
                            BooleanIntCodec,
                            dynamicOrder
                        )
                    seen = seen or 0x40
                }

                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        // The structure is closed before validation, so a missing-field error is raised only after
        // this object's input is fully consumed.
        composite.endStructure(descriptor)
        // The first five elements are required
        if (seen and 0x1f != 0x1f) {
            // For example, input without created_at masks to 0x17 instead of 0x1f, so this call
            // throws and reports the absent element.
            throwMissingFieldException(seen, 0x1f, descriptor)
        }
        // Passing the check means the branches assigning title, createdAt and updatedAt ran, so
        // the !! assertions hold. An absent options element becomes an empty list.
        return SingleChoice2(
            id = id,
            title = title!!,
            sortOrder = sortOrder,
            createdAt = createdAt!!,
            updatedAt = updatedAt!!,
            options = options ?: emptyList(),
            dynamicOrder = dynamicOrder
        )
    }
}
