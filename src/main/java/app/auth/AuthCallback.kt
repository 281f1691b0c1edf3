package app.auth

import com.microsoft.identity.client.exception.MsalException

/**
 * Hears how one step of a Microsoft sign-in ended (the application created and its account
 * loaded): AuthManager takes the next step on success.
 */
interface AuthCallback {
    fun onSuccess()

    fun onError(exception: MsalException)
}
