package app.ui5

import androidx.compose.runtime.Composer
import app.ui.ErrorDialog
import com.belvitra.core.data.endpoints.Error
import composebridge.callComposable

/**
 * The error dialog that decompiled screens call in compiled form, show(error, onRetry, onDismiss,
 * composer, changed, defaults) (`ComparisonsKt.a` in the first commit, an R8 host name). Its
 * readable form, ComposeScreens.ErrorDialog, is outside the build (see README); this hands on to
 * the app's error dialog, app.ui.ErrorDialog.
 */
object ErrorDialogs {
    @JvmStatic
    fun show(error: Error, onRetry: (() -> Unit)?, onDismiss: () -> Unit, composer: Composer, changed: Int, defaults: Int) {
        callComposable(composer) { ErrorDialog(error, onRetry, onDismiss) }
    }
}
