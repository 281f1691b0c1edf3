/*
 * Maps PurchaseResult to and from a nine-element structure whose elements are all required and
 * non-null. deserialize records each element it reads in a bit mask and passes the mask and the
 * values to a PurchaseResult constructor. serialize writes every element in index order without
 * default checks. Indices 0 to 8 must line up across the descriptor, childSerializers and both
 * methods.
 */
package app.data.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Only InternalSerializationApi is opted into, because no experimental element calls are made
 * here.
 */
@OptIn(InternalSerializationApi::class)
internal object PurchaseResultSerializer : GeneratedSerializer<PurchaseResult> {
    /**
     * No element is marked optional, so the descriptor reports all nine as required; the last key,
     * user_credit_balance, is in snake case, unlike the rest.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.belvitra.core.data.models.PurchaseResult") {
            val children = childSerializers()
            element("orderId", children[0].descriptor)
            element("packageName", children[1].descriptor)
            element("productId", children[2].descriptor)
            element("purchaseTime", children[3].descriptor)
            element("purchaseState", children[4].descriptor)
            element("purchaseToken", children[5].descriptor)
            element("quantity", children[6].descriptor)
            element("acknowledged", children[7].descriptor)
            element("user_credit_balance", children[8].descriptor)
        }

    /**
     * All nine serializers are non-null: four strings, one long, three ints and one boolean, in
     * element order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(), String.serializer(), String.serializer(), Long.serializer(), Int.serializer(),
        String.serializer(), Int.serializer(), Boolean.serializer(), Int.serializer()
    )

    override fun deserialize(decoder: Decoder): PurchaseResult {
        val desc = descriptor
        val c = decoder.beginStructure(desc)
        // A complete input sets bits 0 to 8, giving 0x1ff.
        var seen = 0
        // The strings hold null only until they are read; the constructor receives them as they
        // stand when the loop ends.
        var orderId: String? = null
        var packageName: String? = null
        var productId: String? = null
        var purchaseTime = 0L
        var purchaseState = 0
        var purchaseToken: String? = null
        var quantity = 0
        var acknowledged = false
        var userCreditBalance = 0
        var loop = true
        while (loop) {
            // Any index other than 0 to 8 or DECODE_DONE throws UnknownFieldException.
            when (val i = c.decodeElementIndex(desc)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> { orderId = c.decodeStringElement(desc, 0); seen = seen or 0x1 }
                1 -> { packageName = c.decodeStringElement(desc, 1); seen = seen or 0x2 }
                2 -> { productId = c.decodeStringElement(desc, 2); seen = seen or 0x4 }
                3 -> { purchaseTime = c.decodeLongElement(desc, 3); seen = seen or 0x8 }
                4 -> { purchaseState = c.decodeIntElement(desc, 4); seen = seen or 0x10 }
                5 -> { purchaseToken = c.decodeStringElement(desc, 5); seen = seen or 0x20 }
                6 -> { quantity = c.decodeIntElement(desc, 6); seen = seen or 0x40 }
                7 -> { acknowledged = c.decodeBooleanElement(desc, 7); seen = seen or 0x80 }
                8 -> { userCreditBalance = c.decodeIntElement(desc, 8); seen = seen or 0x100 }
                else -> throw UnknownFieldException(i)
            }
        }
        c.endStructure(desc)
        // Missing fields are reported by the constructor from the seen mask.
        return PurchaseResult(
            seen,
            orderId,
            packageName,
            productId,
            purchaseTime,
            purchaseState,
            purchaseToken,
            quantity,
            acknowledged,
            userCreditBalance
        )
    }

    /**
     * Writes all nine elements unconditionally, so every encoded purchase carries every key, even
     * when the value is zero or false.
     */
    override fun serialize(encoder: Encoder, value: PurchaseResult) {
        val desc = descriptor
        val c = encoder.beginStructure(desc)
        c.encodeStringElement(desc, 0, value.orderId)
        c.encodeStringElement(desc, 1, value.packageName)
        c.encodeStringElement(desc, 2, value.productId)
        c.encodeLongElement(desc, 3, value.purchaseTime)
        c.encodeIntElement(desc, 4, value.purchaseState)
        c.encodeStringElement(desc, 5, value.purchaseToken)
        c.encodeIntElement(desc, 6, value.quantity)
        c.encodeBooleanElement(desc, 7, value.acknowledged)
        c.encodeIntElement(desc, 8, value.userCreditBalance)
        c.endStructure(desc)
    }

    /**
     * PurchaseResult is not generic, so there are no type-argument serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
