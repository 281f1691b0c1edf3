/*
 * Builds the Compose screens for entering a PIN and for a two-button choice. PinScreen collects
 * the view model's state and passes each PinState to PinContent, which draws a logo, a masked
 * numeric field and alert dialogs. Each change in the field restarts CodeEntryHandler, and each
 * change in the attempt counter restarts LockoutCheck. Both work through shared mutable state
 * holders. Results go out only through the produce callback as EditModeResult values, and
 * ActionButtons reports its choice as a Boolean.
 */
package app.actions

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.R
import app.state.ConnectionDisconnected
import app.state.ConnectionError
import app.state.ConnectionIdle
import app.state.ConnectionLoading
import app.ui.AppAlertDialog
import app.ui.AppTheme
import app.ui.ErrorDialog
import app.ui.LoadingDialog
import app.ui.Logo
import app.ui.PrimaryButton
import app.ui.SecondaryButton
import app.ui.titleCase
import com.belvitra.pin.PinViewModel
import java.util.Locale
import kotlinx.coroutines.delay
import timber.log.Timber

object PinScreens {

    @Composable
    fun PinContent(
        state: PinState,
        produce: (EditModeResult) -> Unit,
    ) {
        // In check mode a null or blank accessPin skips entry. ActivityModeMapping is emitted
        // once, keyed on Unit so recomposition does not resend it, while the rest of the screen
        // still composes.
        if (state.mode == PinMode.CHECK_PIN && state.accessPin.isNullOrBlank()) {
            Timber.i("PIN not required.")
            LaunchedEffect(Unit) {
                produce(ActivityModeMapping)
            }
        }
        // System back is taken here and reported as CloseEffect rather than closing the screen
        // directly.
        BackHandler {
            produce(CloseEffect)
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent, RectangleShape)
                .padding(top = dimensionResource(id = R.dimen.content_padding_medium)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Logo(Modifier.fillMaxWidth(0.5f).heightIn(max = 72.dp))
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.content_padding_medium)))
            val focusRequester = remember { FocusRequester() }
            // Five attempts, given again when a lockout starts.
            val timeRemaining = remember(state.time) { mutableIntStateOf(5) }
            // Keyed on the counter, so any change, for example 5 to 4, cancels the running check
            // and starts LockoutCheck again with the current state.
            LaunchedEffect(timeRemaining.intValue) {
                LockoutCheck(state, timeRemaining).run()
            }
            // Local UI state: a wrong PIN or one entered during a lockout, a new PIN equal to the
            // other PIN, a confirmation that differs, and the first entry of a new PIN.
            val showTerminate = remember { mutableStateOf(false) }
            val showOffline   = remember { mutableStateOf(false) }
            val showDead      = remember { mutableStateOf(false) }
            val firstCode     = remember { mutableStateOf<String?>(null) }
            // Recreated as null whenever the offline or dead flag flips, so the field label falls
            // back to its resource text around those dialogs.
            val dialogMessage = remember(showOffline.value, showDead.value) { mutableStateOf<String?>(null) }
            // Any dialog opening or closing, or firstCode being set or cleared, recreates the
            // input as empty. If the old text was non-empty, this also changes the key below and
            // reruns the handler on the empty string.
            val input         = remember(showTerminate.value, showOffline.value, showDead.value, firstCode.value) { mutableStateOf("") }

            // Check the entered code whenever the input changes
            LaunchedEffect(input.value) {
                // Restarting cancels the previous run, so only the latest text is evaluated. The
                // handler gets the mutable holders themselves rather than their current values.
                CodeEntryHandler(state, produce, input, showTerminate, timeRemaining, firstCode, showOffline, showDead).run()
            }

            // Alert dialogs
            when {
                showTerminate.value -> AppAlertDialog(
                    onDismissRequest = { showTerminate.value = false },
                    confirmButton = {
                        TextButton(onClick = { showTerminate.value = false }) {
                            Text(text = stringResource(id = android.R.string.ok))
                        }
                    },
                    title = { Text(text = stringResource(id = R.string.pin_dialog_terminate)) },
                    text = { LockoutCountdownText(state, timeRemaining) }
                )
                showOffline.value -> AppAlertDialog(
                    onDismissRequest = { showOffline.value = false },
                    confirmButton = {
                        TextButton(onClick = { showOffline.value = false }) {
                            Text(text = stringResource(id = android.R.string.ok))
                        }
                    },
                    title = { Text(text = stringResource(id = R.string.pin_dialog_offline_title)) },
                    text = { Text(text = stringResource(id = R.string.pin_dialog_offline)) }
                )
                showDead.value -> AppAlertDialog(
                    onDismissRequest = { showDead.value = false },
                    confirmButton = {
                        TextButton(onClick = { showDead.value = false }) {
                            Text(text = stringResource(id = android.R.string.ok))
                        }
                    },
                    title = { Text(text = stringResource(id = R.string.pin_dialog_dead_title)) },
                    text = { Text(text = stringResource(id = R.string.pin_dialog_dead)) }
                )
            }

            // The save connection state decides what follows a save. Loading shows a blocking
            // dialog, and idle emits ActivityModeMapping once.
            when (val saving = state.save) {
                is ConnectionLoading -> LoadingDialog(stringResource(id = R.string.saving_settings))
                ConnectionIdle -> LaunchedEffect(Unit) { produce(ActivityModeMapping) }
                is ConnectionError -> ErrorDialog(
                    error = saving.error,
                    onRetry = { InputReset(input, dialogMessage).run() },
                    onDismiss = { state.perform(XmppSendConnectionDisconnect) }
                )
                // Clears the input and message once, when the disconnected state first composes.
                ConnectionDisconnected -> LaunchedEffect(Unit) {
                    InputReset(input, dialogMessage).run()
                }
            }

            OutlinedTextField(
                value = input.value,
                onValueChange = { newValue -> input.value = newValue },
                modifier = Modifier.focusRequester(focusRequester),
                label = { Text(text = dialogMessage.value ?: stringResource(if (state.time > System.currentTimeMillis()) 2131821531 else 2131820972)) },
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword)
            )
            // Runs once after the first composition, putting focus in the field without a tap.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }
        }
    }

    @Composable
    fun PinScreen(
        model: PinViewModel = viewModel(),
        produce: (EditModeResult) -> Unit,
    ) {
        // Collection is active only while the lifecycle is at least STARTED. Each new state
        // recomposes PinContent.
        val state by model.stateFlow.collectAsStateWithLifecycle()
        PinContent(
            state = state,
            produce = produce
        )
    }

    /**
     * Weighted spacers above the logo and below the text push the two buttons to the bottom edge.
     * The primary button, labelled with the title-cased secondary term, reports true, and Cancel
     * reports false.
     */
    @Composable
    fun ActionButtons(produce: (Boolean) -> Unit) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(dimensionResource(id = R.dimen.content_padding_medium)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.weight(1f))
            Logo(Modifier.fillMaxWidth(0.5f).heightIn(max = 72.dp), true)
            Spacer(modifier = Modifier.height(dimensionResource(id = 2131165784)))
            Text(
                text = stringResource(2131821427, AppTheme.terms.primary.name.lowercase(Locale.ROOT)),
                color = MaterialTheme.colors.onBackground
            )
            Spacer(modifier = Modifier.weight(1f))
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = titleCase(AppTheme.terms.secondary.name),
                color = AppTheme.colors.accent,
                enabled = true,
                onClick = { produce(true) }
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = 2131166019)))
            SecondaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(android.R.string.cancel),
                color = AppTheme.colors.accent,
                enabled = true,
                onClick = { produce(false) }
            )
        }
    }
}
