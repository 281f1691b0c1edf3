/*
 * Holds a nullable data string and a nullable signature string, neither with a default value.
 */
package app.data.models

import kotlinx.serialization.Serializable

@Serializable
data class SMSCreditsPurchase(
    var data: String?,
    var signature: String?,
)
