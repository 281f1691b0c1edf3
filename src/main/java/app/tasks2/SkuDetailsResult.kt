/*
 * Holds a billing result together with the SKU details list, which may be null.
 */
package app.tasks2

import com.android.billingclient.api.BillingResult as BillingResponse

data class SkuDetailsResult(
    val billingResult: BillingResponse,
    val skuDetailsList: ArrayList<Any>?,
)
