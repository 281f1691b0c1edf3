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
import app.connection.ConnectionDisconnected
import app.connection.ConnectionError
import app.connection.ConnectionIdle
import app.connection.ConnectionLoading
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
        produce: (Boolean) -> Unit,
    ) {
        if (state.mode == PinMode.CHECK_PIN && state.accessPin.isNullOrBlank()) {
            Timber.i("PIN not required.")
            LaunchedEffect(Unit) {
                produce(true)
            }
        }
        BackHandler {
            produce(false)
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
            var timeRemaining by remember(state.time) { mutableIntStateOf(5) }
            LaunchedEffect(timeRemaining) {
                if (timeRemaining > 0) {
                    delay(60 * 1000L) // Convert minutes to milliseconds
                    timeRemaining--
                }
            }
            // Local UI state
            var showTerminate by remember { mutableStateOf(false) }
            var showOffline   by remember { mutableStateOf(false) }
            var showDead      by remember { mutableStateOf(false) }
            var dialogMessage by remember(showOffline, showDead) { mutableStateOf<String?>(null) }
            var input         by remember(showTerminate, showOffline, showDead, dialogMessage) { mutableStateOf("") }

            // Check the entered code whenever the input changes
            LaunchedEffect(input) {
                val accessPin = state.accessPin
                if (accessPin.isNullOrEmpty() || input.length < accessPin.length) return@LaunchedEffect
                when {
                    timeRemaining <= 0 -> showTerminate = true
                    input == accessPin -> produce(true)
                    else -> showDead = true
                }
            }

            // Alert dialogs
            when {
                showTerminate -> AppAlertDialog(
                    onDismissRequest = { showTerminate = false },
                    confirmButton = {
                        TextButton(onClick = { showTerminate = false }) {
                            Text(text = stringResource(id = android.R.string.ok))
                        }
                    },
                    title = { Text(text = stringResource(id = R.string.pin_dialog_terminate)) },
                    text = { Text(text = timeRemaining.toString()) }
                )
                showOffline -> AppAlertDialog(
                    onDismissRequest = { showOffline = false },
                    confirmButton = {
                        TextButton(onClick = { showOffline = false }) {
                            Text(text = stringResource(id = android.R.string.ok))
                        }
                    },
                    title = { Text(text = stringResource(id = R.string.pin_dialog_offline_title)) },
                    text = { Text(text = stringResource(id = R.string.pin_dialog_offline)) }
                )
                showDead -> AppAlertDialog(
                    onDismissRequest = { showDead = false },
                    confirmButton = {
                        TextButton(onClick = { showDead = false }) {
                            Text(text = stringResource(id = android.R.string.ok))
                        }
                    },
                    title = { Text(text = stringResource(id = R.string.pin_dialog_dead_title)) },
                    text = { Text(text = stringResource(id = R.string.pin_dialog_dead)) }
                )
            }

            when (val saving = state.save) {
                is ConnectionLoading -> LoadingDialog(stringResource(id = R.string.saving_settings))
                ConnectionIdle -> LaunchedEffect(Unit) { produce(true) }
                is ConnectionError -> ErrorDialog(
                    error = saving.error,
                    onRetry = { input = "" },
                    onDismiss = { state.onDismiss() }
                )
                ConnectionDisconnected -> LaunchedEffect(Unit) {
                    input = ""
                    dialogMessage = null
                }
            }

            OutlinedTextField(
                value = input,
                onValueChange = { newValue -> input = newValue },
                modifier = Modifier.focusRequester(focusRequester),
                label = { Text(text = dialogMessage.orEmpty()) },
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword)
            )
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }
        }
    }

    @Composable
    fun PinScreen(
        model: PinViewModel = viewModel(),
        produce: (Boolean) -> Unit,
    ) {
        val state by model.stateFlow.collectAsStateWithLifecycle()
        PinContent(
            state = state,
            produce = produce
        )
    }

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
