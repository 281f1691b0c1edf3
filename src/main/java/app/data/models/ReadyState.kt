package app.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The status of a shared mobile device; "ready" is the only one the server sends.
 */
@Serializable
enum class ReadyState {
  @SerialName("ready")
  READY;
}
