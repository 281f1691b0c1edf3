/*
 * Immutable state of scheduling flag, sharing type, optional duration, save action and perform
 * callback; equality also compares the callback reference.
 */
package app.save

import app.data.models.SharingMode
import app.status.SaveAction
import kotlin.time.Duration

data class SaveUiState(
    val scheduling: Boolean,
    val type: SharingMode?,
    val duration: Duration?,
    val saveActivity: SaveAction,
    val perform: (Any?) -> Unit
) {

    override fun toString(): String =
        "State(scheduling=$scheduling, type=$type, duration=$duration, saveActivity=$saveActivity, perform=$perform)"
}
