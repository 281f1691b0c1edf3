/*
 * Returns one of the activity's view-model parts when invoked, picked by the flag.
 */
package payment.flow

import com.belvitra.payment.PaymentActivity

class ActivityViewModelSource(private var activity: PaymentActivity, private var flag: Int) : Function0<Any> {
    override operator fun invoke(): Any {
        // Any flag other than 0 or 1 yields the creation extras.
        return when(flag) {
            0 -> activity.getDefaultViewModelProviderFactory()
            1 -> activity.getViewModelStore()
            else -> activity.getDefaultViewModelCreationExtras()
        }
    }
}
