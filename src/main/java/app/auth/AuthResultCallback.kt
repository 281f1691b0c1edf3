/*
 * Continues AuthManager.signIn after an asynchronous step. Mode 0 follows app creation and account
 * loading, and any other mode follows a sign-out.
 */
package app.auth

import android.content.Context
import com.microsoft.identity.client.exception.MsalException
import timber.log.Timber
import app.main.LoginHost

class AuthResultCallback(val manager: AuthManager, val context: Context, val signInCallback: LoginHost,  val mode: Int) : AuthCallback, AuthCompletionCallback {

    override fun onSuccess() {
        // Both modes re-enter signIn, and the state the previous step left on the manager picks
        // the next branch.
        when (mode) {
            0 -> {
                manager.signIn(context = context, callback = signInCallback)
            }
            else -> {
                manager.signIn(context = context, callback = signInCallback)
            }
        }
    }

    override fun onError(e: MsalException) {
        when (mode) {
            0 -> {
                // Only mode 0 logs the error before reporting it to the LoginHost.
                Timber.d(e)
                signInCallback.onLoginFailed(e)
            }
            else -> {
                signInCallback.onLoginFailed(e)
            }
        }
    }
}
