package app.silent.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvitra.R

/**
 * What the silent-safe screen asks of its view model ([ScreenState.perform]) and of its activity:
 * [Loading] finishes the activity, and once it has finished leaves the screen; [Dismiss] closes
 * a failed finish's error.
 */
sealed interface SilentSafeEffect {
    data object Loading : SilentSafeEffect

    data object Dismiss : SilentSafeEffect
}

/** The error dialog's actions: kind 0 tries the finish again, any other kind dismisses the error. */
internal class ContentAction(private val state: ScreenState, private val kind: Int) : () -> Unit {
    override fun invoke() = state.perform(if (kind == 0) SilentSafeEffect.Loading else SilentSafeEffect.Dismiss)
}

/** Confirms the finish. */
@Composable
internal fun ConfirmButton(state: ScreenState) =
    TextButton(onClick = { state.perform(SilentSafeEffect.Loading) }) { with(DialogButtonContent.Ok) { invoke() } }

@Composable
internal fun DismissButton(onClick: () -> Unit) = TextButton(onClick = onClick) { with(DialogButtonContent.Cancel) { invoke() } }

@Composable
internal fun ConfirmDialogTitle() = Text(stringResource(R.string.confirm_dialog_title))
