// Stand-in for the Play Store's billing service, under the decompiled name of the Play Billing
// library's client (app.tasks2.BillingConnector, which PaymentViewModel builds where the library has
// BillingClient.newBuilder(context).setListener(listener).build()). Billing is a store service that
// is not rebuilt: there is no store here, so nobody pays. The connection is set up at once; a
// product query answers each product id asked for, with no title or price (the store's listing
// isn't here); the purchase flow ends unpaid, as when the user leaves the store's sheet. Only a
// test's own call to purchase() reports a purchase, which the app then sends to the server's
// purchase check like any other.
package app.tasks2

import android.app.Activity
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import org.json.JSONObject

class BillingConnector(private val listener: PurchasesUpdatedListener) {
    private fun result(code: Int): BillingResult = BillingResult.newBuilder().setResponseCode(code).build()

    fun startConnection(stateListener: BillingClientStateListener) =
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK))

    fun querySkuDetailsAsync(params: SkuDetailsParams, answer: SkuDetailsResponseListener) {
        val details = params.skusList.map { id -> SkuDetails(JSONObject().put("productId", id).put("type", params.skuType).toString()) }
        answer.onSkuDetailsResponse(result(BillingResponseCode.OK), details)
    }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null)
        return result(BillingResponseCode.OK)
    }

    /** A test's own call: the store reports [originalJson] bought, signed with [signature]. */
    fun purchase(originalJson: String, signature: String) =
        listener.onPurchasesUpdated(result(BillingResponseCode.OK), listOf(Purchase(originalJson, signature)))
}
