/*
 * Coroutine body that passes the activity and a LaunchObserverLambda for it to Y_2.m, ignoring its
 * own scope.
 */
package payment.flow

import androidx.lifecycle.Y_2
import com.belvitra.payment.PaymentActivity
import kotlinx.coroutines.CoroutineScope

class RepeatOnLifecycleLambda(private val activity: PaymentActivity) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(y: CoroutineScope) {
        Y_2.m(
            activity,
            LaunchObserverLambda(activity)
        )
    }
}
