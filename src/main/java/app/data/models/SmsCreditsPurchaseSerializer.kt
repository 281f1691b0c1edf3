/*
 * Serializes SMSCreditsPurchase as two nullable strings, data and signature, at descriptor indices
 * 0 and 1. Deserialize loops over element indices, tracks the ones it has seen in a bit mask, and
 * then fills a new mutable SMSCreditsPurchase. Serialize writes each field only when it is
 * non-null or when the format asks for defaults. Neither field is required, so an empty object
 * decodes to a purchase with both fields null.
 */
package app.data.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object SmsCreditsPurchaseSerializer : GeneratedSerializer<SMSCreditsPurchase> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belvitra.core.data.models.SMSCreditsPurchase", this, 2).apply {
            // Both elements are optional, so either key may be missing from the input.
            addElement("data", true)
            addElement("signature", true)
        }

    /**
     * Nullable String serializers for indices 0 and 1, in descriptor order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(stringSerializer.nullable, stringSerializer.nullable)
    }
    override fun deserialize(decoder: Decoder): SMSCreditsPurchase {
        val descriptor: SerialDescriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var data: String? = null
        var signature: String? = null
        var continueDecoding = 1
        // Bit 1 marks data and bit 2 marks signature. Input with only signature gives 2.
        var seenFields = 0
        while (continueDecoding != 0) {
            // -1 ends the loop, and any index other than 0 or 1 throws UnknownFieldException.
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> continueDecoding = 0
                0 -> {
                    // An explicit null in the input is kept as null.
                    val decodedData = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), data)
                    data = decodedData as String?
                    seenFields = seenFields or 1
                }
                1 -> {
                    val decodedSignature = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), signature)
                    signature = decodedSignature as String?
                    seenFields = seenFields or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        val purchase = SMSCreditsPurchase()
        // A field that was never seen stays null, which matches the default that serialize omits.
        purchase.data = if (seenFields and 1 == 0) null else data
        purchase.signature = if (seenFields and 2 == 0) null else signature
        return purchase
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return arrayOf()
    }

    override fun serialize(encoder: Encoder, value: SMSCreditsPurchase) {
        val descriptor: SerialDescriptor = this.descriptor
        var compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        // A null data is skipped unless defaults are requested, so the output may contain neither
        // key.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.data != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.data)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.signature != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.signature)
        }
        compositeEncoder.endStructure(descriptor)
    }
}
