/*
 * Converts an Enquiry to and from a structured format as three required strings: subject, message
 * and topic. serialize writes them by fixed element index. deserialize loops over whatever indices
 * the decoder reports and records each field it sees as one bit in a mask. Once the structure
 * ends, it refuses to build the Enquiry unless all three bits are set.
 */
package app.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object EnquirySerializer : GeneratedSerializer<Enquiry> {
    /**
     * All three elements are declared non-optional. Their indices 0 to 2 are the ones serialize
     * and deserialize hard-code, so reordering these addElement calls would swap which field lands
     * where.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belvitra.core.data.models.Enquiry", EnquirySerializer, 3).apply {
            addElement("subject", false)
            addElement("message", false)
            addElement("topic", false)
        }

    override fun serialize(encoder: Encoder, value: Enquiry) {
        val compositeOutput = encoder.beginStructure(descriptor)
        compositeOutput.encodeStringElement(descriptor, 0, value.subject)
        compositeOutput.encodeStringElement(descriptor, 1, value.message)
        compositeOutput.encodeStringElement(descriptor, 2, value.topic)
        compositeOutput.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer(), String.serializer())
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    override fun deserialize(decoder: Decoder): Enquiry {
        val dec = decoder.beginStructure(descriptor)
        var flag = true
        // index is a bitmask of seen fields, not a position: bit 0 is subject, bit 1 message, bit
        // 2 topic. For example, seeing only subject and topic gives 0b101 = 5.
        var index = 0
        var subject: String? = null
        var message: String? = null
        var topic: String? = null
        while (flag) {
            // decodeElementIndex returns -1 once the structure is exhausted. If an index is
            // reported twice, the later value overwrites the earlier one and sets the same bit
            // again.
            when (val element = dec.decodeElementIndex(descriptor)) {
                -1 -> flag = false
                0 -> {
                    subject = dec.decodeStringElement(descriptor, 0)
                    index = index or 0x00000001
                }
                1 -> {
                    message = dec.decodeStringElement(descriptor, 1)
                    index = index or 0x00000002
                }
                2 -> {
                    topic = dec.decodeStringElement(descriptor, 2)
                    index = index or 0x00000004
                }
                else -> throw UnknownFieldException(element)
            }
        }
        // The structure is closed before the missing-field check, so the decoder has consumed the
        // whole object before any error is raised.
        dec.endStructure(descriptor)
        // all three elements are required
        if ((index and 0x7) != 0x7) throwMissingFieldException(index, 0x7, descriptor)
        // The !! operators are reached only after the mask equals 0x7, so each of the three
        // variables has been assigned by then.
        return Enquiry(
            subject!!,
            message!!,
            topic!!
        )
    }
}
