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
import androidx.compose.material3.AlertDialog as AlertDialog3
import androidx.compose.material3.Text as Text3
import androidx.compose.material3.TextButton as TextButton3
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

/** The app's dialog around [content], which [onDismiss] closes. */
@Composable
fun AppDialog(onDismiss: () -> Unit, content: @Composable () -> Unit) = Dialog(onDismissRequest = onDismiss) { Surface { content() } }

/**
 * A failed call: its message (the server's where it sent one) with OK, which dismisses, and a
 * retry where a caller offers one and the error allows it.
 */
@Composable
fun ErrorDialog(error: Error, onRetry: (() -> Unit)? = null, onDismiss: () -> Unit) = AlertDialog3(
    onDismissRequest = onDismiss,
    confirmButton = { TextButton3(onClick = onDismiss) { Text3(stringResource(android.R.string.ok)) } },
    dismissButton = if (onRetry != null && error.isRetryable()) {
        { TextButton3(onClick = { onRetry(); onDismiss() }) { Text3(stringResource(R.string.pin_error_retry)) } }
    } else null,
    text = { Text3((error as? ApiError)?.response?.let { it.message ?: it.error ?: it.title } ?: error.toString()) },
)
