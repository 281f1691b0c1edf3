// Stand-in for MSAL for Android (com.microsoft.identity.client:msal): the single-account public
// client application and its callbacks, with only the members the app calls (app/auth). MSAL
// itself is not used here: its common library needs a package that is not served, and a real
// sign-in needs a registered app, a browser or broker and Microsoft's account service, none of
// which this host has. The stand-in reads the app's configuration resource as MSAL does, keeps no
// account (so none is loaded and sign-out finds none), and every interactive sign-in ends in the
// callback's onError. Results are delivered on the main thread, as MSAL delivers them.
package com.microsoft.identity.client

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.microsoft.identity.client.exception.MsalClientException
import com.microsoft.identity.client.exception.MsalException
import org.json.JSONObject

/** A signed-in Microsoft account. */
interface IAccount {
    val idToken: String?
}

/** The result of a successful sign-in. */
interface IAuthenticationResult {
    val account: IAccount
}

/** Hears how an interactive sign-in ended. */
interface AuthenticationCallback {
    fun onSuccess(authenticationResult: IAuthenticationResult)

    fun onError(exception: MsalException)

    fun onCancel()
}

interface IPublicClientApplication {
    interface ISingleAccountApplicationCreatedListener {
        fun onCreated(application: ISingleAccountPublicClientApplication?)

        fun onError(exception: MsalException?)
    }
}

interface ISingleAccountPublicClientApplication : IPublicClientApplication {
    interface CurrentAccountCallback {
        fun onAccountLoaded(account: IAccount?)

        fun onAccountChanged(priorAccount: IAccount?, currentAccount: IAccount?)

        fun onError(exception: MsalException)
    }

    interface SignOutCallback {
        fun onSignOut()

        fun onError(exception: MsalException)
    }

    fun getCurrentAccountAsync(callback: CurrentAccountCallback)

    fun signIn(parameters: SignInParameters)

    fun signOut(callback: SignOutCallback)
}

/** What an interactive sign-in asks for: the activity to prompt from, the scopes, the callback. */
class SignInParameters private constructor(
    val activity: Activity?,
    val scopes: List<String>,
    val callback: AuthenticationCallback?,
) {
    class Builder {
        private var activity: Activity? = null
        private var scopes: List<String> = emptyList()
        private var callback: AuthenticationCallback? = null

        fun withActivity(activity: Activity) = apply { this.activity = activity }

        fun withScopes(scopes: List<String>) = apply { this.scopes = scopes }

        fun withCallback(callback: AuthenticationCallback) = apply { this.callback = callback }

        fun build() = SignInParameters(activity, scopes, callback)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class PublicClientApplication private constructor() {
    companion object {
        private val main = Handler(Looper.getMainLooper())

        /**
         * Reads the configuration resource [configFileResourceId] (MSAL's JSON); a configuration
         * that can't be read or is not for single-account mode is an error, else the application
         * is created.
         */
        @JvmStatic
        fun createSingleAccountPublicClientApplication(
            context: Context,
            configFileResourceId: Int,
            listener: IPublicClientApplication.ISingleAccountApplicationCreatedListener,
        ) {
            val error = try {
                val config = context.resources.openRawResource(configFileResourceId).bufferedReader().use { JSONObject(it.readText()) }
                if (config.optString("account_mode") == "SINGLE") null
                else MsalClientException("invalid_parameter", "AccountMode in the configuration is not set to single.")
            } catch (e: Exception) {
                MsalClientException("io_error", "Unable to read the configuration: $e")
            }
            main.post {
                if (error != null) listener.onError(error) else listener.onCreated(SingleAccountApplication())
            }
        }
    }

    /** An application that holds no account: nothing has signed in on this host. */
    private class SingleAccountApplication : ISingleAccountPublicClientApplication {
        override fun getCurrentAccountAsync(callback: ISingleAccountPublicClientApplication.CurrentAccountCallback) {
            main.post { callback.onAccountLoaded(null) }
        }

        override fun signIn(parameters: SignInParameters) {
            main.post {
                parameters.callback?.onError(
                    MsalClientException("no_account_service", "No Microsoft account service is reachable from this host."),
                )
            }
        }

        override fun signOut(callback: ISingleAccountPublicClientApplication.SignOutCallback) {
            main.post { callback.onError(MsalClientException("no_current_account", "There is no signed-in account.")) }
        }
    }
}
