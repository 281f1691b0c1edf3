/*
 * Holds an optional email, encoded by the hand-written PasswordResetRequestSerializer.
 */
package app.data.models

import kotlinx.serialization.Serializable

@Serializable(with = PasswordResetRequestSerializer::class)
data class PasswordResetRequest(
  var email: String? = null
)
