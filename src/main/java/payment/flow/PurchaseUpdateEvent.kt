/*
 * Payment event wrapping a nullable purchase list. Equality compares the lists by content, and a
 * null list hashes to zero.
 */
package payment.flow

import com.android.billingclient.api.Purchase

class PurchaseUpdateEvent(val purchases: List<Purchase>?) : PaymentEvent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseUpdateEvent) return false
        if (purchases != other.purchases) return false
        return true
    }
    override fun hashCode(): Int {
        return purchases.hashCode()
    }
    override fun toString(): String {
        return "OnPurchaseUpdate(purchases=" + purchases + ")"
    }
}
