package com.belvitra.activities

import android.app.AlertDialog
import androidx.lifecycle.flowWithLifecycle
import app.login.LoginEvent
import app.login.StartupChecksCompleteEvent
import com.belvitra.login.LoginViewModel
import kotlinx.coroutines.flow.onSubscription

/**
 * Collects the login events of [viewModel] while [context] is started and acts on those meant for
 * the activity. Once the activity listens, it reports the startup checks complete, which lets the
 * login screen leave its loading state (or load the stored user).
 */
internal suspend fun MainActivityFlowCollector(context: MainActivity, viewModel: LoginViewModel) {
    // Sent once per activity: a new subscription after a stop and start does not restart login.
    var started = false
    viewModel.eventChannel.events
        .onSubscription {
            if (!started) {
                started = true
                viewModel.onEvent(StartupChecksCompleteEvent)
            }
        }
        .flowWithLifecycle(context.lifecycle)
        .collect { event -> onLoginEvent(context, event) }
}

/**
 * What MainActivity does per login event; the other events only change the screen's state.
 */
private fun onLoginEvent(activity: MainActivity, event: LoginEvent) {
    when (event) {
        LoginEvent.PasswordResetSent -> {
            AlertDialog.Builder(activity).setTitle("Success").setMessage("A password reset email has been sent.")
                .setPositiveButton(android.R.string.ok, null).show()
        }
        // LoggedIn: the home screen (TabActivity) and the push-token registration, and Failed:
        // the error dialog (ErrorDialogFactory), are not in this build yet.
        else -> {}
    }
}
