/*
 * Receives the result of loading the signed-in account after the client app is created, stores it
 * on AuthManager, and then reports success or failure to the wrapped AuthCallback. When the
 * account has changed from an earlier one, the earlier account is signed out before anything is
 * reported.
 */
package app.auth

import android.content.Context
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.exception.MsalException

class AccountLoadCallback(val manager: AuthManager, val callback: AuthCallback, val app: ISingleAccountPublicClientApplication, val context: Context) :
    ISingleAccountPublicClientApplication.CurrentAccountCallback {
    override fun onAccountLoaded(account: IAccount?) {
        // A null account is stored too, so the next signIn pass skips the sign-out step.
        manager.currentAccount = account
        callback.onSuccess()
    }

    override fun onAccountChanged(
        priorAccount: IAccount?,
        currentAccount: IAccount?
    ) {
        if (priorAccount != null) {
            // The previous account is signed out first; the reporter carries the state forward.
            manager.signOut(context, AccountSwitchCallback(manager, currentAccount, callback))
        } else {
            manager.currentAccount = currentAccount
            callback.onSuccess()
        }
    }

    override fun onError(exception: MsalException) {
        callback.onError(exception = exception)
    }
}
