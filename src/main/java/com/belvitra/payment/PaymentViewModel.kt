/*
 * Runs the purchase flow. A PaymentEvent bus feeds an EventStore whose state starts from the
 * user's SMS credit, and a K1_2 collector built from the billing client and userRepository also
 * consumes the bus. init connects billingClient: setup success posts PaymentLoadingProducts, setup
 * failure posts PaymentSetupFailed, and a lost connection posts PaymentConnectionLost.
 * onPurchasesUpdated maps purchase results to events.
 */
package com.belvitra.payment

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.UserRepository
import app.flow2.EventBus
import app.flow2.EventStore
import app.tasks2.BillingConnector
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult as BillingResponse
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import payment.flow.BillingListener
import payment.flow.PaymentConnectionLost
import payment.flow.PaymentEvent
import payment.flow.PaymentHandler as K1_2
import payment.flow.PaymentIdle
import payment.flow.PaymentLoadingProducts
import payment.flow.PaymentPurchaseFailed
import payment.flow.PaymentSetupFailed
import payment.flow.PaymentState
import payment.flow.PaymentStateReducer
import payment.flow.PurchaseSuccessLambda
import timber.log.Timber

@HiltViewModel
class PaymentViewModel @Inject constructor(
    @ApplicationContext context: Context,
    userRepository: UserRepository
) : ViewModel(), PurchasesUpdatedListener {
    /**
     * Declared first because property initializers and init blocks run in declaration order, and
     * both processor and init use billingClient.
     */
    val billingClient = BillingConnector(this)

    val eventChannel = EventBus<PaymentEvent>()

    val processor = EventStore(
        eventChannel,
        PaymentState(smsCredit = userRepository.state.value?.smsCredit ?: 0, skuDetails = null)
    ).apply {
        val billingConstraints = K1_2(BillingListener(billingClient), userRepository)
        // The collector is launched before the store starts. Both run in viewModelScope, so both
        // are cancelled when the view model is cleared.
        eventChannel.launchCollector(viewModelScope, billingConstraints)
        // null takes the place where LoginViewModel passes its side effect.
        start(viewModelScope, PaymentStateReducer, null)
    }

    /**
     * Placed after processor, so the bus already has its collectors launched by the time the setup
     * callbacks post events.
     */
    init {
        // Connects to the Play billing service; the outcome is reported to onSetupFinished.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResponse) = onSetupFinished(result)

            override fun onBillingServiceDisconnected() = onEvent(PaymentConnectionLost)
        })
    }

    fun onSetupFinished(result: BillingResponse) {
        Timber.d("Billing setup finished.")
        // Response code 0 means the setup succeeded.
        if (result.responseCode == 0) onEvent(PaymentLoadingProducts)
        else onEvent(PaymentSetupFailed)
    }

    fun onEvent(event: PaymentEvent) {
        // The send runs in a new coroutine, so callers such as the billing callbacks need not
        // suspend.
        viewModelScope.launch { eventChannel.send(event) }
    }

    /**
     * The store's answer to a purchase flow (the view model's branch of the R8-merged
     * MultiPurposeCallback): 0 the purchase went through, 1 the user cancelled, anything else a
     * failure.
     */
    override fun onPurchasesUpdated(billingResult: BillingResponse, purchases: List<Purchase>?) {
        Timber.d("Purchase update.")
        when (billingResult.responseCode) {
            // Code 0 launches PurchaseSuccessLambda with this view model and the purchases list,
            // which may be null.
            0 -> viewModelScope.launch(block = PurchaseSuccessLambda(this, purchases))
            1 -> {
                Timber.d("Purchase cancelled.")
                onEvent(PaymentIdle)
            }
            else -> {
                Timber.i("Purchase failed.")
                onEvent(PaymentPurchaseFailed)
            }
        }
    }
}
