/*
 * Compares and saves six notification toggles against the current user held in an SMS settings
 * state. Mode 0 reports whether any toggle differs from the stored user. Any other mode copies the
 * toggle values into the user and sends the result as a SaveEvent.
 */
package app.settings.ui

import recomposer.internal.MutableState

class ToggleStateWatcher(
    private val state: SmsSettingsState,
    private val alertEmail: MutableState<Boolean>,
    private val alertSms: MutableState<Boolean>,
    private val endEmail: MutableState<Boolean>,
    private val reminderEmail: MutableState<Boolean>,
    private val reminderSms: MutableState<Boolean>,
    private val startEmail: MutableState<Boolean>,
    private val mode: Int
) : Function0<Any?> {

    override fun invoke(): Any? = when (mode) {
        0 -> {
            // A null user counts as unchanged. With sendAlertEmail true and alertEmail false the
            // result is true, and it is false only when all six pairs match.
            state.user.let { user ->
                user != null && (
                    user.sendAlertEmail != alertEmail.value ||
                        user.sendAlertSMS != alertSms.value ||
                        user.sendEndEmail != endEmail.value ||
                        user.sendReminderEmail != reminderEmail.value ||
                        user.sendReminderSMS != reminderSms.value ||
                        user.sendStartEmail != startEmail.value
                    )
            }
        }

        else -> {
            // A null user skips the save. Otherwise copy replaces only the six send flags, so the
            // user's other fields stay as they were.
            state.user?.let { user ->
                val updated = user.copy(
                    sendAlertEmail = alertEmail.value,
                    sendAlertSMS = alertSms.value,
                    sendEndEmail = endEmail.value,
                    sendReminderEmail = reminderEmail.value,
                    sendReminderSMS = reminderSms.value,
                    sendStartEmail = startEmail.value
                )
                state.promote.invoke(
                    SaveEvent(updatedUser = updated)
                )
            }
            // Returns Unit whether or not a save was sent.
            Unit
        }
    }

}
