/*
 * Renders a support form with a subject field, a topic dropdown and a message box, and reports the
 * outcome of sending it. `showScreen` collects the view model's state and hands each new value to
 * `renderContent`. The form keeps its own saveable field state, seeded once from that state. The
 * send button passes the subject, the chosen topic string and the message to `uiState.onSend`.
 * `uiState.status` then decides whether a loading dialog, an error dialog or nothing is shown, and
 * on `Sent` the form is cleared and `MessageSent` goes to `sendAction`.
 */
package app.support.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.lifecycle.viewmodel.compose.viewModel
import com.belvitra.settings.support.SupportViewModel
import app.forms.FormFields
import app.dialog.StringState
import app.components.ActionButton as PrimaryButton
import app.ui.LoadingDialog
import app.status.SendStatus
import f0.B_2
import androidx.compose.ui.text.input.VisualTransformation
import app.ui.ErrorDialog

object SupportScreen {

    @Composable
    fun renderContent(uiState: SendState, sendAction: (Intent) -> Unit) {

        val scrollState = rememberScrollState()
        val context = LocalContext.current
        // The dropdown works on positions in this array, so the selection is stored as an index
        // and turned back into a topic string only when sending.
        val topics = context.resources.getStringArray(R.array.support_topics)

        // `StringState.StateSaver` lets the typed text survive recreation; the initializer runs
        // only on first composition, so later changes to `uiState.subject` do not overwrite what
        // the user typed.
        val subjectState = rememberSaveable(saver = StringState.StateSaver) {
            StringState(uiState.subject)
        }
        val messageState = rememberSaveable(saver = StringState.StateSaver) {
            StringState(uiState.message)
        }
        // Holds an index into `topics`, or null while no topic is chosen; for example, index 1 is
        // sent as `topics[1]`, and null is sent as a null topic.
        var selectedIntent by
        rememberSaveable { mutableStateOf(uiState.topic) }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) {
            Column(modifier = B_2.c(Modifier)) {
                FormFields.stateTextField(
                    controlTextFieldState = subjectState,
                    label = stringResource(id = R.string.h_support_body), hint = null, visualTransformation = VisualTransformation.None,
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words)
                )
                FormFields.optionsDropdown(
                    options = topics,
                    selectedIndex = selectedIntent,
                    label = stringResource(id = R.string.h_support_button)
                ) {
                    // Only the index is stored here; the string lookup happens in the send
                    // handler.
                    selectedIntent = it
                }
                FormFields.textInputWithState(
                    modifier = Modifier.aspectRatio(16f / 9f),
                    inputState = messageState,
                    label = "Message", hint = null
                )
            }
            HorizontalDivider()
            Box(modifier = Modifier.padding(dimensionResource(id = R.dimen.padding_medium))) {
                PrimaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.edit),
                    // sending needs both a subject and a message
                    enabled = !subjectState.text.isNullOrBlank() && !messageState.text.isNullOrBlank(),
                    onClick = {
                        uiState.onSend(
                            subjectState.text,
                            selectedIntent?.let { topics[it] },
                            messageState.text
                        )
                    }
                )
            }
        }

        // Evaluated on every recomposition, so a new `status` from the view model switches the
        // dialog without any extra state here.
        when (val status = uiState.status) {
            is SendStatus.Loading -> LoadingDialog(stringResource(id = R.string.dialog_sending))
            // `LaunchedEffect` is keyed on `status`, so the clearing runs once when `Sent` arrives
            // and is not repeated by recompositions while the status stays `Sent`.
            SendStatus.Sent -> {
                // clear the form once the message went out
                LaunchedEffect(status) {
                    // Emptying both fields also disables the send button again, because its
                    // enabled check requires non-blank text.
                    subjectState.text = ""
                    messageState.text = ""
                    // Runs after the fields are cleared, so the caller is told about the send only
                    // once the form has been reset.
                    sendAction(MessageSent)
                }
            }
            is SendStatus.Failed -> ErrorDialog(
                status.error,
                onDismiss = { uiState.onDismissError() }
            )
            // Idle shows no dialog and leaves only the form.
            SendStatus.Idle -> Unit
        }
    }

    @Composable
    fun showScreen(
        viewModel: SupportViewModel = viewModel(),
        sendAction: (Intent) -> Unit
    ) {
        // Re-collecting as Compose state makes each new emission from `viewModel.state` recompose
        // `renderContent` with the latest value.
        val uiState by
        viewModel.state.collectAsState()
        renderContent(uiState, sendAction)
    }
}
