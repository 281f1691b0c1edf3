package app.launch

import app.result.LoadingState
import app.state.ComposeStateHolder

internal class ResetLaunchStateCoroutine(
    private val state: ComposeStateHolder
) {

    suspend fun run() {
        // Writes through the holder's delegate, like the shared "load" state
        var load by state
        // Clears the loading flag; the holder's delegate performs the actual write.
        load = LoadingState(false)
    }
}
