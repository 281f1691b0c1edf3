/*
 * Shows an app-update prompt in Compose. AppVersionDialog collects the view model's versionState
 * and passes the current UpdateState to AppVersionDialogContent. That function renders exactly one
 * of four things: a required-update dialog, an optional-update dialog, a loading screen or the
 * wrapped app content. executeRequest is separate: it links an EventHandler and a
 * WeakCompleterFuture to each other, lets the listener attach, and returns the future, already
 * failed if attaching throws.
 */
package app.ui5

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.belvitra.login.appversion.AppVersionViewModel
import app.future.AsyncListener
import app.future.EventHandler
import app.future.NoSetExceptionFuture
import app.future.WeakCompleterFuture
import app.status.LoadingState
import app.update.ContactsScreenAction
import app.update.UpdateState

@Composable
fun AppVersionDialog(
    model: AppVersionViewModel = viewModel(),
    onReject: () -> Unit,
    onUpdate: () -> Unit,
    content: @Composable () -> Unit
) {
    // collectAsState turns the flow into Compose state, so each new UpdateState recomposes the
    // dialog.
    val updateState by model.versionState.collectAsState()
    AppVersionDialogContent(
        updateState,
        onReject,
        onUpdate,
        content
    )
}

@Composable
fun AppVersionDialogContent(
    updateState: UpdateState,
    onReject: () -> Unit,
    onUpdate: () -> Unit,
    content: @Composable () -> Unit
) {
    val context = LocalContext.current
    // Branches are checked in order, so when updateRequired and updateAvailable are both true only
    // the required dialog appears, and the loading screen or content shows only when neither flag
    // is set.
    when {
        // If update is required, show the mandatory alert message
        updateState.updateRequired -> {
            // Tapping outside the dialog calls onReject, the same as the cancel button.
            AlertDialog(
                onDismissRequest = onReject,
                confirmButton = {
                    TextButton(onClick = onUpdate) {
                        Text(text = stringResource(android.R.string.ok))
                    }
                },
                dismissButton = {
                    TextButton(onClick = onReject) {
                        Text(text = stringResource(android.R.string.cancel))
                    }
                },
                title = { Text(text = "Update Required") },
                text = {
                    val appName = context.applicationInfo.loadLabel(context.packageManager)
                    Text(text = "A new version of $appName is available. Please update to continue using the app.")
                },
            )
        }

        // Otherwise, if an update is available, show the optional alert message
        updateState.updateAvailable -> {
            // Keyed on updateState, so the same dismiss action is reused until the state changes.
            val onDismissRequest = remember(updateState) {
                ContactsScreenAction(state = updateState)
            }
            AlertDialog(
                onDismissRequest = onDismissRequest,
                confirmButton = {
                    TextButton(onClick = onUpdate) {
                        Text(text = stringResource(android.R.string.ok))
                    }
                },
                dismissButton = {
                    TextButton(onClick = ContactsScreenAction(state = updateState)) {
                        Text(text = stringResource(android.R.string.cancel))
                    }
                },
                title = { Text(text = "New Feature(s) Available") },
                text = { Text(text = "A new version of the app is available.") },
            )
        }

        // Wait until loading is done before showing the content
        updateState.load is LoadingState -> LoadingScreen(2131821311)

        // Otherwise, render the rest of the app
        else -> content()
    }
}

fun executeRequest(listener: AsyncListener): WeakCompleterFuture {
    val eventHandler = EventHandler()
    eventHandler.completionFuture = NoSetExceptionFuture()
    val f = WeakCompleterFuture(eventHandler)
    // Each side links to the other: the handler holds the same future that the caller receives.
    eventHandler.future = f
    // The listener's class serves as the tag unless attach() returns one
    eventHandler.tag = listener.javaClass
    try {
        val subscriberClass = listener.attach(eventHandler)
        if (subscriberClass != null) {
            eventHandler.tag = subscriberClass
        }
    } catch (exception: Exception) {
        // If attach throws, the tag stays the listener's class and the exception is stored on the
        // future's delegate, so the caller gets an already failed future instead of an exception.
        f.delegate.setException(exception)
    }
    return f
}
