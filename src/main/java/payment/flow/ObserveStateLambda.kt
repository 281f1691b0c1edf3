/*
 * Feeds every event from the view model's event flow to an EventCollector for the activity.
 */
package payment.flow

import app.settings.ui.EventCollector
import com.belvitra.payment.PaymentActivity
import kotlinx.coroutines.CoroutineScope

class ObserveStateLambda(private val activity: PaymentActivity) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(x: CoroutineScope) {
        // Suspends until the flow ends or the coroutine is cancelled.
        activity.viewModel
            .eventChannel
            .eventFlow
            .collect(EventCollector(activity,13))
    }
}
