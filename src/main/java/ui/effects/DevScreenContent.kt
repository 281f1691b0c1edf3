package ui.effects

import app.forms.FormFields
import app.screens.ConnectionDisconnected
import app.screens.ConnectionError
import app.screens.ConnectionIdle
import app.screens.ConnectionLoading
import app.ui4.ComposeUtils
import com.belvitra.features.dev.DevViewModel
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlin.comparisons.ComparisonsKt

/**
 * Compose UI for the developer settings. All user actions go back through the state's callbacks.
 */
public object DevScreenContent {

    /**
     * The main content composable for the dev screen.
     */
    @Composable
    public fun Content(state: DevSettingsItem) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Sends the same SilentSafeUiState event as kind 0 of EffectHandler.
            val onForcePromptChange: (Boolean) -> Unit = { it: Boolean ->
                state.onEvent(SilentSafeUiState(it))
            }
            FormFields.toggleRow(
                label = "Force NPS prompt",
                checked = state.forceNpsPrompt,
                onCheckedChange = onForcePromptChange,
            )
            val onRevokeAction: () -> Unit = {
                state.onRevoke()
            }
            FormFields.labeledRow(
                label = "Revoke tokens",
                onAction = onRevokeAction,
            )
        }
        // The connection state decides what shows under the rows. Disconnected shows nothing
        // extra.
        when (val connection = state.connectionState) {
            is ConnectionLoading -> {
                ComposeUtils.statusText(2131821311)
            }
            is ConnectionIdle -> {
                // Dismissing the dialog and pressing OK both call onDismissDialog.
                AlertDialog(
                    onDismissRequest = { state.onDismissDialog() },
                    confirmButton = {
                        TextButton(onClick = { state.onDismissDialog() }) {
                            Text("OK")
                        }
                    },
                    title = { Text("Revoke tokens") },
                )
            }
            is ConnectionError -> {
                val error = connection.error
                // The error is shown with a retry action that calls onRetry.
                ComparisonsKt.a(error) {
                    state.onRetry()
                }
            }
            is ConnectionDisconnected -> {
            }
        }
    }

    // ================================================================
    // Entry Point
    // ================================================================

    /**
     * The single point of entry. Creates a ViewModel, collects state, and renders Content.
     */
    @Composable
    public fun DevScreen(viewModel: DevViewModel = viewModel()) {
        // collectAsState recomposes Content each time the view model publishes a new state.
        val state by viewModel.state.collectAsState()
        Content(state)
    }
}
