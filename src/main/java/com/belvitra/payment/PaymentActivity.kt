/*
 * Hosts the credit purchase screen and reacts to payment events. onCreate sets
 * PaymentScreenContent, then collects the view model's eventChannel.eventFlow while the activity
 * is started and passes each event to onEvent. onEvent drives the progress dialog from
 * DialogController and shows AlertDialogs for failures and for success. It starts the billing flow
 * through viewModel.billingClient for PaymentLaunchPurchase, and it finishes on PaymentClose or
 * once the user confirms success.
 */
package com.belvitra.payment

import android.app.AlertDialog
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.activity.ProfileState
import app.flow2.DialogController
import com.android.billingclient.api.BillingFlowParams
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import payment.flow.PaymentClose
import payment.flow.PaymentConnectionLost
import payment.flow.PaymentEvent
import payment.flow.PaymentLaunchPurchase
import payment.flow.PaymentLoadingProducts
import payment.flow.PaymentProductsFailed
import payment.flow.PaymentProductsLoaded
import payment.flow.PaymentPurchaseCompleted
import payment.flow.PaymentPurchaseFailed
import payment.flow.PaymentScreenContent
import payment.flow.PaymentSetupFailed
import timber.log.Timber

@AndroidEntryPoint(FragmentActivity::class)
class PaymentActivity : Hilt_PaymentActivity() {
    /**
     * Created on first access. The same instance survives configuration changes, so the billing
     * connection started in its init runs once per view model, not once per activity instance.
     */
    val viewModel: PaymentViewModel by viewModels()

    @Inject lateinit var progressDialogUtil: DialogController
    @Inject lateinit var navigator: ProfileState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            PaymentScreenContent(this, 2).invoke()
        }

        lifecycleScope.launch {
            // Collection is cancelled when the activity drops below STARTED and relaunched when it
            // starts again, so onEvent, and with it every dialog, runs only while the activity is
            // started.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventChannel.eventFlow.collect { onEvent(it) }
            }
        }
    }

    /**
     * What the activity does per payment event (its onEvent, as the R8-merged EventCollector's
     * payment branch has it); the other events only change the screen's state.
     */
    private fun onEvent(event: PaymentEvent) {
        // Every outcome event dismisses the progress dialog shown for PaymentLoadingProducts,
        // except PaymentConnectionLost, PaymentLaunchPurchase and PaymentClose. Events with no
        // branch, such as PaymentIdle, do nothing here.
        when (event) {
            PaymentConnectionLost -> AlertDialog.Builder(this).setTitle("Error").setMessage("Connection to Google Play services lost.").show()
            PaymentLoadingProducts -> progressDialogUtil.show("Loading products...")
            PaymentSetupFailed -> {
                progressDialogUtil.dismiss()
                AlertDialog.Builder(this).setTitle("Error").setMessage("Failed to setup Google Play").show()
            }
            PaymentProductsFailed -> {
                progressDialogUtil.dismiss()
                AlertDialog.Builder(this).setTitle("Error").setMessage("Failed to load products.").show()
            }
            PaymentProductsLoaded -> progressDialogUtil.dismiss()
            PaymentPurchaseCompleted -> {
                progressDialogUtil.dismiss()
                // OK closes the dialog, then the screen.
                AlertDialog.Builder(this).setTitle("Success").setMessage("Your account has been credited.")
                    .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss(); finish() }.show()
            }
            PaymentPurchaseFailed -> {
                progressDialogUtil.dismiss()
                AlertDialog.Builder(this).setTitle("Error").setMessage("Failed to purchase credits, please try again").show()
            }
            is PaymentLaunchPurchase -> {
                // The billing params carry the SKU details from the event. The response code that
                // launchBillingFlow returns is only logged, so a launch that fails at this point
                // shows no dialog.
                val params = BillingFlowParams.newBuilder().setSkuDetails(event.skuDetails).build()
                val response = viewModel.billingClient.launchBillingFlow(this, params)
                Timber.d("Response code: ${response.responseCode}")
            }
            PaymentClose -> finish()
            else -> {}
        }
    }
}
