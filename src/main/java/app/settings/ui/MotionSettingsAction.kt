/*
 * Supplies the two click actions of the motion settings screen. Id 0 shows an information message
 * titled with the detection string, and any other id finishes the activity.
 */
package app.settings.ui

import app.info.InfoNavigator
import com.belvitra.R
import com.belvitra.settings.PhoneMotionSettingsActivity

class MotionSettingsAction(
    private val activity: PhoneMotionSettingsActivity,
    private val id: Int
) : Function0<Any?> {

    override fun invoke(): Any? = when (id) {
        0 -> {
            InfoNavigator.showMessage(
                2131755060,
                activity,
                activity.getString(R.string.settings_detection)
            )
            Unit
        }
        else -> activity.finish()
    }
}
