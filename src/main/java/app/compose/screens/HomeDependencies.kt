package app.compose.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.account.AccountType
import app.activity.ActionSource
import app.activity.CacheStore
import app.activity.ExpiringStore
import app.activity.ServerStatusState
import app.state.CancelAction
import app.api.ActivityApi as K1_2

class HomeDependencies(
    val apiService: K1_2,
    val beamerRepository: CacheStore,
    val currentTaskRepository: ActionSource,
    val dashboardURLRepository: ServerStatusState,
    val selectedContactsRepository: ExpiringStore,
) {
    /**
     * The tab home's state (what TabViewModel shows): the dashboard address follows
     * [dashboardURLRepository]. No activity is being started from here yet ([CancelAction]); the
     * news count (Beamer) is not in this build. This build is the personal app.
     */
    @Composable
    fun state(): State {
        val dashboardUrl by dashboardURLRepository.state.collectAsState()
        // The home actions (news, tab navigation) are carried out by the screen.
        return State(dashboardUrl as String, CancelAction, null, AccountType.PERSONAL) {}
    }
}
