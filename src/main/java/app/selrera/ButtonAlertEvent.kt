/*
 * Handles a hold of the paired Flic button as a suspend block run in a coroutine scope: it
 * schedules a panic for the current activity through the service and then logs a button alert. The
 * log carries the type "flic" and the device's serial number.
 */
package app.selrera

import app.ble2.BleDeviceState
import app.data.models.ActivityState
import app.data.models.NotificationType
import app.ui5.EventLogger
import app.ui5.PanicScheduler
import com.belvitra.button.calnolin.Flic2Service
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/** A hold of the paired Flic button: the current activity's panic alert, reported as the button's alert. */
internal class ButtonAlertEvent(
    private val service: Flic2Service,
    private val device: BleDeviceState?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PanicScheduler.schedulePanic(service, ActivityState.PANIC)
        // Runs only after schedulePanic returns, so the log is written after the panic has been
        // scheduled.
        EventLogger.log(service, NotificationType.BUTTON_ALERT, JSONObject(mapOf("type" to "flic", "serial_number" to device?.serialNumber)).toString())
    }
}
