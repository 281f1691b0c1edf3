package com.belvitra.activities

import android.app.AlertDialog
import android.content.Context
import androidx.lifecycle.flowWithLifecycle
import app.login.LoginEvent
import app.login.StartupChecksCompleteEvent
import app.tab.TabIntents
import app.ui5.TokenRegistrar
import com.belvitra.login.LoginViewModel
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import common.ErrorDialogFactory
import kotlinx.coroutines.flow.onSubscription
import timber.log.Timber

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
 * What MainActivity does per login event (its onEvent, as EventCollector kind 6 has it); the other
 * events only change the screen's state.
 */
private fun onLoginEvent(activity: MainActivity, event: LoginEvent) {
    when (event) {
        // AvailabilityChecked: only NOT_AVAILABLE shows activity.authPrompt; nothing sends the
        // event in this build and the prompt is not in it.
        is LoginEvent.LoggedIn -> {
            // The comparison with true also covers a null user, so the token is requested when
            // the user is missing or has none registered yet.
            if (event.user?.hasFCMToken != true)
                fcmToken(activity).addOnCompleteListener { task ->
                    // The token is registered only on success, and a failure is just logged.
                    if (!task.isSuccessful) {
                        Timber.i(task.exception, "Fetching FCM registration token failed")
                    } else {
                        TokenRegistrar.register(activity, task.result)
                    }
                }
            TabIntents.startTab(activity)
            activity.finish()
        }
        LoginEvent.PasswordResetSent -> {
            AlertDialog.Builder(activity).setTitle("Success").setMessage("A password reset email has been sent.")
                .setPositiveButton(android.R.string.ok, null).show()
        }
        is LoginEvent.Failed -> {
            ErrorDialogFactory.create(activity, event.error).show(activity.supportFragmentManager, null)
        }
        // The Microsoft button: AuthManager signs in through MSAL with this activity as the host;
        // a token comes back to the view model as AzureLoginEvent, a failure to
        // MainActivityCallback.onLoginFailed.
        LoginEvent.AzureSignIn -> activity.authManager.signIn(activity, activity.callback)
        else -> {}
    }
}

/**
 * The FCM registration token. The default Firebase app comes from the google-services
 * configuration, which this build does not have; without it the fetch fails, as a fetch without
 * Play services does, instead of FirebaseMessaging.getInstance() throwing.
 */
private fun fcmToken(context: Context): Task<String> =
    if (FirebaseApp.getApps(context).isEmpty()) {
        Tasks.forException(IllegalStateException("Default FirebaseApp is not initialized in this process."))
    } else {
        FirebaseMessaging.getInstance().token
    }
