package app.session

import android.content.Context
import app.auth.AuthCallback
import app.auth.AuthCompletionCallback
import app.auth.AuthManager
import com.microsoft.identity.client.exception.MsalException

/**
 * A sign-out asked for before the Microsoft application existed (AuthManager.signOut): once the
 * application is created and its account loaded, the sign-out runs with the caller's [callback];
 * a failure to create it is the sign-out's failure.
 */
class PendingSignOutCallback(
    private val manager: AuthManager,
    private val context: Context,
    private val callback: AuthCompletionCallback,
) : AuthCallback {
    override fun onSuccess() {
        manager.signOut(context, callback)
    }

    override fun onError(exception: MsalException) {
        callback.onError(exception)
    }
}
