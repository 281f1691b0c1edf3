/*
 * Serializable organisation record: code, title, features, theme and thirdPartyApps are required,
 * while ids, sharedMobileDevice and billingStatus default to null and settings default to
 * Settings2().
 */
package app.data.models

import kotlinx.serialization.Serializable

@Serializable
data class Organisation(
    val id: Long? = null,
    val globalId: String? = null,
    val enterpriseId: Long? = null,
    val code: String,
    val title: String,
    val features: Features,
    val settings: Settings2 = Settings2(),
    val sharedMobileDevice: SharedMobileDevice? = null,
    val thirdPartyApps: List<ThirdPartyApp>,
    val theme: Theme,
    val billingStatus: BillingStatus? = null
)
