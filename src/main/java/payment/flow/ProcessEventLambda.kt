/*
 * Coroutine body that forwards one stored event to the view model's event channel and ignores the
 * scope.
 */
package payment.flow

import com.belvitra.payment.PaymentViewModel
import kotlinx.coroutines.CoroutineScope

class ProcessEventLambda(private val viewModel: PaymentViewModel, private val event: PaymentEvent) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.eventChannel.invoke(event)
    }
}
