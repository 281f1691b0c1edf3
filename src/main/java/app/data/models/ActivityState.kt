package app.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The state of an activity (Activity2._status), as the server names it. Declaration order fixes
 * ordinal(), which Activity2's isActive/isAlerted/isFinished fallbacks read.
 */
@Serializable
enum class ActivityState {
      @SerialName("inactive")
      INACTIVE,

      @SerialName("active")
      ACTIVE,

      @SerialName("complete")
      COMPLETE,

      @SerialName("panic")
      PANIC,

      @SerialName("no_movement")
      NO_MOVEMENT,

      @SerialName("silent_alert")
      SILENT_ALERT,

      @SerialName("alerted")
      ALERTED,

      @SerialName("cancelled")
      CANCELLED,

      @SerialName("missed_start")
      MISSED_START;
}
