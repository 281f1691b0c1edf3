package app.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A way to sign in, as the server names it in its login options.
 */
@Serializable
enum class AuthProvider {
  @SerialName("password")
  PASSWORD,

  @SerialName("google")
  GOOGLE,

  @SerialName("azure")
  AZURE,

  @SerialName("apple")
  APPLE;
}
