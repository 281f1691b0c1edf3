/*
 * Builds a SelectorState during composition from the repository's state flow, a remembered
 * selection and a remembered load status. The published callback drives both: OnSelectEvent
 * replaces the selection, TrackingStop asks for a refreshing load and TrackingEvent marks the load
 * as succeeded.
 */
package app.calnolin.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.activity.BaseRepository
import app.state.LoadState
import app.state.LoadingState
import app.state.SuccessResult
import androidx.compose.runtime.getValue

abstract class SelectorStateFactory(
    val repository: BaseRepository,
    private val initialValue: Any?,
    val producer: suspend (Any?) -> Unit
) {

    @Composable
    fun rememberSelectorState(): SelectorState {

        val itemsState = repository.state.collectAsState()

        val selectedState = remember { mutableStateOf(initialValue) }

        val loadAction = remember(this) { CollectStateContinuation(this, selectedState) }
        // Keyed on the selected value, so each new selection cancels the running collect and
        // starts a fresh one.
        LaunchedEffect(selectedState.value) { loadAction.collect() }

        // A new LoadingState is built on every recomposition, but remember uses only the first one
        // as the initial status.
        val loadState = LoadingState(false)

        val publishAction = remember(this) { ResultStateContinuation(this, selectedState) }

        // While it loads, the load runs (again, restarted, at each new value): its result replaces it.
        val busyData = remember { mutableStateOf<LoadState>(loadState) }
        // Only a LoadingState starts work: resolve gets its refreshing flag, and the value it
        // returns becomes both the new load status and the new effect key.
        LaunchedEffect(busyData.value) { (busyData.value as? LoadingState)?.let { busyData.value = publishAction.resolve(it.refreshing) as LoadState } }

        val loader by busyData

        @Suppress("UNCHECKED_CAST")
        val items = itemsState.value as List<Any?>?

        val selected = selectedState.value

        // The shared dispatch lambda's kind 25 (DispatchLambda2), written out
        val publishCallback = remember(busyData) {
            { event: Any? ->
                when (event) {
                    TrackingEvent -> busyData.value = SuccessResult
                    TrackingStop -> busyData.value = LoadingState(true)
                    is OnSelectEvent -> selectedState.value = event.item
                }
            }
        }

        return SelectorState(loader, items, selected, publishCallback)
    }
}
