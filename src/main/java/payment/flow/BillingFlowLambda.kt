/*
 * Runs a SKU details query on the billing client and suspends until its callback answers,
 * returning the answer.
 */
package payment.flow

import app.tasks2.SkuDetailsResult
import com.android.billingclient.api.SkuDetailsParams
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

class BillingFlowLambda(
    private val client: PaymentHandler,
    private val args: SkuDetailsParams) : suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(scope: CoroutineScope): Any? {
        val cache = client.billing
        // Completed once by the callback with the response and a copied details list, or null when
        // the client reports no list.
        val task = CompletableDeferred<Any?>()
        // The client's answer completes the deferred as the query's result.
        cache.billingClient.querySkuDetailsAsync(args) { result, details ->
            task.complete(SkuDetailsResult(result, details?.let { ArrayList<Any>(it) }))
        }
        // Suspends the caller until the callback fires, with no timeout.
        return task.await()
    }
}
