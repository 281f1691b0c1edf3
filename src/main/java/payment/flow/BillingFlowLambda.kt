package payment.flow

import app.callbacks.DeferredResultCallback
import app.helpers.BillingQueryTask
import app.helpers.BillingTimeoutTask
import com.google.android.gms.internal.measurement.K1_2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

class BillingFlowLambda(
    private val client: K1_2,
    private val args: com.google.gson.internal.e_2) : suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(scope: CoroutineScope): Any? {
        val cache = client.e as ButtonCacheHolder
        val task = CompletableDeferred<Any?>()
        val listener = DeferredResultCallback(11)
        listener.deferred = task
        // If a() is false, result i is recorded via f and sent straight to the listener.
        if (!cache.billingClient.a()) {
            val result = f4.i_2.i
            cache.billingClient.f(f4.g_2.a(2, 4, result))
            listener.onResult(result, args.e)
        } else if (cache.billingClient.e(BillingQueryTask(cache.billingClient, args, listener, 3), 30000L,
                BillingTimeoutTask(cache.billingClient, listener, args, 12, false),
                cache.billingClient.b()) == null) {
            val result = cache.billingClient.d()
            cache.billingClient.f(f4.g_2.a(25, 4, result))
            listener.onResult(result, args.e)
        }
        // Suspends until the listener completes the deferred.
        return task.await()
    }
}
