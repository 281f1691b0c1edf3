/*
 * Payment event carrying a nullable list of SKU details, which PaymentStateReducer copies into the
 * state.
 */
package payment.flow

import com.android.billingclient.api.SkuDetails
import java.util.ArrayList

class SkuDetailsLoadedEvent(val skuDetails: ArrayList<SkuDetails>?) : PaymentEvent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SkuDetailsLoadedEvent) return false
        if (skuDetails != other.skuDetails) return false
        return true
    }
    override fun hashCode(): Int {
        // A null list hashes to zero, and equal lists of details make equal events.
        return skuDetails.hashCode()
    }

    override fun toString(): String {
        return "OnSkuDetailsLoaded(skuDetails=" + skuDetails + ")"
    }
}
