package app.account.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui5.ConfirmDialog
import app.ui5.DismissButton
import com.belvitra.R
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/*
 * A duration picker dialog (minutes and seconds): TrackingDialogs.durationPicker, moved here from
 * TrackingDialogs.kt (another version's tracking dialogs, outside the build) for the tracking
 * screen's extend, with the parts it calls that no file held (its cancel button is the log-out
 * dialog's, app.ui5.DismissButton).
 */

@Composable
fun durationPicker(
    duration: Duration,
    onDismiss: () -> Unit,
    startTracking: (Duration) -> Unit
) {
    // Both values are remembered without a key, so a later change to duration does not reset
    // what the user has entered. For example, 150 seconds starts as 2 minutes and 30 seconds.
    val minutes = remember { mutableLongStateOf(duration.inWholeMinutes) }
    // Seconds left over after the whole minutes
    val seconds = remember { mutableLongStateOf((duration - minutes.longValue.minutes).inWholeSeconds) }
    // The content and the confirm button get the same minutes and seconds state objects, so
    // the confirm button reads whatever edits were made in the content.
    ConfirmDialog(
        onDismiss = onDismiss,
        confirmButton = {
            DurationConfirmButton(
                confirmDuration = startTracking,
                minutes = minutes,
                seconds = seconds
            )
        },
        dismissButton = { DismissButton(onClick = onDismiss) },
        title = { DurationPickerTitle() },
        message = {
            DurationPickerContent(
                seconds = seconds,
                minutes = minutes
            )
        }
    )
}

/** The picked minutes and seconds, as one duration, go to [confirmDuration]. */
@Composable
internal fun DurationConfirmButton(confirmDuration: (Duration) -> Unit, minutes: MutableLongState, seconds: MutableLongState) =
    TextButton({ confirmDuration(minutes.longValue.minutes + seconds.longValue.seconds) }) { Text(stringResource(android.R.string.ok)) }

@Composable
internal fun DurationPickerTitle() = Text(stringResource(R.string.duration_picker_title))

/** A field each for the minutes and the seconds; what isn't a number counts as none. */
@Composable
internal fun DurationPickerContent(seconds: MutableLongState, minutes: MutableLongState) = Row {
    OutlinedTextField(minutes.longValue.toString(), { minutes.longValue = it.toLongOrNull() ?: 0 }, Modifier.weight(1f), label = { Text(stringResource(R.string.setup_minutes)) })
    OutlinedTextField(seconds.longValue.toString(), { seconds.longValue = it.toLongOrNull() ?: 0 }, Modifier.weight(1f), label = { Text(stringResource(R.string.duration_picker_seconds)) })
}
