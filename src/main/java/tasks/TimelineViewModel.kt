package tasks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.models.Activity2
import app.data.models.Id
import com.belvitra.core.data.endpoints.Error
import dagger.hilt.android.lifecycle.HiltViewModel
import data.TimelineRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * What the timeline shows: the upcoming activities ([upcoming]; null until loaded), the one whose
 * details are open ([expanded]), the previous ones once asked for ([previous]) and the error of
 * the last load that failed.
 */
data class TimelineState(
    val upcoming: List<Activity2>? = null,
    val expanded: Id? = null,
    val previous: List<Activity2>? = null,
    val error: Error? = null,
)

/** TimelineActivity's state: it loads the upcoming activities when it starts. */
@HiltViewModel
class TimelineViewModel @Inject constructor(private val repository: TimelineRepository) : ViewModel() {
    private val mutableState = MutableStateFlow(TimelineState())
    val state: StateFlow<TimelineState> = mutableState.asStateFlow()

    init {
        getActivities(false)
    }

    /** Loads the upcoming activities, or with [previous] the previous ones. */
    fun getActivities(previous: Boolean) {
        viewModelScope.launch {
            val loaded = if (previous) repository.previous() else repository.upcoming()
            mutableState.update { state ->
                loaded.fold({ state.copy(error = it) }) {
                    if (previous) state.copy(previous = it, error = null) else state.copy(upcoming = it, error = null)
                }
            }
        }
    }

    /** Opens the details of the upcoming [alert], or closes them when they are open. */
    fun expandUpcoming(alert: Activity2) {
        mutableState.update { it.copy(expanded = if (it.expanded == alert.id) null else alert.id) }
    }
}
