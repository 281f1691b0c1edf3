package app.selrera

import app.ble2.BleDeviceState
import app.data.models.NotificationType
import app.ui5.EventLogger
import com.belvitra.button.calnolin.Flic2Service
import kotlin.coroutines.Continuation
import org.json.JSONObject

/** A click of the paired Flic button: a manual check-in of the current activity, reported as the button's check-in. */
internal class ButtonCheckInEvent(
    private val service: Flic2Service,
    private val device: BleDeviceState?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        service.debouncer.startActivity(null, null, null, false)
        EventLogger.log(service, NotificationType.BUTTON_CHECK_IN, JSONObject(mapOf("type" to "flic", "serial_number" to device?.serialNumber)).toString())
    }
}
