/*
 * Adapts a single-argument callback into typed UI events. The value of kind picks one of fourteen
 * branches, and each branch casts the incoming value to the type it expects and forwards the
 * result to onEvent. Boolean kinds wrap the flag in a switch, check, option, check-in or pairing
 * toggle event. Kind 4 wraps a Uri, kind 5 sends a route string, kinds 10 to 12 wrap contact text,
 * and every other kind wraps a nullable string in a login event.
 */
package app.settings.ui

import android.net.Uri
import app.attachments.UriPickedEvent
import app.checkin.ui.CheckInOptionEvent
import app.contact.detail.SetEmailEvent
import app.contact.detail.SetNameEvent
import app.contact.detail.SetPhoneEvent
import app.login.GoogleLoginEvent
import app.pairing.ui.ToggleAutoConnectEnabledEvent
import app.pairing.ui.ToggleConnectivityAlertsEnabledEvent
import app.pairing.ui.ToggleEnabledEvent

/**
 * Wraps a callback value into the event selected by [kind] and passes it to [onEvent].
 */
class BooleanEventWrapper(val kind: Int, val onEvent: (Any?) -> Unit) : Function1<Any?, Unit> {

    /**
     * The casts are not checked against kind. A value of the wrong type for the stored kind throws
     * ClassCastException before onEvent is reached, so kind and the value type the caller sends
     * must be kept in step.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val booleanValue = value as Boolean
                val event = SwitchChangedEvent(booleanValue)
                onEvent.invoke(event)
            }

            1 -> {
                val booleanValue = value as Boolean
                val event = CheckChangedEvent(booleanValue)
                onEvent.invoke(event)
            }

            2 -> {
                val booleanValue = value as Boolean
                val event = OptionEnabledEvent(booleanValue)
                onEvent.invoke(event)
            }

            3 -> {
                val booleanValue = value as Boolean
                val event = OptionSelectedEvent(booleanValue)
                onEvent.invoke(event)
            }

            4 -> {
                val uri = value as Uri
                val event = UriPickedEvent(uri)
                onEvent.invoke(event)
            }

            5 -> {
                // Kind 5 forwards no event object, only the route string, and only when the flag
                // is true; a false value is dropped without calling onEvent.
                if (value as Boolean) {
                    onEvent.invoke("setup/plan")
                }
            }

            6 -> {
                val booleanValue = value as Boolean
                val event = CheckInOptionEvent(booleanValue)
                onEvent.invoke(event)
            }

            7 -> {
                val booleanValue = value as Boolean
                val event = ToggleAutoConnectEnabledEvent(booleanValue)
                onEvent.invoke(event)
            }

            8 -> {
                val booleanValue = value as Boolean
                val event = ToggleConnectivityAlertsEnabledEvent(booleanValue)
                onEvent.invoke(event)
            }

            9 -> {
                val booleanValue = value as Boolean
                val event = ToggleEnabledEvent(booleanValue)
                onEvent.invoke(event)
            }

            10 -> {
                // Kinds 10 to 12 cast to non-null String, so a null value throws here, unlike the
                // default branch at the end.
                val text = value as String
                val event = SetEmailEvent(text)
                onEvent.invoke(event)
            }

            11 -> {
                val text = value as String
                val event = SetNameEvent(text)
                onEvent.invoke(event)
            }

            12 -> {
                val text = value as String
                val event = SetPhoneEvent(text)
                onEvent.invoke(event)
            }

            else -> {
                // Reached by any kind other than 0 to 12, including negative values. The nullable
                // cast lets null through, so GoogleLoginEvent can be built with null.
                val text = value as String?
                val event = GoogleLoginEvent(text)
                onEvent.invoke(event)
            }
        }
    }
}
