package app.sync

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.CurrentTaskRepository
import app.auth.AccountSession
import homesafe.tracking.ui.State
import javax.inject.Inject

/**
 * Brings the signed-in user up to date after a change made on the server (e.g. an unassigned
 * shared device): reloads it (auth/me) into UserRepository. Also gives the home-safe screen its
 * state: the activity that has just finished.
 */
class ActivitySyncQueue @Inject constructor(
    private val accountSession: AccountSession,
    private val currentTaskRepository: CurrentTaskRepository,
) {
    suspend fun sync() {
        accountSession.loadUser()
    }

    /**
     * The finished activity as the home-safe screen shows it. The app keeps no tracked distance or
     * accuracy of its own (the server holds the track), and a finished activity offers no panic.
     */
    @Composable
    fun getActivityTimeline(): State = State(currentTaskRepository.getState().collectAsState().value, null, null, false)
}
