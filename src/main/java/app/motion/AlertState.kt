package app.motion

/**
 * The phone-motion alert's state, as the motion screen and the tracking screen read it.
 */
data class AlertState(
  val enabled: Boolean,
  val alerted: Boolean,
  val alertLevel: AlertLevel,
  val active: Boolean,
  val moving: Boolean,
  val perform: AlertAction,
)
