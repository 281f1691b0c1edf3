/*
 * Builds the choose-location UI in two layers. Any nonzero mode collects the theme repository's
 * flow and wraps a mode-0 instance in the app theme. Mode 0 renders the screen with the activity's
 * view model and its effect handler.
 */
package app.chooselocation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.belvitra.map.ChooseLocationActivity
import app.data.models.Theme
import app.theme.ThemeProvider.Companion.ProvideThemeContent as summaryTheme
import app.ui5.collectStateFlowAsState

/**
 * Content of the choose-location screen: mode 0 shows the screen itself, any other
 * mode shows it inside the app theme.
 */
class ChooseLocationContent(
    private val activity: ChooseLocationActivity,
    private val mode: Int,
) {
    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> {
                // remember keyed on the activity keeps one function reference across
                // recompositions. Recomposition alone then does not hand the screen a new produce
                // lambda.
                ChooseLocationScreen.ChooseLocation(
                    model = activity.viewModelLazy.value,
                    produce = remember(activity) { activity::onLocationEffect },
                )
            }
            else -> {
                val themeRepository = activity.themeRepository
                val themeMode by themeRepository.flow.collectStateFlowAsState()
                // The collected value is cast to Theme, so a value of another type throws
                // ClassCastException.
                summaryTheme(themeMode as Theme) {
                    ChooseLocationContent(activity = activity, mode = 0)()
                }
            }
        }
    }
}
