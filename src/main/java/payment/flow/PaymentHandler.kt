package payment.flow

import app.UserRepository
import app.data.models.SMSCreditsPurchase
import app.flow2.SuspendableStep
import app.tasks2.SkuDetailsResult
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.SkuType
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import kotlinx.coroutines.coroutineScope

/**
 * Billing's and the server's side of the payment events (K1_2 in PaymentViewModel): it asks the
 * store for the SMS credit products, opens the purchase flow for the one the user picks, and sends
 * each purchase the store reports to the server's purchase check, which alone credits the user.
 */
class PaymentHandler(val billing: BillingListener, private val userRepository: UserRepository) : SuspendableStep {
    override suspend fun handle(event: Any): Any? = when (event) {
        PaymentLoadingProducts -> {
            val params = SkuDetailsParams.newBuilder().setSkusList(products).setType(SkuType.INAPP).build()
            val result = coroutineScope(BillingFlowLambda(this, params)) as SkuDetailsResult
            @Suppress("UNCHECKED_CAST")
            if (result.billingResult.responseCode == BillingResponseCode.OK) SkuDetailsLoadedEvent(result.skuDetailsList as ArrayList<SkuDetails>?)
            else PaymentProductsFailed
        }
        is SkuDetailsLoadedEvent -> PaymentProductsLoaded
        is BeginPurchaseEvent -> PaymentLaunchPurchase(event.skuDetails)
        is PurchaseUpdateEvent -> {
            // Each purchase is checked, even after one the server refused.
            val credited = event.purchases.orEmpty().map { verify(it) }
            if (credited.isNotEmpty() && credited.all { it }) PaymentPurchaseCompleted else PaymentPurchaseFailed
        }
        else -> null
    }

    /**
     * The purchase check: the server (users/{id}/credit/android) credits the signed-in user for
     * [purchase] once it has verified the store's data and signature; false when it refuses or
     * nobody is signed in.
     */
    private suspend fun verify(purchase: Purchase): Boolean {
        val id = userRepository.state.value?.id?.value ?: return false
        return userRepository.userApi.purchaseCredit(id, SMSCreditsPurchase(purchase.originalJson, purchase.signature)).isRight()
    }

    companion object {
        /** The SMS credit products' store ids: the first commit names none, so none are asked for. */
        private val products = emptyList<String>()
    }
}
