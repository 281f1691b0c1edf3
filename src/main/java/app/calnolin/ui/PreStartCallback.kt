/*
 * A no-argument callback on PreStartActivity: kind 0 finishes the activity, and any other kind
 * cancels notifications 1 and 2 through its notification helper.
 */
package app.calnolin.ui

import app.android.getNotificationHelper
import com.belvitra.features.prestart.PreStartActivity

class PreStartCallback(
    private val activity: PreStartActivity,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> activity.finish()
            else -> {
                activity.getNotificationHelper().cancel(1, null)
                activity.getNotificationHelper().cancel(2, null)
            }
        }
    }
}
