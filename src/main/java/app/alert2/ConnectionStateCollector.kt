/*
 * Reads the current ActivityState once per collect call and steers the controller: an alert
 * restarts motion monitoring, while a pending or active state disconnects the device.
 */
package app.alert2

import C0.l1_2
import app.data.models.ActivityState

/**
 * Reacts to the activity state in [alertLevelFlow] to control alarm behavior.
 */
class ConnectionStateCollector(
    private val controller: BluetoothAlertController,
    private val alertLevelFlow: l1_2<ActivityState?>,
) {
    fun collect() {
        when (alertLevelFlow.value) {
            ActivityState.ALERT ->
                {
                // Reset runs even when motion monitoring is off, so start follows only if the
                // settings enable it.
                controller.alarmController.reset()
                if (controller.settings.motionMonitoringEnabled) {
                    controller.alarmController.start()
                }
            }
            ActivityState.PENDING,
            ActivityState.ACTIVE,
            -> controller.disconnect()

            // A no-movement or null state leaves the connection as it is.
            ActivityState.NO_MOVEMENT, null -> Unit
        }
    }
}
