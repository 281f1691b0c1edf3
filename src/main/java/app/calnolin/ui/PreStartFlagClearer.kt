/*
 * When enabled, registers the activity's alert listener, then resets the shared boolean state to
 * false. The reset runs even when registration is skipped.
 */
package app.calnolin.ui

import androidx.compose.runtime.MutableState
import app.android.registerAlertListener
import com.belvitra.features.prestart.PreStartActivity

class PreStartFlagClearer(
    private val enabled: Boolean,
    private val activity: PreStartActivity,
    val state: MutableState<Boolean>,
) {
    fun update() {
        if (enabled) {
            activity.registerAlertListener()
        }
        state.value = false
    }
}
