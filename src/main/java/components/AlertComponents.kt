/*
 * Small Material pieces of the alert screen: a button and hint for the emergency number, an icon
 * row, a dialog asking for more minutes, an offline banner and a tracking notice. Each one is
 * stateless apart from the dialog's typed text; what a tap does is left to the caller's callbacks,
 * and several take their colour from the caller.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvitra.R
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

/** Opens the dialler at the emergency number. */
@Composable
fun CallEmergencyButton(color: Color, onClick: () -> Unit) =
    OutlinedButton(onClick = onClick, Modifier.fillMaxWidth()) { Text(stringResource(R.string.alert_call_emergency), color = color) }

/** The number that [CallEmergencyButton] calls. */
@Composable
fun EmergencyNumberHint(color: Color) =
    Text(stringResource(R.string.alert_emergency_hint, stringResource(R.string.alert_emergency_number)), color = color, style = MaterialTheme.typography.caption)

/** An icon and its text on one row. */
@Composable
fun IconTextRow(modifier: Modifier, icon: Painter, text: String, contentDescription: String, color: Color) =
    Row(modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        // The icon takes the same colour as the text; contentDescription is what accessibility
        // services read for it.
        Icon(icon, contentDescription, tint = color)
        // Keeps 8dp between the icon and its text.
        Spacer(Modifier.width(8.dp))
        Text(text, color = color)
    }

/** Asks for how many more minutes the activity goes on; a whole number above zero resumes it. */
@Composable
fun PublishDialog(onDismiss: () -> Unit, onPublish: (Duration) -> Unit) {
    // rememberSaveable keeps the typed text across configuration changes; it starts empty.
    var minutes by rememberSaveable { mutableStateOf("") }
    // "15" gives 15 minutes; "", "abc", "0", "-3" and digits too large for an Int all give null.
    val duration = minutes.toIntOrNull()?.takeIf { it > 0 }?.minutes
    // Confirm is enabled only when duration is not null, so the !! holds on a click; it publishes
    // first and then dismisses. Cancel and a tap outside only dismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { onPublish(duration!!); onDismiss() }, enabled = duration != null) { Text(stringResource(R.string.alert_resume)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } },
        title = { Text(stringResource(R.string.alert_resume)) },
        text = {
            OutlinedTextField(minutes, { minutes = it }, label = { Text(stringResource(R.string.alert_resume_minutes)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
        },
    )
}

/** Says that the device has no network, so the alert waits for one. */
@Composable
fun StatusBanner() = Text(
    stringResource(R.string.alert_offline),
    Modifier.fillMaxWidth().background(MaterialTheme.colors.error).padding(8.dp),
    color = MaterialTheme.colors.onError,
    textAlign = TextAlign.Center,
)

/** Says that the user's location goes on being tracked. */
@Composable
fun TrackingNotice() =
    Text(stringResource(R.string.alert_tracking_notice), color = MaterialTheme.colors.onBackground, textAlign = TextAlign.Center, style = MaterialTheme.typography.caption)
