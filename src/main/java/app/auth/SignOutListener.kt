/*
 * Completes AuthManager.signOut. A successful sign-out clears the stored account before reporting
 * success, and any other error is logged and passed on.
 */
package app.auth

import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import timber.log.Timber

class SignOutListener(
    val manager: AuthManager,
    val callback: AuthCompletionCallback
) :
    ISingleAccountPublicClientApplication.SignOutCallback {
    override fun onSignOut() {
        manager.currentAccount = null
        callback.onSuccess()
    }

    override fun onError(exception: MsalException) {
        // Having no account to sign out counts as success, but currentAccount is left as it was.
        if (exception.errorCode == "no_current_account") {
            callback.onSuccess()
            return
        }
        Timber.e(exception, "Failed to sign out.")
        callback.onError(e = exception)
    }
}
