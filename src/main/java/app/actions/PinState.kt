/*
 * Holds the PIN screen's mode, both PINs, a time, the save progress and the callback that sends
 * effects.
 */
package app.actions

import app.state.ConnectionState

data class PinState(
  val mode: PinMode,
  val accessPin: String?,
  val duressPin: String?,
  val time: Long,
  val save: ConnectionState,
  val perform: (PinEffect) -> Unit
) {
  override fun toString(): String {
    return "State(mode=$mode, accessPin=$accessPin, duressPin=$duressPin, time=$time, save=$save, perform=$perform)"
  }
}
