package com.belvitra.button.calnolin

import androidx.core.app.NotificationManagerCompat
import app.alert.WarningNotifier
import app.selrera.ButtonState
import kotlinx.coroutines.flow.StateFlow

/**
 * Runs for the Flic service's lifetime: follows the button's state (FlicBinder.statusLazy, whose
 * presenter hands the button's presses to the service) and, for a button that the user keeps
 * connected and wants to hear about, shows a warning while it is neither connected nor connecting.
 */
internal class ButtonCollectJob(private val service: Flic2Service) {
    suspend fun run() {
        @Suppress("UNCHECKED_CAST")
        (service.binder.statusLazy.value as StateFlow<ButtonState>).collect { state ->
            if (state.duringAlerts && state.isActive && state.button != null) {
                if (!state.isConnected && !state.isConnecting) {
                    WarningNotifier(service).postNotification(-1162851947) {
                        it.setContentTitle(service.getString(2131820909)).setContentText(service.getString(2131820908))
                    }
                } else {
                    NotificationManagerCompat.from(service).cancel(-1162851947)
                }
            } else {
                NotificationManagerCompat.from(service).cancel(-1162851947)
            }
        }
    }
}
