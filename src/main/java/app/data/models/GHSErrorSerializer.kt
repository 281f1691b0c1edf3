/*
 * Encodes and decodes GHSError by hand under the kotlinx GeneratedSerializer contract, for seven
 * optional elements. The descriptor fixes the wire names and their order. That order is the
 * element index used by childSerializers, deserialize, serialize and the presence bit mask, so
 * adding or moving an element means changing all of them together. deserialize accepts elements in
 * whatever order the decoder reports them, records which ones appeared, and passes that mask to
 * the GHSError constructor along with the values. serialize writes an element only when it differs
 * from the default checked for it, or when the format asks for defaults.
 */
package app.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object GHSErrorSerializer : GeneratedSerializer<GHSError> {

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    /**
     * All seven elements are optional, so input may omit any of them. The snake_case names are the
     * wire keys, and their positions 0 to 6 are the indexes used below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.belvitra.core.data.models.GHSError",
        generatedSerializer = GHSErrorSerializer,
        elementsCount = 7
    ).apply {
        addElement("message_title", isOptional = true)
        addElement("message", isOptional = true)
        addElement("error", isOptional = true)
        addElement("error_code", isOptional = true)
        addElement("errors", isOptional = true)
        addElement("is_archived", isOptional = true)
        addElement("risk_assessment_result", isOptional = true)
    }

    /**
     * Indexes 3, 4 and 6 reuse entries of GHSError.childSerializers. Entries 4 and 6 are wrapped
     * as nullable, while entry 3 is used as it is.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            GHSError.childSerializers[3],
            (GHSError.childSerializers[4] as KSerializer<Any>).nullable,
            Boolean.serializer().nullable,
            (GHSError.childSerializers[6] as KSerializer<Any>).nullable,
        )
    }

    /**
     * Each local starts as null and stays null for any element the input leaves out.
     */
    override fun deserialize(decoder: Decoder): GHSError {
        val compositeDecoder = decoder.beginStructure(descriptor)
        val childSerializers = GHSError.childSerializers
        var title: String? = null
        // Bit mask of the elements read from the input
        var seenMask = 0
        var message: String? = null
        var error: String? = null
        var errorCode: ActivityStatus? = null
        var errors: Map<String, List<String>>? = null
        var isArchived: Boolean? = null
        var riskAssessmentResult: SharingRestriction? = null
        var isDecoding = true
        while (isDecoding) {
            // decodeElementIndex returns the next element's index, or -1 (DECODE_DONE) when the
            // object ends. Any other index falls outside the seven declared elements and raises
            // UnknownFieldException.
            val idx = compositeDecoder.decodeElementIndex(descriptor)
            when (idx) {
                -1 -> isDecoding = false
                0 -> {
                    title = compositeDecoder.decodeNullableSerializableElement(
                        descriptor, 0,
                        String.serializer(), title)
                    // Bit n marks element n: title sets 0x1, errors sets 0x10 (bit 4) and
                    // riskAssessmentResult sets 0x40. Input containing only message and error
                    // therefore yields a mask of 0x6.
                    seenMask = seenMask or 0x1
                }
                1 -> {
                    message = compositeDecoder.decodeNullableSerializableElement(
                        descriptor, 1,
                        String.serializer(), message)
                    seenMask = seenMask or 0x2
                }
                2 -> {
                    error = compositeDecoder.decodeNullableSerializableElement(
                        descriptor, 2,
                        String.serializer(), error)
                    seenMask = seenMask or 0x4
                }
                3 -> {
                    // errorCode goes through decodeSerializableElement rather than the nullable
                    // variant used for its neighbours, matching its unwrapped entry in
                    // childSerializers.
                    errorCode = compositeDecoder.decodeSerializableElement(
                        descriptor, 3,
                        childSerializers[3], errorCode) as ActivityStatus?
                    seenMask = seenMask or 0x8
                }
                4 -> {
                    errors = compositeDecoder.decodeNullableSerializableElement(
                        descriptor, 4,
                        childSerializers[4], errors) as Map<String, List<String>>?
                    seenMask = seenMask or 0x10
                }
                5 -> {
                    isArchived = compositeDecoder.decodeNullableSerializableElement(
                        descriptor, 5,
                        Boolean.serializer(), isArchived)
                    seenMask = seenMask or 0x20
                }
                6 -> {
                    riskAssessmentResult = compositeDecoder.decodeNullableSerializableElement(
                        descriptor, 6,
                        childSerializers[6], riskAssessmentResult) as SharingRestriction?
                    seenMask = seenMask or 0x40
                }
                else -> throw UnknownFieldException(idx)
            }
        }
        // endStructure must come after the loop so the decoder can finish consuming the object.
        compositeDecoder.endStructure(descriptor)
        // The constructor call is positional: the mask comes first, followed by the seven values
        // in descriptor order.
        return GHSError(
            seenMask, title, message, error, errorCode,
            errors, isArchived, riskAssessmentResult)
    }

    override fun serialize(encoder: Encoder, value: GHSError) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        val childSerializers = GHSError.childSerializers
        // Every element follows the same rule: it is written if shouldEncodeElementDefault allows
        // that index, or if its value differs from the default compared here. Those defaults are
        // null for the strings, errors and riskAssessmentResult, ActivityStatus.UNKNOWN for
        // errorCode, and false for isArchived. With defaults off, a GHSError that carries only a
        // message encodes a single key.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.title != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 0,
                String.serializer(), value.title)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.message != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 1,
                String.serializer(), value.message)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.error != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 2,
                String.serializer(), value.error)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.errorCode != ActivityStatus.UNKNOWN) {
            compositeEncoder.encodeSerializableElement(
                descriptor, 3,
                childSerializers[3] as KSerializer<Any?>, value.errorCode)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.errors != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 4,
                childSerializers[4] as KSerializer<Any>, value.errors)
        }
        // isArchived != false holds for both true and null, so a null isArchived is written as an
        // explicit null.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.isArchived != false) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 5,
                Boolean.serializer(), value.isArchived)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || value.riskAssessmentResult != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 6,
                childSerializers[6] as KSerializer<Any>, value.riskAssessmentResult)
        }
        // Closes the object after the last conditional element.
        compositeEncoder.endStructure(descriptor)
    }
}
