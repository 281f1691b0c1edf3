/*
 * Bundles the panic button settings with the callback that sends settings events.
 */
package app.pairing.ui

import app.data.models.PanicButtonSettings

data class PanicState(
    val panicButton: PanicButtonSettings,
    val perform: (SettingsEvent) -> Unit
) {
    override fun toString(): String = "State(panicButton=$panicButton, perform=$perform)"
}
