/*
 * Compose content for the shared-device activity: it reads the activity's profileState flow as the
 * current theme, shows the shared-device screens inside that theme, and hands them a callback that
 * finishes the activity.
 */
package app.smd.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.data.models.Theme
import app.theme.ThemeProvider
import app.ui5.collectStateFlowAsState
import com.belvitra.smd.SharedMobileDeviceActivity

class ActivityContentLambda(private val activity: SharedMobileDeviceActivity) {
    @Composable
    operator fun invoke() {
        val themeRepository = activity.profileState
        val theme by themeRepository.state.collectStateFlowAsState()

        ThemeProvider.ProvideThemeContent(theme as Theme, false) {
            SharedMobileDeviceScreens.Instance.SharedMobileDeviceContent(
                produce =
                remember(activity) { { _: Any? -> activity.finish() } },
            )
        }
    }
}
