/*
 * Shows a blocking error dialog and runs a connection call, wrapping timeout failures together
 * with the request context they came from.
 */
package app.ui5

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.connection.ConnectionCall
import app.errors.ExceptionWrapper
import app.request.RequestContext
import kotlinx.coroutines.yield
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException

@Composable
fun ErrorMessage(text: String) {
    // The dismiss callback does nothing, and back presses and outside taps are disabled, so the
    // dialog stays up until the caller stops composing it.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        Text(text)
    }
}

// Timeouts are rethrown wrapped with the request they belong to; any other failure is rethrown as is.
suspend fun invokeWithRetry(connection: HttpURLConnection, request: RequestContext, call: ConnectionCall): Any {
  try {
    return call.invoke(connection)
  }
  catch (x: Throwable) {
      // yield throws CancellationException here if the coroutine was cancelled, so cancellation
      // takes precedence over classifying the failure.
      yield()
      // A ConnectException counts as a timeout only when its message contains "timed out"; a null
      // message never matches.
      if (x is SocketTimeoutException
            || (x is ConnectException && x.message?.contains("timed out") == true)
        ) {
            throw ExceptionWrapper(request, x)
        } else
            throw x
    }
}
