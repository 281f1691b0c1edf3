/*
 * Shows a PIN screen for a SilentFinishActivity in two layers, chosen by caseIndex. Any value
 * other than 0 collects the activity's theme flow and wraps a nested slot with index 0 in
 * ThemedContent. Index 0 draws the screen surface around SilentFinishContent.
 */
package app.actions

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.LocalAppColors
import app.theme.LocalAppearance
import app.ui.ScreenSurface
import app.ui.ThemedContent
import com.belvitra.pin.SilentFinishActivity

class PinScreenSlot(
    private val activity: SilentFinishActivity,
    private val caseIndex: Int
) {

    @Composable
    operator fun invoke() {
        when (caseIndex) {
            0 -> {
                val colors = LocalAppColors.current
                val appearance = LocalAppearance.current
                ScreenSurface(
                    color = colors.background,
                    navigationBarColor = if (appearance.isDark) Color.Transparent else null
                ) {
                    SilentFinishContent(activity, 0)()
                }
            }
            else -> {
                val theme = activity.themeRepository.theme.collectAsStateWithLifecycle().value
                ThemedContent(theme = theme) {
                    // Recursing with index 0 means the themed wrapper is applied only once, around
                    // the surface.
                    PinScreenSlot(activity, 0)()
                }
            }
        }
    }
}
