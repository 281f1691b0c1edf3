package app.support.ui

import androidx.compose.material3.SnackbarHostState
import com.belvitra.settings.support.SupportActivity
import kotlinx.coroutines.CoroutineScope

/** Shows a fixed support message in the snackbar. */
fun supportMessageSender(
    snackbarHostState: SnackbarHostState,
    activity: SupportActivity
): suspend CoroutineScope.() -> Unit = {
    val message = activity.getString(2131821108)
    snackbarHostState.showSnackbar(message)
}
