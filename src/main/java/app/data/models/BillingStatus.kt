/*
 * Serializable billing state; billingUrl uses a contextual serializer, so the Json instance needs
 * a URI serializer registered.
 */
package app.data.models

import java.net.URI
import kotlinx.serialization.Serializable

@Serializable
data class BillingStatus(
    val status: TrialStatus? = null,
    val trialDaysRemaining: Int = 0,
    val canManageBilling: Boolean = false,
    @kotlinx.serialization.Contextual val billingUrl: URI? = null,
)
