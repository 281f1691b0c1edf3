package app.ui5

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.network.ApiError
import com.belvitra.core.data.endpoints.Error
import composebridge.callComposable

/**
 * The error dialog that decompiled screens call in compiled form, show(error, onRetry, onDismiss,
 * composer, changed, defaults) (`ComparisonsKt.a` in the first commit, an R8 host name). Its
 * readable form, ComposeScreens.ErrorDialog, is outside the build (see README); this is the dialog
 * of the profile screen's rewrite, kept in its place: the error's message (the server's where it
 * sent one) with OK, which dismisses. No caller in the build passes onRetry, so no retry is offered.
 */
object ErrorDialogs {
    @JvmStatic
    fun show(error: Error, onRetry: (() -> Unit)?, onDismiss: () -> Unit, composer: Composer, changed: Int, defaults: Int) {
        val message = (error as? ApiError)?.response?.let { it.message ?: it.error ?: it.title } ?: error.toString()
        callComposable(composer) {
            AlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.ok)) } },
                text = { Text(message) },
            )
        }
    }
}
