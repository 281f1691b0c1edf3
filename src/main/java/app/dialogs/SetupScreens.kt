/*
 * Connects the setup view model to the screen: SetupScreen collects the model's state flow, and
 * Content draws a scaffold whose body is a kind-1 SetupPanels that applies the scaffold's padding.
 */
package app.dialogs

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.data.models.Activity2
import com.belvitra.setup.SetupEvent
import com.belvitra.setup.SetupViewModel

object SetupScreens {
    @Composable
    fun Content(
        state: ActivityState,
        publish: (SetupEvent) -> Unit,
        produce: (Activity2?) -> Unit
    ) {
        // Without a current activity nothing is drawn, not even the top bar.
        val currentActivity = state.currentActivity ?: return

        Scaffold(
            topBar = { SetupTopBar(produce) },
            content = { paddingValues ->
                SetupPanels(publish, currentActivity, 1)(paddingValues)
            }
        )
    }

    @Composable
    fun SetupScreen(viewModel: SetupViewModel, produce: (Activity2?) -> Unit) {
        val appState by viewModel.state.collectAsState()
        Content(
            state = appState,
            publish = viewModel::publish,
            produce = produce
        )
    }
}
