/*
 * Coroutine body that logs a purchase success and reports the purchases, possibly null, to the
 * view model as a PurchaseUpdateEvent.
 */
package payment.flow

import com.android.billingclient.api.Purchase
import com.belvitra.payment.PaymentViewModel
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class PurchaseSuccessLambda(private val viewModel: PaymentViewModel, private val purchases: List<Purchase>?) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(x: CoroutineScope) {
        Timber.i("Purchase success.")
        viewModel.onEvent(PurchaseUpdateEvent(purchases))
    }
}
