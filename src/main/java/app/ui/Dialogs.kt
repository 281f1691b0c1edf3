package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.material.Surface
import app.R
import app.network.ApiError
import com.belvitra.core.data.endpoints.Error

/** The app's alert dialog: a title, a text and one confirming button. */
@Composable
fun AppAlertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    title: @Composable () -> Unit,
    text: @Composable () -> Unit,
) = AlertDialog(onDismissRequest = onDismissRequest, confirmButton = confirmButton, title = title, text = text)

/** A dialog that can't be dismissed, showing [message] beside a spinner while work runs. */
@Composable
fun LoadingDialog(message: String) = Dialog(onDismissRequest = {}) {
    Surface {
        Row(Modifier.padding(24.dp), verticalAlignment = Alignment.CenterVertically) {
            CircularProgressIndicator()
            Text(message, Modifier.padding(start = 16.dp))
        }
    }
}

/**
 * A failed call: the server's message (else the failure's own), with a retry where the error
 * allows one, and OK to dismiss.
 */
@Composable
fun ErrorDialog(error: Error, onRetry: () -> Unit, onDismiss: () -> Unit) = AlertDialog(
    onDismissRequest = onDismiss,
    title = { Text((error as? ApiError)?.response?.title ?: stringResource(R.string.pin_error_title)) },
    text = { Text((error as? ApiError)?.response?.message ?: error.toString()) },
    confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.ok)) } },
    dismissButton = if (error.isRetryable()) {
        { TextButton(onClick = { onRetry(); onDismiss() }) { Text(stringResource(R.string.pin_error_retry)) } }
    } else null,
)
