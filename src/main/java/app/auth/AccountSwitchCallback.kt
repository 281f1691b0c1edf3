package app.auth

import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.exception.MsalException

/**
 * Ends the sign-out of the prior account when MSAL reports an account change
 * (AccountLoadCallback.onAccountChanged): once it is signed out, [account] becomes the current one
 * and [callback] goes on. Errors leave the current account unchanged.
 */
class AccountSwitchCallback(
    private val manager: AuthManager,
    private val account: IAccount?,
    private val callback: AuthCallback,
) : AuthCompletionCallback {
    override fun onSuccess() {
        // The account is set before the callback is told, so the next step reads the new account.
        manager.currentAccount = account
        callback.onSuccess()
    }

    override fun onError(e: MsalException) {
        /* do nothing */
    }
}
