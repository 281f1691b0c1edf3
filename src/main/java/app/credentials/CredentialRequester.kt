/*
 * Turns a callback-based credential provider call into a suspend function. getCredential suspends
 * and gives the coroutine to a CredentialCallback, which is passed either to the provider or to
 * the error path. A CancellationSignal links coroutine cancellation to the provider request.
 */
package app.credentials

import android.content.Context
import android.os.Build
import android.os.CancellationSignal

import app.spans.ProviderFactory

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Gets a credential for a request from the platform provider on API 34 and above when it is
 * available on the device, otherwise from the provider made by [ProviderFactory].
 */

internal interface CredentialRequester {

    companion object {

        suspend fun getCredential(context: Context, data: LocationPayload): GetCredentialResponse? {
            return suspendCancellableCoroutine { coroutine ->

                // Cancelling the coroutine cancels the pending provider request.
                val cancel = CancellationSignal()
                // Mode 0 makes the action cancel the signal on every invocation, whatever the
                // cause.
                coroutine.invokeOnCancellation(CancelSignalAction(cancel, 0))

                val callback = CredentialCallback<GetCredentialResponse, GetCredentialException>(coroutine)
                val executor = RequestOptions(1)

                val factory = ProviderFactory().apply {
                    setContext(context)
                }
                val provider = when {

                    // On API 34 and above, the platform provider is used if it reports itself
                    // available on the device; otherwise the factory's provider is used.
                    Build.VERSION.SDK_INT >= 34 -> {
                        val client = PlatformProvider(context)
                        (if (client.isAvailableOnDevice()) client else null) ?: factory.createProvider()
                    }

                    Build.VERSION.SDK_INT <= 33 -> factory.createProvider()

                    else -> null

                }

                // If no provider is found, the configuration error goes to the same callback that
                // provider results use.
                if (provider == null) {
                    callback.onError(
                        ConfigurationException(
                            "getCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added",
                            "androidx.credentials.TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION"
                        )
                    )
                } else {
                    // The provider receives the signal registered above, so cancelling the
                    // coroutine cancels this request.
                    provider.onGetCredential(
                        context,
                        data,
                        cancel,
                        executor,
                        callback
                    )
                }

            }
        }
    }
}
