package supervisors.ui

import app.activity.PollingStore
import app.activity.ResumeState
import app.activity.StateSource
import app.data.models.CallCentre
import app.data.models.User
import app.state.LoadState
import app.state.LoadingState
import app.state.SuccessResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import kotlinx.coroutines.launch
import kotlin.jvm.internal.MutablePropertyReference0Impl
import kotlin.reflect.KProperty

class SupervisorDependencies(
    val supervisorRepository: PollingStore,
    val callCentreRepository: StateSource,
    val teamLeaderRepository: ResumeState
) {
    /**
     * The supervisors tab's state (what SupervisorsViewModel shows): the team leaders and the call
     * centre as their stores hold them, and how their load stands. They load when the tab opens;
     * [SupervisorEventOn] loads them again (a refresh), [SupervisorEventOff] puts a failed load
     * aside, as the first commit's ActionDispatcher (kind 1) sets the load for them.
     */
    @Composable
    fun state(): State {
        var load: LoadState by remember { mutableStateOf(LoadingState(false)) }
        val scope = rememberCoroutineScope()
        LaunchedEffect(this) { load = LoadSupervisorsLambda(this@SupervisorDependencies)(false) }
        val teamLeaders by supervisorRepository.state.collectAsState()
        val callCentre by callCentreRepository.state.collectAsState()
        @Suppress("UNCHECKED_CAST")
        return State(load, teamLeaders as List<User>, callCentre as CallCentre?) { event ->
            load = if (event == SupervisorEventOn) LoadingState(true) else SuccessResult
            if (event == SupervisorEventOn) scope.launch { load = LoadSupervisorsLambda(this@SupervisorDependencies)(true) }
        }
    }

    /**
     * ResetStateLambda reads index 0 as the "load" property, so this entry must stay first.
     */
    companion object {
        // Property metadata of the delegated local "load" state
        val delegatedProperties: Array<KProperty<*>> = arrayOf(
            MutablePropertyReference0Impl(SupervisorDependencies::class.java, "load", "<v#0>", 0)
        )
    }
}
