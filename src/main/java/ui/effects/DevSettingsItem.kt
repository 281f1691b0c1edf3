package ui.effects

import app.state.ConnectionState

/** The developer options as the dev screen shows them; what the user does goes to [perform]. */
data class DevSettingsItem(
    val forceNpsPrompt: Boolean,
    val connectionState: ConnectionState,
    val perform: (Any) -> Unit,
) {
    fun onEvent(event: SilentSafeUiState) = perform(event)

    fun onRevoke() = perform(Revoke)

    fun onRetry() = perform(Revoke)

    fun onDismissDialog() = perform(Dismiss)

    /** Revoke the sign-in tokens; dismiss the revocation's dialog. */
    data object Revoke

    data object Dismiss
}

/** The NPS prompt forced on or off. */
data class SilentSafeUiState(val forceNpsPrompt: Boolean)
