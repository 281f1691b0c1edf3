package com.belvitra.payment

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.activity.BaseRequestHandler
import app.activity.ResumeSource
import app.billing.BillingResponse
import app.flow2.EventBus
import app.flow2.EventStore
import app.loader.LoaderContinuation
import app.tasks2.BillingConnector
import app.tasks2.BillingLogger
import app.tasks2.BillingResults
import app.tasks2.BillingServiceConnection
import com.google.android.gms.internal.measurement.K1_2
import com.google.android.gms.internal.play_billing.p_2
import com.microsoft.identity.common.internal.broker.b_2
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import payment.flow.BillingListener
import payment.flow.PaymentEvent
import payment.flow.PaymentLoadingProducts
import payment.flow.PaymentSetupFailed
import payment.flow.PaymentState
import payment.flow.PaymentStateReducer
import timber.log.Timber

@HiltViewModel
class PaymentViewModel @Inject constructor(
    @ApplicationContext context: Context,
    userRepository: ResumeSource
) : ViewModel() {
    val billingClient = BillingConnector(LoaderContinuation(8), context, b_2(this, 27))

    val eventChannel = EventBus<PaymentEvent>()

    val processor = EventStore(
        eventChannel,
        PaymentState(availableSmsCredits = (userRepository as BaseRequestHandler).state.value?.smsCredit ?: 0)
    ).apply {
        // The billing listener subscribes to the same channel as the reducer, which runs with no
        // side effect of its own.
        val billingConstraints = K1_2(BillingListener(billingClient), userRepository)
        eventChannel.subscribe(viewModelScope, billingConstraints)
        start(viewModelScope, PaymentStateReducer::reducer, null)
    }

    init {
        // Connects to the Play billing service; the outcome is reported to onSetupFinished.
        run connect@{
            // A client that is already ready reports success at once, and no new bind is
            // attempted.
            if (billingClient.isReady()) {
                p_2.d("BillingClient", "Service connection is valid. No need to re-initialize.")
                billingClient.logSuccess(BillingLogger.success(6))
                onSetupFinished(BillingResults.ready)
            } else if (billingClient.connectionState == 1) {
                // 1: connecting
                p_2.e("BillingClient", "Client is already in the process of connecting to billing service.")
                val result = BillingResults.alreadyConnecting
                billingClient.logFailure(BillingLogger.failure(37, 6, result))
                onSetupFinished(result)
            } else if (billingClient.connectionState == 3) {
                // 3: closed
                p_2.e(
                    "BillingClient",
                    "Client was already closed and can't be reused. Please create another instance."
                )
                val result = BillingResults.clientClosed
                billingClient.logFailure(BillingLogger.failure(38, 6, result))
                onSetupFinished(result)
            } else {
                // Marked as connecting before binding, so a second setup on this client in the
                // meantime takes the connecting branch.
                billingClient.connectionState = 1
                p_2.d("BillingClient", "Starting in-app billing setup.")
                billingClient.serviceConnection = BillingServiceConnection(billingClient, this@PaymentViewModel)
                val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                intent.setPackage("com.android.vending")
                // Only the first matching service is tried, and it must belong to the Play Store
                // package; every other outcome falls through to the unavailable result.
                val services = billingClient.context.packageManager.queryIntentServices(intent, 0)
                // Stays 1 only when a service is found but has no serviceInfo.
                var errorCode = 1
                if (services != null && services.isNotEmpty()) {
                    val serviceInfo = services[0].serviceInfo
                    if (serviceInfo != null) {
                        val packageName = serviceInfo.packageName
                        val name = serviceInfo.name
                        if ("com.android.vending" == packageName && name != null) {
                            val component = ComponentName(packageName, name)
                            val bindIntent = Intent(intent)
                            bindIntent.component = component
                            bindIntent.putExtra("playBillingLibraryVersion", billingClient.libraryVersion)
                            // A successful bind returns here without reporting a result, skipping
                            // the failure path below.
                            if (billingClient.context.bindService(bindIntent, billingClient.serviceConnection, 1)) {
                                p_2.d("BillingClient", "Service was bonded successfully.")
                                return@connect
                            }
                            p_2.e("BillingClient", "Connection to Billing service is blocked.")
                            errorCode = 39
                        } else {
                            p_2.e("BillingClient", "The device doesn't have valid Play Store.")
                            errorCode = 40
                        }
                    }
                } else {
                    errorCode = 41
                }
                // Reset from connecting, so a failed bind does not leave this client looking
                // mid-connection.
                billingClient.connectionState = 0
                p_2.d("BillingClient", "Billing service unavailable on device.")
                val result = BillingResults.serviceUnavailable
                billingClient.logFailure(BillingLogger.failure(errorCode, 6, result))
                onSetupFinished(result)
            }
        }
    }

    /**
     * Only response code 0 moves on to loading products; every other code, including the failures
     * above, yields PaymentSetupFailed.
     */
    fun onSetupFinished(result: BillingResponse) {
        Timber.b("Billing setup finished.")
        // Response code 0 means the setup succeeded.
        if (result.responseCode == 0) onEvent(PaymentLoadingProducts)
        else onEvent(PaymentSetupFailed)
    }

    fun onEvent(event: PaymentEvent) {
        // Sent from a coroutine, so callers never suspend.
        viewModelScope.launch { eventChannel.send(event) }
    }
}
