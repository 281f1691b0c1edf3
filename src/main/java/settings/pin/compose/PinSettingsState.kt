/*
 * Holds one snapshot of the PIN settings screen: both stored PINs, whether the silent section is
 * offered, both disable LoadStates, and the action callback.
 */
package settings.pin.compose

import app.state.LoadState

/**
 * Data-class equality covers all six fields, perform included, and composer.changed(state)
 * compares with that equality.
 */
data class PinSettingsState(
    val accessPin: String?,
    val silentPin: String?,
    val silentPinAvailable: Boolean,
    val disableAccessPin: LoadState,
    val disableSilentPin: LoadState,
    val perform: (Any?) -> Unit
) {
    override fun toString(): String =
        "State(accessPin=$accessPin, silentPin=$silentPin, silentPinAvailable=$silentPinAvailable, " +
            "disableAccessPin=$disableAccessPin, disableSilentPin=$disableSilentPin, perform=$perform)"
}
