/*
 * Clears the typed text and any error message held in Compose state.
 */
package app.actions

import androidx.compose.runtime.MutableState

internal class InputReset(
    private val inputField: MutableState<String>,
    private val errorField: MutableState<String?>,
) {
    fun run(): Unit {
        inputField.value = ""
        errorField.value = null
    }
}
