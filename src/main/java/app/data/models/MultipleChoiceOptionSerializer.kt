// PluginGeneratedSerialDescriptor is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Handles the multiple-choice Option, with three elements at fixed indices. All three elements are
 * required on decode, even though sortOrder may carry null.
 */
@OptIn(InternalSerializationApi::class)
object MultipleChoiceOptionSerializer : GeneratedSerializer<Option> {
    /**
     * Passing false to every addElement call makes id, text and sort_order all required keys.
     * Their indices 0, 1 and 2 are the ones used by serialize and deserialize below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.belvitra.core.data.models.RiskAssessment.MultipleChoice.Option", this, 3).apply {
        addElement("id", false)
        addElement("text", false)
        addElement("sort_order", false)
    }

    override fun serialize(encoder: Encoder, value: Option) {
        encoder.beginStructure(descriptor).run {
            encodeLongElement(descriptor, 0, value.id)
            encodeStringElement(descriptor, 1, value.text)
            // sortOrder is always written, and a null value is written as an explicit null. Since
            // the element is required, leaving it out would make the output fail on decode.
            encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.sortOrder)

            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): Option {
        // The 0 and null values are placeholders only. The bit mask check below decides whether a
        // key was actually present.
        var id: Long = 0
        var text: String? = null
        var sortOrder: Int? = null

        var bitField1 = 0

        decoder.beginStructure(descriptor).run {
            while (true) {
                // A result of -1 ends the loop. Any index above 2 raises UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> break
                    0 -> {
                        id = decodeLongElement(descriptor, index)
                        bitField1 = bitField1 or 0x1
                    }
                    1 -> {
                        text = decodeStringElement(descriptor, index)
                        bitField1 = bitField1 or 0x2
                    }
                    2 -> {
                        // An explicit null still sets bit 0x4, so a null sortOrder passes the
                        // required-field check.
                        sortOrder = decodeNullableSerializableElement(descriptor, index, Int.serializer(), sortOrder)
                        bitField1 = bitField1 or 0x4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

            // The structure is closed before the mask check, so the decoder has consumed the whole
            // object before any missing-field error is raised.
            endStructure(descriptor)
        }

        // bitField1 tells an absent key from id 0 or a null value; all three are required.
        if ((bitField1 and 0x7) != 0x7) throwMissingFieldException(bitField1, 0x7, descriptor)
        // After the mask check, text has been assigned by decodeStringElement, which returns a
        // non-null String, so text!! cannot throw. For example, a payload missing text leaves
        // bitField1 at 0x5, and 0x5 and 0x7 is 0x5, not 0x7. The check therefore throws first and
        // reports the 0x2 bit, which is the text field.
        return Option(
            id = id,
            text = text!!,
            sortOrder = sortOrder,
        )
    }

    /**
     * Lists the element serializers in descriptor order, with the Int serializer wrapped in
     * nullable to match sortOrder.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Long.serializer(), String.serializer(), Int.serializer().nullable)
}
