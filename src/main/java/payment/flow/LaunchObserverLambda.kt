/*
 * Starts the activity's event observer as a child coroutine of the given scope and returns without
 * waiting for it.
 */
package payment.flow

import com.belvitra.payment.PaymentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchObserverLambda(private val activity: PaymentActivity) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        coroutineScope.launch(block = ObserveStateLambda(activity))
    }
}
