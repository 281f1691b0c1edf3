package app.settings.ui

import app.data.models.User
import app.state.ConnectionState

data class SmsSettingsState(
    val user: User?,
    val userSave: ConnectionState,
    val smsSettingsVisible: Boolean = true,
    val promote: (SmsSettingsEvent) -> Unit
) {
    /**
     * Prints as State(...). The promote lambda also takes part in equals and toString.
     */
    override fun toString(): String =
        "State(user=$user, userSave=$userSave, smsSettingsVisible=$smsSettingsVisible, promote=$promote)"

    /** Saves the six notification switches as the user's; nothing happens while no user is loaded. */
    fun onSave(startEmail: Boolean, endEmail: Boolean, alertEmail: Boolean, reminderEmail: Boolean, alertSms: Boolean, reminderSms: Boolean) {
        user?.let {
            promote(
                SaveEvent(
                    it.copy(
                        sendStartEmail = startEmail, sendEndEmail = endEmail, sendAlertEmail = alertEmail,
                        sendReminderEmail = reminderEmail, sendAlertSMS = alertSms, sendReminderSMS = reminderSms,
                    )
                )
            )
        }
    }

    /** Drops a failed save, so its error is no longer shown. */
    fun onDismissError() = promote(DismissSaveError)
}

/** What the notification settings screen asks: save the user ([SaveEvent]) or dismiss a failed save. */
sealed interface SmsSettingsEvent

data object DismissSaveError : SmsSettingsEvent
