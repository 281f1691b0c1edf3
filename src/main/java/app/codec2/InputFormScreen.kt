/*
 * Builds a form screen driven by a SelectorState. The state's loader decides whether the
 * pull-to-refresh spinner shows and whether an error dialog appears. Selector input goes back to
 * the state along with the caller's value and key mappers. The state's selection enables the clear
 * button, while the done button only calls onDone.
 */
package app.codec2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.calnolin.ui.SelectorState
import app.loading.ErrorState
import app.loading.LoadingState
import app.ui5.ErrorDialog
import app.ui5.Lang
import app.ui.PrimaryButton
import androidx.compose.material3.TextButton as SecondaryButton

/** Input form: optional label, selector, action buttons, pull-to-refresh and an error dialog. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun <T> InputFormScreen(
    @Suppress("UNUSED_PARAMETER") modifier: Modifier = Modifier,
    label: String? = null,
    state: SelectorState,
    value: (T) -> String?,
    key: (T) -> String?,
    onDone: () -> Unit,
) {
    // The loader is read once, so the refreshing flag and the error check below see the same
    // value.
    val loader = state.loader
    // Any other loader value, including an error, counts as not refreshing. A pull calls
    // state.refresh(), and the spinner then follows the loader rather than the gesture.
    val refreshing = loader is LoadingState
    val pullRefreshState = rememberPullRefreshState(refreshing, { state.refresh() })
    // The indicator is a later child of this Box, so it draws over the column at the top centre.
    Box(modifier = Modifier.pullRefresh(pullRefreshState)) {
        Column(modifier = Modifier) {
            if (label != null) {
                Text(label, Modifier.padding(dimensionResource(2131165356)))
            }
            // Raw input is not interpreted here; the state receives it with the mappers to apply
            // to items of type T.
            InputSelector(
                Modifier.fillMaxWidth().imePadding(),
                onInput = { input -> state.onInput(input, value, key) },
            )
            Column(modifier = Modifier.padding(dimensionResource(2131165784))) {
                PrimaryButton(
                    Modifier.fillMaxWidth(),
                    stringResource(2131820839),
                    onClick = onDone,
                )
                Spacer(Modifier.height(dimensionResource(2131166019)))
                // Enabled only while a selection exists.
                SecondaryButton(
                    { state.clearSelection() },
                    Modifier.fillMaxWidth(),
                    state.selection != null,
                    colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.secondary),
                    content = { Text(Lang["clear"]) },
                )
            }
        }
        PullRefreshIndicator(refreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }
    // The dialog sits outside the Box and stays up while the loader remains an ErrorState;
    // dismissing asks the state to clear it.
    if (loader is ErrorState) {
        ErrorDialog(loader.error, onDismiss = { state.dismissError() })
    }
}
