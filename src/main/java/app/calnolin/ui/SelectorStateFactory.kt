package app.calnolin.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.activity.BaseRepository
import app.actions.DispatchLambda2
import app.state.LoadState
import app.state.LoadingState
import app.ui5.SetUtils
import kotlin.jvm.functions.Function2

/**
 * Builds a SelectorState from the repository's item flow plus a selection remembered locally,
 * starting at initialValue.
 */
abstract class SelectorStateFactory(
    private val repository: BaseRepository<Any>,
    private val initialValue: Any?,
    private val producer: Function2<*, *, *>
) {

    @Composable
    fun rememberSelectorState(): SelectorState {

        val itemsState = repository.getState().collectAsState()

        val selectedState = remember { mutableStateOf(initialValue) }

        // Keyed on this factory so the action survives recomposition; the effect restarts whenever
        // the selected value changes.
        val loadAction = remember(this) { SelectorLoadAction(this, selectedState, null) }
        LaunchedEffect(selectedState.value, loadAction)

        val loadState = LoadingState(false)

        val publishAction = remember(this) { SelectorPublishAction(this, selectedState, null) }

        val busyData = SetUtils.rememberBusyState<LoadState>(loadState, publishAction)

        val loader by busyData

        @Suppress("UNCHECKED_CAST")
        val items = itemsState.value as List<Any?>?

        val selected = selectedState.value

        // 25 selects the publish action handled by the shared dispatch lambda
        val publishCallback = remember(busyData) {
            DispatchLambda2(25, busyData, selectedState)
        }

        return SelectorState(loader, items, selected, publishCallback)
    }
}
