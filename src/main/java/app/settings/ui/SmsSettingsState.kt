package app.settings.ui

import app.data.models.User
import state.ConnectionState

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
}
