/*
 * Converts a paged response whose item type T is handled by the serializer passed to the
 * constructor. Two page numbers are required. Four counters and the item list are optional and
 * nullable, and the list is encoded through ListSerializer wrapping the item serializer. Encoding
 * leaves out null optional fields unless the format asks for defaults. Decoding records the
 * indexes it sees in a bitmask and rejects input that lacks current_page or last_page, while
 * absent optional fields stay null in the result. The descriptor, childSerializers and both code
 * paths share the index order 0..6.
 */
package app.data.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
class GHSPagedResponseSerializer<T>(
    private val typeSerial0: KSerializer<T>,
) : GeneratedSerializer<GHSPagedResponse<T>> {
    /**
     * The descriptor is built per instance because element 6 depends on typeSerial0, so each
     * serializer instance carries its own descriptor.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(
            "com.belvitra.core.data.models.GHSPagedResponse",
        ) {
            element("current_page", Int.serializer().descriptor, isOptional = false)
            // total, per_page, from and to are all nullable and optional; when they are absent
            // from the input, the decoded fields stay null.
            element("total", Int.serializer().nullable.descriptor, isOptional = true)
            element("per_page", Int.serializer().nullable.descriptor, isOptional = true)
            element("last_page", Int.serializer().descriptor, isOptional = false)
            element("from", Int.serializer().nullable.descriptor, isOptional = true)
            element("to", Int.serializer().nullable.descriptor, isOptional = true)
            // The list's descriptor nests the item serializer's descriptor, and a null list is
            // allowed.
            element("data", ListSerializer(typeSerial0).nullable.descriptor, isOptional = true)
        }

    override fun serialize(
        encoder: Encoder,
        value: GHSPagedResponse<T>,
    ) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        output.encodeIntElement(desc, 0, value.currentPage)
        // The same rule applies to each nullable optional field below: a null value is skipped
        // unless the format encodes defaults, and a non-null value is always written.
        if (output.shouldEncodeElementDefault(desc, 1) || value.total != null) {
            output.encodeNullableSerializableElement(desc, 1, Int.serializer(), value.total)
        }
        if (output.shouldEncodeElementDefault(desc, 2) || value.perPage != null) {
            output.encodeNullableSerializableElement(desc, 2, Int.serializer(), value.perPage)
        }
        // last_page is required, so it is written unconditionally, like current_page.
        output.encodeIntElement(desc, 3, value.lastPage)
        if (output.shouldEncodeElementDefault(desc, 4) || value.from != null) {
            output.encodeNullableSerializableElement(desc, 4, Int.serializer(), value.from)
        }
        if (output.shouldEncodeElementDefault(desc, 5) || value.to != null) {
            output.encodeNullableSerializableElement(desc, 5, Int.serializer(), value.to)
        }
        if (output.shouldEncodeElementDefault(desc, 6) || value.data != null) {
            output.encodeNullableSerializableElement(
                desc,
                6,
                ListSerializer(typeSerial0),
                value.data,
            )
        }
        output.endStructure(desc)
    }

    /**
     * The order and nullability here must match the descriptor element by element.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            Int.serializer(),
            Int.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer(),
            Int.serializer().nullable,
            Int.serializer().nullable,
            ListSerializer(typeSerial0).nullable,
        )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf(typeSerial0)

    override fun deserialize(decoder: Decoder): GHSPagedResponse<T> {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        // Bits by index: current_page 1, total 2, per_page 4, last_page 8, from 16, to 32, data
        // 64.
        var seenMask = 0
        var currentPage = 0
        var total: Int? = null
        var perPage: Int? = null
        var lastPage = 0
        var from: Int? = null
        var to: Int? = null
        var data: List<T>? = null
        var index = 1
        while (index != 0) {
            when (val element = input.decodeElementIndex(desc)) {
                -1 -> index = 0

                0 -> {
                    currentPage = input.decodeIntElement(desc, 0)
                    seenMask = seenMask or 1
                }

                1 -> {
                    // The nullable decode lets an explicit null in the input set total back to
                    // null.
                    total = input.decodeNullableSerializableElement(desc, 1, Int.serializer(), total)
                    seenMask = seenMask or 2
                }

                2 -> {
                    perPage = input.decodeNullableSerializableElement(desc, 2, Int.serializer(), perPage)
                    seenMask = seenMask or 4
                }

                3 -> {
                    lastPage = input.decodeIntElement(desc, 3)
                    seenMask = seenMask or 8
                }

                4 -> {
                    from = input.decodeNullableSerializableElement(desc, 4, Int.serializer(), from)
                    seenMask = seenMask or 16
                }

                5 -> {
                    to = input.decodeNullableSerializableElement(desc, 5, Int.serializer(), to)
                    seenMask = seenMask or 32
                }

                6 -> {
                    data =
                        input.decodeNullableSerializableElement(
                            desc,
                            6,
                            ListSerializer(typeSerial0),
                            data,
                        )
                    seenMask = seenMask or 64
                }

                else -> throw UnknownFieldException(element)
            }
        }
        // Example: input with only current_page and last_page gives a mask of 1 or 8 = 9, which
        // passes, and every other field stays null. Input with only current_page gives 1 and 9 =
        // 1, so the check throws.
        input.endStructure(desc)
        // "current_page" and "last_page" have no default and must be present.
        if ((seenMask and 9) != 9) throwMissingFieldException(seenMask, 9, desc)
        // The two required page numbers are guaranteed decoded here, and the optional fields carry
        // whatever was read or their initial null.
        return GHSPagedResponse(
            currentPage = currentPage,
            total = total,
            perPage = perPage,
            lastPage = lastPage,
            from = from,
            to = to,
            data = data,
        )
    }
}
