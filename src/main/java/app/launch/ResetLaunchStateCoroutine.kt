package app.launch

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import app.state.LoadState
import app.state.LoadingState

internal class ResetLaunchStateCoroutine(
    private val state: MutableState<LoadState>
) {

    suspend fun run() {
        // Writes through the holder's delegate, like the shared "load" state
        var load by state
        // Clears the loading flag; the holder's delegate performs the actual write.
        load = LoadingState(false)
    }
}
