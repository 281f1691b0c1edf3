/*
 * Two developer options behind one state flow. The first forces the NPS prompt through stored
 * developer preferences. The second revokes the sign-in token, with progress tracked in a local
 * flow. State merges both sources, and the screen sends its events back through perform.
 */
package devtools

import app.activity.SettingsStore
import app.auth.GhsPreferences
import app.data.models.DevPreferences
import app.state.ConnectionDisconnected
import app.state.ConnectionIdle
import app.state.ConnectionLoading
import app.state.ConnectionState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ui.effects.DevSettingsItem
import ui.effects.SilentSafeUiState

/**
 * The developer options: the NPS prompt forced on or off (the developer preferences in
 * [devRepository]), and the app's sign-in tokens revoked (dropped from [ghsPreferences], so the
 * next call to the server is unauthenticated).
 */
class DevOptions @Inject constructor(
    private val devRepository: SettingsStore,
    private val ghsPreferences: GhsPreferences,
    private val scope: CoroutineScope,
) {
    /**
     * Starts as ConnectionDisconnected, meaning no revoke has been run or it was dismissed.
     */
    private val revoke = MutableStateFlow<ConnectionState>(ConnectionDisconnected)

    @Suppress("UNCHECKED_CAST")
    private val preferences = devRepository.state as StateFlow<DevPreferences>

    /**
     * WhileSubscribed stops combining once nobody collects. The seed value is built from the
     * flows' current values, so the first read is already correct.
     */
    val state: StateFlow<DevSettingsItem> = combine(preferences, revoke) { dev, revoked -> DevSettingsItem(dev.forceShowNPS, revoked, ::perform) }
        .stateIn(scope, SharingStarted.WhileSubscribed(), DevSettingsItem(preferences.value.forceShowNPS, revoke.value, ::perform))

    private fun perform(event: Any) {
        // Events of any other type are ignored.
        when (event) {
            is SilentSafeUiState -> scope.launch { devRepository.runWith { DevPreferences(event.forceNpsPrompt) } }
            DevSettingsItem.Revoke -> {
                // Loading and Idle are set in one synchronous call, so a collector may only ever
                // see Idle.
                revoke.value = ConnectionLoading(null)
                ghsPreferences.authToken = null
                revoke.value = ConnectionIdle
            }
            // Resets to the starting state.
            DevSettingsItem.Dismiss -> revoke.value = ConnectionDisconnected
        }
    }
}
