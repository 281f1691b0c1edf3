/*
 * When enabled, registers the activity's banner listener, then resets the shared boolean state to
 * false. The reset runs even when registration is skipped.
 */
package app.calnolin.ui

import androidx.compose.runtime.MutableState
import app.android.registerBannerListener
import com.belvitra.features.prestart.PreStartActivity

class PreStartFlagUpdater(
    private val enabled: Boolean,
    private val activity: PreStartActivity,
    val state: MutableState<Boolean>,
) {
    fun update() {
        if (enabled) {
            activity.registerBannerListener()
        }
        state.value = false
    }
}
