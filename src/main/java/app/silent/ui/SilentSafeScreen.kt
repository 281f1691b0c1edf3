/*
 * Draws the confirmation screen: Screen collects the view model's state and hands each snapshot to
 * Content, which lays out a logo, title, message and a bottom button. The button only opens a
 * local confirmation dialog, and confirming is left to ConfirmButton with the current state.
 * Separately, the finish state picks an overlay: nothing, an error dialog, a loading dialog, or a
 * one-off Loading effect sent through produce when idle.
 */
package app.silent.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.belvitra.tracking.silent.SilentSafeViewModel
import app.ui.PrimaryButton as AppButton
import app.ui.ErrorDialog
import app.ui.Logo
import app.ui.LoadingDialog as ShowTextDialog
import app.state.ConnectionDisconnected
import app.state.ConnectionError
import app.state.ConnectionIdle
import app.state.ConnectionLoading
import app.ui.AppTheme

@Suppress("LongMethod", "ViewModelForwarding")
object SilentSafeScreen {


    @Composable
    fun Screen(
        model: SilentSafeViewModel = viewModel(),
        produce: (SilentSafeEffect) -> Unit,
    ) {
        // collectAsState without an initial value needs a StateFlow, and each new ScreenState
        // recomposes Content.
        val state = model.state.collectAsState().value
        Content(state, produce)
    }

    @Composable
    fun Content(
        state: ScreenState,
        produce: (SilentSafeEffect) -> Unit,
    ) {
        // The dialog flag lives only in this composition, so it starts as false again whenever
        // Content re-enters composition.
        @Suppress("MagicNumber")
        var showDialog by remember {
            mutableStateOf(false)
        }
        Column(
            modifier = Modifier.fillMaxSize().padding(dimensionResource(2131165356)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The logo takes half the column width and is capped at 72dp tall.
            Logo(Modifier.fillMaxWidth(0.5f).heightIn(max = 72.dp), true)
            Spacer(Modifier.height(dimensionResource(2131165784)))
            Text(
                "ACME\nGUARD",
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.displaySmall,
            )
            Spacer(Modifier.height(dimensionResource(2131165784)))
            Text(
                stringResource(2131821429),
                color = MaterialTheme.colorScheme.primary,
            )
            // The weighted spacer takes all remaining height, which pushes the button to the
            // bottom of the column.
            Spacer(Modifier.weight(1f))
            // Confirmation dialog opened by the button below
            if (showDialog) {
                // Back press or an outside tap (onDismissRequest) and the dismiss button both
                // clear the flag, while the confirm button receives the state instead of the flag.
                AlertDialog(
                    onDismissRequest = { showDialog = false },
                    confirmButton = { ConfirmButton(state) },
                    dismissButton = { DismissButton { showDialog = false } },
                    title = { ConfirmDialogTitle() },
                )
            }
            // The button is always enabled, and a click only raises the dialog flag without
            // sending any effect.
            AppButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(2131820839),
                color = AppTheme.colors.accent,
                enabled = true,
                onClick = { showDialog = true },
            )
        }
        // produce(Loading) fires once each time finish becomes idle, not on every recomposition.
        when (val finish = state.finish) {
            // Each branch adds at most one overlay after the column: none when disconnected, a
            // one-off effect when idle, an error dialog whose two actions are remembered per state
            // value, or a loading dialog.
            ConnectionDisconnected -> Unit
            ConnectionIdle -> LaunchedEffect(finish) { produce(SilentSafeEffect.Loading) }
            is ConnectionError ->
                ErrorDialog(
                    finish.error,
                    remember(state) { ContentAction(state, 0) },
                    remember(state) { ContentAction(state, 1) },
                )
            is ConnectionLoading -> ShowTextDialog(stringResource(2131821311))
        }
    }
}
