/*
 * Renders the developer settings screen as a column with a toggle that forces the NPS prompt and a
 * row that revokes tokens, then shows a dialog chosen by the current connection state. DevScreen
 * collects the view model's state flow and passes each new value to Content, so every state change
 * recomposes both the rows and the dialog. User actions go back only through the state object's
 * callbacks: onEvent, onRevoke, onDismissDialog and onRetry.
 */
package ui.effects

import app.forms.FormFields
import app.state.ConnectionDisconnected
import app.state.ConnectionError
import app.state.ConnectionIdle
import app.state.ConnectionLoading
import app.ui.ErrorDialog
import app.ui.LoadingDialog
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
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel

public object DevScreenContent {

    /**
     * The main content composable for the dev screen.
     */
    @Composable
    public fun Content(state: DevSettingsItem) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The toggle's new checked value is wrapped in a SilentSafeUiState before it reaches
            // onEvent.
            val onForcePromptChange: (Boolean) -> Unit = { it: Boolean ->
                state.onEvent(SilentSafeUiState(it))
            }
            FormFields.toggleRow(
                key = "Force NPS prompt",
                value = state.forceNpsPrompt,
                onCheckedChange = onForcePromptChange,
            )
            val onRevokeAction: () -> Unit = {
                state.onRevoke()
            }
            FormFields.labeledRow(
                label = "Revoke tokens",
                trailingAction = onRevokeAction,
            )
        }
        // The dialog is drawn after the column and depends only on connectionState, so it can
        // appear on top of the rows. The disconnected case shows nothing.
        when (val connection = state.connectionState) {
            is ConnectionLoading -> {
                LoadingDialog(stringResource(2131821311))
            }
            is ConnectionIdle -> {
                // Tapping OK and dismissing outside the dialog both call onDismissDialog, so
                // either action closes it the same way.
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
                ErrorDialog(error) {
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
        // The delegated read subscribes this composable, so each new state emitted by the view
        // model recomposes Content.
        val state by viewModel.state.collectAsState()
        Content(state)
    }
}
