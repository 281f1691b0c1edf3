package app.auth

import com.microsoft.identity.client.exception.MsalException

/**
 * Hears how a Microsoft sign-out (AuthManager.signOut) ended. Having no account to sign out counts
 * as success (SignOutListener).
 */
interface AuthCompletionCallback {
    fun onSuccess()

    fun onError(e: MsalException)
}
