/*
 * Holds the client app and the signed-in account, and drives sign-in and sign-out as a chain of
 * asynchronous callbacks. signIn is re-entered from AuthResultCallback, and each pass takes one
 * step: create the app, clear any existing account, then start interactive sign-in. The callbacks
 * write app and currentAccount back onto this object, so those two fields decide which branch the
 * next call takes.
 */
package app.auth

import android.app.Activity
import android.content.Context
import app.session.PendingSignOutCallback
import com.belvitra.R
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.SignInParameters
import app.main.LoginHost

class AuthManager(val activity: Activity) {

    var app: ISingleAccountPublicClientApplication? = null
    var currentAccount: IAccount? = null

    companion object {
        /**
         * These are the scopes requested by the interactive sign-in in signIn.
         */
        val SCOPES = listOf("user.read","email")
    }

    fun signIn(
        context: Context,
        callback: LoginHost
    ) {
        // Trace with a cached account: app is null, so the app is created. The account loads into
        // currentAccount, and AuthResultCallback calls signIn again. The account is then signed
        // out and cleared, and signIn runs a third time and reaches the interactive branch.
        // Without a cached account, the middle pass is skipped.
        when {
            app == null -> {
                PublicClientApplication.createSingleAccountPublicClientApplication(
                    context,
                    R.raw.auth_config_single_account,
                    AppCreatedListener(
                        manager = this,
                        callback = AuthResultCallback(
                            manager = this,
                            context = context,
                            signInCallback = callback,
                            mode = 0
                        ),
                        context = context
                    )
                )
                return
            }
            currentAccount != null -> {
                signOut(context = context, callback = AuthResultCallback(
                    manager = this,
                    context = context,
                    signInCallback = callback,
                    mode = 1
                ))
                return
            }
            else -> {
                app!!.signIn(
                    SignInParameters.builder()
                        .withActivity(activity)
                        .withScopes(SCOPES)
                        .withCallback(SignInCallback(manager = this,owner = callback))
                        .build()
                )
                return
            }
        }

    }

    fun signOut(context: Context, callback: AuthCompletionCallback) {
        when {
            // Without an app, one is created first, and PendingSignOutCallback receives the
            // account-load result together with the caller's callback.
            app == null -> {
                PublicClientApplication.createSingleAccountPublicClientApplication(
                    context,
                    R.raw.auth_config_single_account,
                    AppCreatedListener(
                        manager = this,
                        callback = PendingSignOutCallback(this, context, callback),
                        context = context
                        )
                )
            }
            else -> {
                app!!.signOut(SignOutListener(manager = this, callback = callback))
            }
        }
    }
}
