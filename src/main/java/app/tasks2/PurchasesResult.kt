/*
 * Holds a billing response together with the returned purchases list, which is never null.
 */
package app.tasks2

import billingcore.BillingResponse

data class PurchasesResult(
    val billingResult: BillingResponse,
    val purchasesList: List<Any>,
)
