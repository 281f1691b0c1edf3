package app.settings.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Each invocation performs SettingsStarted again, so the caller decides how often it runs.
 */
class EventDispatchLambda(
    private val model: SettingsState
) {
    // Sends the start event once the effect is launched; the scope itself is not used.
    suspend operator fun invoke(scope: CoroutineScope) {
        model.perform(SettingsStarted)
    }
}
