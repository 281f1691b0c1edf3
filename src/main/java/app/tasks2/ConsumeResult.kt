/*
 * Holds a billing response together with the consumed purchase token, which may be null.
 */
package app.tasks2

import billingcore.BillingResponse

data class ConsumeResult(
    val billingResult: BillingResponse,
    val purchaseToken: String?,
)
