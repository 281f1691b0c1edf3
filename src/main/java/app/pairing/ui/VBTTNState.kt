/*
 * Screen state for scanning and the motion monitoring page. transform folds one event in and
 * returns a changed copy for three events, or the same instance for any other.
 */
package app.pairing.ui

import app.alert2.ScannedDevice
import app.flow2.Transform

 data class VBTTNState(
    val scannedDevices: List<ScannedDevice>?,
    val scanning: Boolean,
    val showMotionMonitoring: Boolean
) : Transform<Any?, VBTTNState> {

    override fun transform(value: Any?): VBTTNState {
        // The value must be a SettingsEvent, otherwise the cast throws.
        val event = value as SettingsEvent
        return when (event) {
            is ToggleScanningEvent -> {
                copy(scanning = event.enabled)
            }
            is OnDevicesScanned -> {
                copy(scannedDevices = event.scannedDevices)
            }
            ToggleMotionMonitoringEvent -> {
                copy(showMotionMonitoring = !showMotionMonitoring)
            }
            else ->
                this
        }
    }
}
