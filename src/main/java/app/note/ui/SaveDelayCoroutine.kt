/*
 * After a 250 ms delay, reads the note value as it is then and hands it to the state's setNote
 * callback.
 */
package app.note.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun saveDelay(state: State, noteValue: MutableState<String>) {
    delay(250)
    val note = noteValue.value
    val currentState = note as String
    state.setNote.invoke(currentState)
}
