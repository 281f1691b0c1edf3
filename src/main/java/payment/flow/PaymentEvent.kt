package payment.flow

import com.android.billingclient.api.SkuDetails

/**
 * What happens on the payment screen, in billing and at the server: the reducer keeps the products
 * (SkuDetailsLoadedEvent), PaymentHandler answers billing's and the server's side, and
 * PaymentActivity shows progress, errors and the purchase flow.
 */
interface PaymentEvent

/** The billing service dropped the connection. */
data object PaymentConnectionLost : PaymentEvent

/** Billing is set up; the products are being asked for. */
data object PaymentLoadingProducts : PaymentEvent

/** Billing could not be set up. */
data object PaymentSetupFailed : PaymentEvent

data object PaymentProductsLoaded : PaymentEvent

data object PaymentProductsFailed : PaymentEvent

/** The server credited every purchase of an update. */
data object PaymentPurchaseCompleted : PaymentEvent

/** A purchase failed in the store, or the server refused to credit it. */
data object PaymentPurchaseFailed : PaymentEvent

/** The user left the store's purchase flow without buying. */
data object PaymentIdle : PaymentEvent

/** Opens the store's purchase flow for [skuDetails]; only the activity can. */
data class PaymentLaunchPurchase(val skuDetails: SkuDetails) : PaymentEvent

/** The user leaves the screen. */
data object PaymentClose : PaymentEvent
