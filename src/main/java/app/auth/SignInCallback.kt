/*
 * Handles the outcome of interactive sign-in. On success it stores the account, signs out through
 * the host activity's AuthManager, and passes the account's ID token to the login view model as an
 * AzureLoginEvent. Errors go to the LoginHost, and cancellation is only logged.
 */
package app.auth

import app.login.AzureLoginEvent
import com.belvitra.activities.MainActivity
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.exception.MsalException
import io.sentry.android.core.internal.util.c_2
import timber.log.Timber
import app.main.LoginHost

class SignInCallback(val manager: AuthManager, val owner: LoginHost) : AuthenticationCallback {
    override fun onCancel() {
        Timber.d("User cancelled login.")
        Timber.d("Microsoft login cancelled.")
    }

    override fun onSuccess(authenticationResult: IAuthenticationResult) {
        Timber.d("Successfully authenticated")
        val account = authenticationResult.account
        manager.currentAccount = account
        // The event carries the account's ID token, which is read before the sign-out below
        // begins.
        val accessToken = account!!.idToken!!
        // The cast requires the LoginHost's activity to be a MainActivity, and that activity's
        // authManager is used rather than manager.
        val activity = owner.activity as MainActivity
        val authManager = activity.authManager
        authManager.signOut(context = activity, callback = c_2(authManager, 21))

        activity.loginViewModel.onEvent(
            event = AzureLoginEvent(token = accessToken)
        )
    }


    override fun onError(exception: MsalException) {
        Timber.e(exception, "Authentication failed.")
        owner.onLoginFailed(exception)
    }
}
