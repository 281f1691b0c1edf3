/*
 * Holds login choices. AuthProvider list items use AuthProviderSerializer across the file, theme
 * may be null, and loginDomain is optional and defaults to null.
 */
@file:UseSerializers(AuthProviderSerializer::class)

package app.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

@Serializable
data class LoginOptions(
  @SerialName("options")
  val options: List<AuthProvider>,
  val theme: Theme?,
  val loginDomain: String? = null
)
