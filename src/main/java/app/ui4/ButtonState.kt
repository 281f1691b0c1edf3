/*
 * Holds what the button screen shows. toString labels the output "State", and equality also
 * compares the perform function.
 */
package app.ui4

import app.ble2.BleDeviceState
import app.data.models.PanicButtonSettings

data class ButtonState(
  val panicButton: PanicButtonSettings,
  val flic2Button: BleDeviceState?,
  val perform: (Any) -> Any,
) {
  override fun toString(): String = StringBuilder("State(panicButton=").append(panicButton).append(", flic2Button=")
    .append(flic2Button).append(", perform=").append(perform).append(')').toString()
}
