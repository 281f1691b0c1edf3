/*
 * Handles creation of the single-account client app. It stores the app on AuthManager, then asks
 * the app for its current account. That result arrives in an AccountLoadCallback that shares the
 * same manager, callback and context. Creation errors go straight to the wrapped callback.
 */
package app.auth

import android.content.Context
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.exception.MsalException

class AppCreatedListener(
    val manager: AuthManager,
    val callback: AuthCallback,
    val context: Context
) : IPublicClientApplication.ISingleAccountApplicationCreatedListener {

    override fun onCreated(application: ISingleAccountPublicClientApplication?) {
        application!!.also { a ->
            manager.app = a
            // Accounts are loaded asynchronously. They will be present in the callback.
            a.getCurrentAccountAsync(
                AccountLoadCallback(
                    manager = manager,
                    callback = callback,
                    app = a,
                    context = context
                )
            )
        }
    }

    override fun onError(exception: MsalException?) {
        callback.onError(exception = exception!!)
    }

}
