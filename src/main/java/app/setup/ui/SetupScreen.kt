/*
 * Builds the setup screen as a Scaffold whose top bar sends actions to produce and whose content
 * is ScreenContent. renderWithModel collects the view model's state and calls render with the
 * model's publish function. render draws nothing while the state has no activity.
 */
package app.setup.ui

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.data.models.Activity2
import com.belvitra.setup.SetupEvent
import com.belvitra.setup.SetupViewModel

object SetupScreen {
    @Composable
    fun render(
        state: ScreenState,
        publish: (SetupEvent) -> Unit,
        produce: (Any) -> Unit
    ) {
        // This early return leaves the screen empty until an activity arrives, and ScreenContent
        // then gets the non-null value.
        val activity: Activity2 = state.activity ?: return
        Scaffold(
            topBar = {
                app.setup.SetupScreenComposable(
                    selector = 11,
                    onAction = produce
                )
            },
            content = { paddingValues ->
                ScreenContent(
                    state = state,
                    activity = activity,
                    produce = produce,
                    publish = publish
                ).ScreenPadded(paddingValues = paddingValues)
            }
        )
    }

    @Composable
    fun renderWithModel(model: SetupViewModel, produce: (Any) -> Unit) {
        // collectAsState subscribes to model.state, so each new value triggers recomposition with
        // the latest ScreenState.
        val state: ScreenState =
            model.state.collectAsState().value
        // model::publish is a bound reference, so events reach this model instance.
        render(state, model::publish, produce)
    }
}
