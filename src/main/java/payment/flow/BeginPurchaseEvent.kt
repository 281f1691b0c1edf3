/*
 * Payment event wrapping one SkuDetails, with equality and hash based only on that value, so two
 * events for equal details compare equal.
 */
package payment.flow

import com.android.billingclient.api.SkuDetails

class BeginPurchaseEvent(val skuDetails: SkuDetails) : PaymentEvent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BeginPurchaseEvent) return false
        if (skuDetails != other.skuDetails) return false
        return true
    }
    override fun hashCode(): Int {
        return skuDetails.hashCode()
    }
    override fun toString(): String {
        return "OnBeginPurchase(skuDetails=" + skuDetails + ")"
    }
}
