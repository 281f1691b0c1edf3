package io.sentry.android.core.internal.util

import app.auth.AuthCompletionCallback
import com.microsoft.identity.client.exception.MsalException
import timber.log.Timber

/**
 * An app lambda group (R8 name c_2 under a Sentry package name): [kind] selects what it does with
 * [target]. Kind 21 (target an AuthManager) ends the sign-out that follows a Microsoft sign-in
 * once its token is captured (SignInCallback): nothing more is to be done, a failure is logged.
 */
class c_2(@JvmField val target: Any?, @JvmField val kind: Int) : AuthCompletionCallback {
    override fun onSuccess() {
    }

    override fun onError(e: MsalException) {
        Timber.e(e, "Failed to sign out.")
    }
}
