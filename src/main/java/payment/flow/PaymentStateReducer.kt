/*
 * Reducer that reacts only to SkuDetailsLoadedEvent, replacing the SKU list and keeping the
 * credit; any other event returns the same state.
 */
package payment.flow

object PaymentStateReducer : (PaymentState, PaymentEvent) -> PaymentState {
    override operator fun invoke(
        p0: PaymentState,
        p1: PaymentEvent
    ): PaymentState {
        var state = p0
        if(p1 is SkuDetailsLoadedEvent) {
            state = PaymentState(p0.smsCredit, p1.skuDetails)
        }
        return state
    }
}
