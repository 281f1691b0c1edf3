package payment.flow

import app.tasks2.BillingConnector

/** The billing client as PaymentHandler reaches it (BillingFlowLambda names it ButtonCacheHolder). */
class BillingListener(val billingClient: BillingConnector)
