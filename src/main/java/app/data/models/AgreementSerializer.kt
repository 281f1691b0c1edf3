/*
 * Converts an Agreement to and from a six-element structure, sending both dates through
 * UtcDateCodec and treating the answer as the only optional, nullable element. The descriptor
 * fixes each field's name and index. serialize writes the elements in index order. deserialize
 * takes them in whatever order the decoder reports them and sets one bit per index seen, then
 * checks the bits for the five required fields before building the Agreement. The descriptor,
 * childSerializers, serialize and deserialize must all keep the same index-to-field mapping, and
 * the file-level suppression lets the code reach the library's internal UnknownFieldException.
 */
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
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object AgreementSerializer : GeneratedSerializer<Agreement> {
    /**
     * The order of the element calls sets the indexes 0..5 that every encode and decode call below
     * refers to, so inserting or reordering an element shifts all of them.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("agreement") {
            element("id", Long.serializer().descriptor, isOptional = false)
            element("title", String.serializer().descriptor, isOptional = false)
            element("sort_order", Int.serializer().descriptor, isOptional = false)
            element("created_at", UtcDateCodec.descriptor, isOptional = false)
            element("updated_at", UtcDateCodec.descriptor, isOptional = false)
            // This is the only optional element, so when agreement_answer is absent from the
            // input, agreementAnswer keeps its initial null.
            element("agreement_answer", String.serializer().nullable.descriptor, isOptional = true)
        }

    override fun serialize(
        encoder: Encoder,
        value: Agreement,
    ) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        output.encodeLongElement(desc, 0, value.id)
        output.encodeStringElement(desc, 1, value.title)
        output.encodeIntElement(desc, 2, value.sortOrder)
        output.encodeSerializableElement(desc, 3, UtcDateCodec, value.createdAt)
        output.encodeSerializableElement(desc, 4, UtcDateCodec, value.updatedAt)
        // A null answer is left out of the output unless the format is configured to encode
        // defaults; a non-null answer is always written.
        if (output.shouldEncodeElementDefault(desc, 5) || value.agreementAnswer != null) {
            output.encodeNullableSerializableElement(desc, 5, String.serializer(), value.agreementAnswer)
        }
        output.endStructure(desc)
    }

    /**
     * Lists the same serializers in the same order and with the same nullability as the
     * descriptor's elements; a mismatch would pair an index with the wrong serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            Long.serializer(),
            String.serializer(),
            Int.serializer(),
            UtcDateCodec,
            UtcDateCodec,
            String.serializer().nullable,
        )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): Agreement {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        // Bit n is set once element n has been decoded, so all five required elements give 1 + 2 +
        // 4 + 8 + 16 = 31, and the answer adds 32.
        var seenMask = 0
        var id = 0L
        var title: String? = null
        var sortOrder = 0
        var createdAt: Date? = null
        var updatedAt: Date? = null
        var agreementAnswer: String? = null
        // This is only a loop flag; decoding stops when decodeElementIndex returns -1, the
        // library's "done" marker.
        var index = 1
        while (index != 0) {
            when (val element = input.decodeElementIndex(desc)) {
                -1 -> index = 0

                0 -> {
                    id = input.decodeLongElement(desc, 0)
                    seenMask = seenMask or 1
                }

                1 -> {
                    title = input.decodeStringElement(desc, 1)
                    seenMask = seenMask or 2
                }

                2 -> {
                    sortOrder = input.decodeIntElement(desc, 2)
                    seenMask = seenMask or 4
                }

                3 -> {
                    // The value decoded so far is passed as the previous value, so a repeated
                    // created_at key is handed to the codec again with the earlier result.
                    createdAt = input.decodeSerializableElement(desc, 3, UtcDateCodec, createdAt)
                    seenMask = seenMask or 8
                }

                4 -> {
                    updatedAt = input.decodeSerializableElement(desc, 4, UtcDateCodec, updatedAt)
                    seenMask = seenMask or 16
                }

                5 -> {
                    agreementAnswer = input.decodeNullableSerializableElement(desc, 5, String.serializer(), agreementAnswer)
                    seenMask = seenMask or 32
                }

                else -> throw UnknownFieldException(element)
            }
        }
        // Example: if updated_at is missing, the mask is 15, and 15 and 31 gives 15, not 31, so
        // the check below throws. A missing agreement_answer (bit 32) is outside the 31 mask and
        // is allowed.
        input.endStructure(desc)
        // Elements 0..4 have no default and must be present.
        if ((seenMask and 31) != 31) throwMissingFieldException(seenMask, 31, desc)
        // The !! assertions cannot fail here, because passing the mask check means title,
        // createdAt and updatedAt were each assigned by a decode call.
        return Agreement(
            id = id,
            title = title!!,
            sortOrder = sortOrder,
            createdAt = createdAt!!,
            updatedAt = updatedAt!!,
            agreementAnswer = agreementAnswer,
        )
    }
}
