/*
 * Runs one click action of the account details screen as a no-argument function: kind 0 opens
 * InfoNavigator for this activity with a title read through getString, and every other kind
 * finishes the activity.
 */
package app.settings.ui

import com.belvitra.settings.AccountDetailsActivity
import navigation.InfoNavigator

/** Click handlers of the account details screen, chosen by [kind]. */
class AccountDetailsAction(val activity: AccountDetailsActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val title = activity.getString(2131820577)
                InfoNavigator.open(2131755057, activity, title)
            }
            1 -> activity.finish()
            else -> activity.finish()
        }
    }
}
