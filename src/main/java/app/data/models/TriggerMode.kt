package app.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a check-in was made, as the server names it.
 */
@Serializable
enum class TriggerMode {
      @SerialName("manual")
      MANUAL,
      /**
       * Reordering constants shifts ordinal(), which TriggerModeSwitchMap indexes at class load.
       */
      @SerialName("auto")
      AUTO;
}
