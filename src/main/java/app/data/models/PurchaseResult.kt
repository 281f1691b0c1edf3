/*
 * Serializable purchase record plus the user's credit balance. No field has a default, so decoding
 * needs all nine keys.
 */
package app.data.models

import kotlinx.serialization.Serializable

@Serializable
data class PurchaseResult(
    val orderId: String,
    val packageName: String,
    val productId: String,
    val purchaseTime: Long,
    val purchaseState: Int,
    val purchaseToken: String,
    val quantity: Int,
    val acknowledged: Boolean,
    val userCreditBalance: Int
)
