package settings.pin.compose

/** What the PIN settings screen asks of its activity: open the PIN screen to set the access PIN or the silent PIN. */
sealed interface PinSettingsEffect

data object SetAccessPinEffect : PinSettingsEffect

data object SetSilentPinEffect : PinSettingsEffect

/**
 * A PIN's switch ([kind] 0 the access PIN, 1 the silent PIN): turned on, the activity opens the
 * PIN screen to set it; turned off, the state turns it off on the server.
 */
class PinSwitchHandler(
    private val produce: (Any?) -> Unit,
    private val state: PinSettingsState,
    private val kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        when {
            checked -> produce(if (kind == 0) SetAccessPinEffect else SetSilentPinEffect)
            else -> state.perform(if (kind == 0) FormSubmit else FormReset)
        }
    }
}

/** Dismisses the error of turning the access PIN ([kind] 0) or the silent PIN (1) off. */
class ErrorDismissHandler(private val state: PinSettingsState, private val kind: Int) : () -> Unit {
    override fun invoke() = state.perform(if (kind == 0) FormRetry else FormCancel)
}
