/*
 * Applies one settings event to a UserPreferences snapshot and returns an updated copy, leaving
 * the input untouched. Every branch rewrites a single field inside panicButton. VbttnEventHandler
 * passes it to runWith for the five field-changing events.
 */
package app.pairing.ui

import app.data.models.UserPreferences

 class EventReducer(private val event: SettingsEvent) : (UserPreferences) -> UserPreferences {
    override fun invoke(prefs: UserPreferences): UserPreferences {
        return when (event) {

            is ChangePanicDurationEvent ->
                prefs.copy(
                    panicButton = prefs.panicButton.copy(
                        motionPanicSeconds = event.duration.inWholeSeconds.toInt()
                    )
                )

            is ChangeWarningDurationEvent ->
                prefs.copy(
                    panicButton = prefs.panicButton.copy(
                        motionWarningSeconds = event.duration.inWholeSeconds.toInt()
                    )
                )

            is ToggleEnabledEvent ->
                prefs.copy(
                    panicButton = prefs.panicButton.copy(
                        motionMonitoringEnabled = event.enabled
                    )
                )

            is ToggleAutoConnectEnabledEvent ->
                prefs.copy(
                    panicButton = prefs.panicButton.copy(
                        autoConnectEnabled = event.enabled
                    )
                )

            else ->
                prefs.copy(
                    panicButton = prefs.panicButton.copy(
                        connectionAlertsEnabled = (event as ToggleConnectivityAlertsEnabledEvent).enabled
                    )
                )
        }
    }
}
