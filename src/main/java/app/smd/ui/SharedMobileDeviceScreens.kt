/*
 * Compose screens for choosing a shared mobile device and showing the request around it. Two entry
 * composables read a view model's state and pass it to `ResultContent` or `DeviceSearchContent`.
 * Those screens draw their content from that state and send user choices outward through the
 * `produce` callback. `DeviceSearchContent` keeps the search text in local remembered state and
 * filters the result list with it. Its Save button is enabled only once a device is selected. When
 * the request reaches `RequestSuccess`, it emits `Dismiss` once.
 */
package app.smd.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.lifecycle.viewmodel.compose.viewModel
import app.state.ErrorResult
import app.state.LoadingState
import app.state.ConnectionError as RequestFailure
import app.state.ConnectionDisconnected as RequestIdle
import app.state.ConnectionLoading as RequestLoading
import app.state.ConnectionIdle as RequestSuccess
import app.state.SuccessResult
import com.belvitra.smd.SharedMobileDeviceViewModel
import com.belvitra.smd.SharedMobileDevicesViewModel

/**
 * The class has no properties, so every instance renders the same; all input arrives through
 * parameters.
 */
class SharedMobileDeviceScreens  {

    /**
     * Emits the scaffold first, then may emit a `Loading` or `RetryContent` after it in the same
     * composition, driven by `state.state`; any other value adds nothing.
     */
    @Composable
    fun ResultContent(
        state: SharedMobileDeviceState,
        produce: (Event) -> Unit
    ) {
        Scaffold(
            topBar = { SharedMobileDeviceTopBar(produce) }
        ) { padding ->
            SharedMobileDeviceBody(state, padding)
        }

        // Copying into a local val lets the `RequestFailure` branch smart-cast and read `error`.
        val stateResult = state.state
        when (stateResult) {
            is RequestLoading -> Loading(stringResource(2131821311))
            is RequestFailure -> RetryContent(stateResult.error, onRetry = state::retry)
            else -> {}
        }
    }

    /**
     * Lays out, from top to bottom, a header with search field, a results area, a Skip/Save row,
     * and finally whatever `state.request` calls for.
     */
    @Composable
    fun DeviceSearchContent(
        state: ContactListState,
        produce: (Event) -> Unit
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface)
        ) {
            // Remembered, so it survives recomposition but resets to empty when this composable
            // leaves the composition; the first filter call therefore gets `""`.
            var searchText by remember {
                mutableStateOf("")
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(2131165356))
            ) {
                Text(
                    "Shared Mobile Devices",
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(dimensionResource(2131166019)))
                Text("Are you using a shared mobile device? If so, please search and select it from the list of available devices below.")
                Spacer(Modifier.height(dimensionResource(2131165784)))

                // Read during composition so the `onDone` lambda can clear focus and hide the
                // keyboard; filtering does not wait for Done.
                val focusManager = LocalFocusManager.current

                // Each keystroke writes `searchText`, which recomposes this composable and re-runs
                // the filter in the success branch.
                TextField(
                    value = searchText, onValueChange = { text: String -> searchText = text },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Search") },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            focusManager.clearFocus()
                        }
                    ),
                    singleLine = true
                )
            }
            // Each results branch below uses `weight(1f)` to take the height left between the two
            // dividers, which keeps the button row at the bottom.
            Divider()
            // Content

            when (val results = state.results) {
                is LoadingState -> Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    Text(stringResource(2131821311))
                }

                is ErrorResult -> Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The error message is built from `results.error`, which the `is ErrorResult`
                    // check smart-casts.
                    Text(errorMessage(results.error))
                    Spacer(Modifier.height(dimensionResource(2131165784)))
                    // Retry here calls `reload()`, unlike the request overlay below, which retries
                    // the save.
                    Button(onClick = { state.reload() }) {
                        Text("Retry")
                    }
                }

                // `SuccessResult` is matched by equality rather than an `is` check, unlike the
                // other two branches.
                SuccessResult -> LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                ) {
                    // Filtering runs on every composition with the current text; typing "ab" makes
                    // this call `state.filter("ab")`.
                    items(state.filter(searchText)) {
                        SelectionRow(it, state)
                    }
                }
            }
            Divider()
            // `SpaceBetween` places Skip at the start of the row and Save at the end.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = dimensionResource(2131165784),
                        vertical = dimensionResource(2131166019)
                    ),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Skip emits `Dismiss` without touching the selection or saving.
                Button(onClick = { produce(Dismiss) }) {
                    Text("Skip")
                }
                // While `state.selected` is null, for example before any row is chosen, Save is
                // disabled and `save()` cannot be triggered from here.
                Button(
                    onClick = { state.save() },
                    enabled = state.selected != null
                ) {
                    Text("Save")
                }
            }
            // Drawn after the button row, so any overlay is emitted last in the column.
            when (val request = state.request) {
                is RequestLoading -> Loading(stringResource(2131821311))
                // Keyed on `Unit`, the effect runs once while this branch stays in composition, so
                // recomposition does not resend `Dismiss`. Leaving and re-entering this branch
                // launches it again.
                RequestSuccess -> LaunchedEffect(Unit) {
                    produce(Dismiss)
                }
                is RequestFailure -> RetryContent(
                    request.error,
                    onDismiss = { state.dismissError() },
                    onRetry = { state.retrySave() }
                )
                RequestIdle -> {}
            }
        }
    }

    /**
     * When no model is passed, `viewModel()` supplies one from the current view model store owner.
     */
    @Composable
    fun SharedMobileDeviceContent(
        model: SharedMobileDeviceViewModel = viewModel(),
        produce: (Event) -> Unit
    ) {
        // The delegated read recomposes this function each time the view model publishes a new
        // state.
        val state by model.sharedDeviceState.collectAsState()
        ResultContent(state, produce)
    }

    /**
     * Unlike the single-device variant, this one has no default, so the caller must supply the
     * model.
     */
    @Composable
    fun SharedMobileDevicesContent(
        model: SharedMobileDevicesViewModel,
        produce: (Event) -> Unit
    ) {
        val state by model.sharedDevicesState.collectAsState()
        DeviceSearchContent(state, produce)
    }

    /**
     * Only the radio button reacts to clicks; tapping the title or subtitle does nothing. The text
     * column takes the remaining width.
     */
    @Composable
    fun ToggleRow(title: String, subtitle: String, checked: Boolean, onToggle: () -> Unit) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(2131165784)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RadioButton(
                selected = checked,
                onClick = onToggle,
            )
            Spacer(
                modifier = Modifier.width(dimensionResource(2131165784))
            )
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    title,
                    style = MaterialTheme.typography.titleSmall
                )
                Spacer(
                    modifier = Modifier.height(dimensionResource(2131166020))
                )
                Text(
                    subtitle,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }

    /**
     * Exposes two separate instances, which behave the same because the class holds no state.
     */
    companion object {
        val Instance = SharedMobileDeviceScreens()
        val Fallback = SharedMobileDeviceScreens()

    }
}
