/*
 * Composable pieces of two alert dialogs: the finish dialog's title and button row, and the info
 * dialog's title, text and buttons. Most pieces take callbacks, so the hosting dialog decides what
 * they do. The info confirm button is the exception: it calls finish on the given TrackingUIState
 * itself. Wording comes from string resources and from theme terms read through the LocalConfig
 * and LocalTerminology composition locals.
 */
package alert.countdown

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.LocalConfig
import app.ui5.capitalizeFirst
import com.belvitra.R
import theme.LocalTerminology
import tracking.TrackingUIState

/** The finish dialog's buttons: cancel, resume (where offered) and finish. */
@Composable
internal fun FinishDialogButtons(onFinish: () -> Unit, onPublish: (() -> Unit)?, onCancel: () -> Unit) =
    Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.End) {
        // The buttons sit at the row's end in this order, so cancel is leftmost and finish
        // rightmost.
        TextButton(onClick = onCancel) { Text(stringResource(android.R.string.cancel)) }
        // A null onPublish drops the resume button, leaving only cancel and finish.
        if (onPublish != null) TextButton(onClick = onPublish) { Text(stringResource(R.string.alert_resume)) }
        // The finish label is the theme's singular finish term with its first letter capitalised,
        // not a string resource.
        TextButton(onClick = onFinish) { Text(LocalConfig.themeTerms.current.termFinish.singular.capitalizeFirst()) }
    }

/**
 * The title string is filled with the theme's singular term for an activity.
 */
@Composable
internal fun FinishDialogTitle() = Text(stringResource(R.string.alert_finish_title, LocalConfig.themeTerms.current.termActivity.singular))

/** The info dialog's confirmation: the user is safe, and finishes. */
@Composable
internal fun InfoDialogConfirmButton(trackingUIState: TrackingUIState) =
    TextButton(onClick = { trackingUIState.finish() }) { Text(LocalConfig.themeTerms.current.termFinish.singular.capitalizeFirst()) }

@Composable
internal fun InfoDialogDismissButton(onClick: () -> Unit) = TextButton(onClick = onClick) { Text(stringResource(android.R.string.cancel)) }

/**
 * The activity's own name wins. With no activity or no name, the title is the theme's alert term,
 * capitalised.
 */
@Composable
internal fun InfoDialogTitle(trackingUIState: TrackingUIState) =
    Text(trackingUIState.activity?.name ?: LocalTerminology.current.alertTerm.text.capitalizeFirst())

/** What happens when the countdown ends, and to whom the alert goes. */
@Composable
internal fun InfoDialogText(trackingUIState: TrackingUIState) = Text(
    stringResource(R.string.alert_info_text, LocalTerminology.current.alertTerm.text, LocalTerminology.current.groupTerm.text),
)
