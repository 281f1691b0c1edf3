package app.calnolin.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State as ComposeState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.state.ActionWithRecord
import app.state.GhsStatusError
import app.state.GhsStatusLoaded
import app.state.ConnectionIdle
import app.data.models.Activity2
import app.ui.ErrorDialog
import com.belvitra.R
import com.belvitra.features.prestart.PreStartActivity
import app.tracking.ui.TrackingIntents
import composebridge.callComposable

/*
 * The parts of the pre-start screen (PreStartContent) that its code names and the tree does not
 * hold: its callbacks, the selection it keeps, its navigation graph and its start dialog.
 */

/** What the pre-start options are told (State.perform): [Retry] loads them again after a failure. */
sealed interface Action {
    data object Retry : Action
}

/**
 * Callbacks on a state: kind 25 retries loading the options, 26 dismisses their error (the options
 * stay as loaded) and 27 hides the start dialog.
 */
class StateCallback(private val state: ComposeState<*>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            25 -> (state.value as State).perform(Action.Retry)
            26 -> {}
            else -> (state as MutableState<Any?>).value = false
        }
    }
}

/** Kind 0 closes the pre-start. */
class ActivityAction(private val activity: PreStartActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) activity.finish()
    }
}

/**
 * What the user chose before starting (the first commit's FlicUiState, whose flags FlagSetter
 * sets): whether the Flic button and the panic button connect on their own once tracking starts
 * (they start as the preferences have them) and whether phone motion is monitored (off at first).
 */
class SelectionState(flicAutoConnect: Boolean, panicButtonAutoConnect: Boolean, phoneMotion: Boolean = false) {
    val flicAutoConnect = mutableStateOf(flicAutoConnect)
    val panicButtonAutoConnect = mutableStateOf(panicButtonAutoConnect)
    val phoneMotion = mutableStateOf(phoneMotion)

    companion object {
        val saver: Saver<SelectionState, Any> = Saver(
            save = { listOf(it.flicAutoConnect.value, it.panicButtonAutoConnect.value, it.phoneMotion.value) },
            restore = { SelectionState((it as List<*>)[0] as Boolean, it[1] as Boolean, it[2] as Boolean) },
        )
    }
}

/** The first selection: from the preferences' Flic and panic button auto-connect. */
class SelectionStateFactory(private val flicAutoConnect: Boolean, private val panicButtonAutoConnect: Boolean) : () -> SelectionState {
    override fun invoke() = SelectionState(flicAutoConnect, panicButtonAutoConnect)
}

/**
 * The pre-start's destinations (NavGraphLambda kind 2): "empty", shown under the start dialog when
 * there is nothing to choose, is a loading indicator; "options" is what there is to choose, and
 * opens the notifications check and the GPS device and vehicle selectors (PreStartOptions.kt).
 */
class PreStartGraph(
    private val selection: SelectionState,
    private val navController: NavController,
    private val activity: PreStartActivity,
    private val screenState: ComposeState<*>,
    private val showDialog: MutableState<Boolean>,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable("empty", content = HomeLayoutContent)
        builder.composable("options") {
            OptionsScreen(screenState.value as State, selection) { onOptionsEffect(it, navController, activity, showDialog) }
        }
        builder.composable("options/check") { CheckScreen(activity, navController) }
        builder.composable("options/gps-devices") { SelectorRoute(navController, 2131820939, 1) }
        builder.composable("options/vehicles") { SelectorRoute(navController, 2131821587, 3) }
    }
}

/**
 * The start dialog: the start step's state (StartDependencies) while the start location is
 * fetched and the activity starts on the server, Start to start it at once, and the failure of
 * either with a retry. When the server refused because another activity is under way, that one
 * can be resumed or cancelled for this one. Once the server has started one, the pre-start is done.
 */
class DialogContent(
    private val onDismiss: () -> Unit,
    private val activity: PreStartActivity,
    private val selection: SelectionState,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = callComposable(composer) { Content() }

    @Composable
    private fun Content() {
        val state by activity.viewModel.vehicleState.collectAsState()
        val started = state.startLoader
        val startedNew = state.startNewLoader
        val resumed = state.resumeLoader
        LaunchedEffect(started, startedNew, resumed) {
            if (started is GhsStatusLoaded || startedNew is GhsStatusLoaded || resumed == ConnectionIdle) {
                // Tracking follows (DispatchLambda kind 3), in a task of its own.
                with(TrackingIntents) { activity.startTracking() }
                activity.finish()
            }
        }
        // The activity already under way when the server refused the start.
        val ongoing = (state.latestActivityLoader as? GhsStatusLoaded)?.value as Activity2?
        Surface {
            Column(Modifier.padding(dimensionResource(R.dimen.prestart_dialog_padding))) {
                Text(stringResource(R.string.prestart_title))
                val location = state.startLocationLoader
                Text(
                    when {
                        started is ActionWithRecord -> stringResource(R.string.prestart_starting)
                        location is GhsStatusLoaded -> stringResource(R.string.prestart_location_found)
                        location is ActionWithRecord -> stringResource(R.string.prestart_finding_location)
                        else -> stringResource(R.string.prestart_no_location)
                    },
                )
                TextButton(
                    onClick = { state.publish(OnStartActivity.INSTANCE) },
                    enabled = location is GhsStatusLoaded && started !is ActionWithRecord,
                ) { Text(stringResource(R.string.prestart_start)) }
                if (ongoing != null) {
                    // Resume it (OnLoadingDone), or cancel it and start this one (OnRetry).
                    Text(stringResource(R.string.prestart_ongoing, ongoing.name.orEmpty()))
                    TextButton(onClick = { state.publish(OnLoadingDone) }) { Text(stringResource(R.string.prestart_resume)) }
                    TextButton(onClick = { state.publish(OnRetry) }) { Text(stringResource(R.string.prestart_start_new)) }
                }
                TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) }
            }
        }
        val failed = (startedNew as? GhsStatusError) ?: (started as? GhsStatusError).takeIf { ongoing == null } ?: (state.startLocationLoader as? GhsStatusError)
        if (failed != null) {
            ErrorDialog(failed.error, onRetry = { state.publish(if (startedNew is GhsStatusError) OnRetry else if (started is GhsStatusError) OnStartActivity.INSTANCE else OnRefresh) }, onDismiss = onDismiss)
        }
    }
}
