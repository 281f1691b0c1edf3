package app.motion

/**
 * Files here import Compose State explicitly, and that import outranks this class.
 */
data class State(
  val enabled: Boolean,
  val alerted: Boolean,
  val alertLevel: AlertLevel,
  val active: Boolean,
  val moving: Boolean,
  val perform: AlertAction,
)
