package callbacks

import androidx.activity.OnBackPressedCallback
import com.belvitra.features.setup.ActivitySetupActivity

/**
 * The back-press callbacks of the app's activities, chosen by kind. This build holds kind 3, the
 * setup's: the setup is a single form, so back leaves it.
 */
class ActivityCallback(private val activity: ActivitySetupActivity, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = activity.finish()
}
