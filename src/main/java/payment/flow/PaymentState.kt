/*
 * Immutable snapshot of SMS credit and an optional list of SKU details.
 */
package payment.flow

import com.android.billingclient.api.SkuDetails

data class PaymentState(val smsCredit: Int, val skuDetails: List<SkuDetails>?) {
}
