/*
 * Draws the address search screen as a composable. Mode 0 shows the search screen wired to the
 * activity's search handler. Any other mode reads the current theme from the activity's repository
 * and draws the mode 0 screen inside that theme.
 */
package address.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.data.models.Theme
import app.theme.ThemeProvider.Companion.ProvideThemeContent
import app.ui5.collectStateFlowAsState
import com.belvitra.setup.address.AddressActivity

class AddressScreenLambda(private val activity: AddressActivity, private val mode: Int) {
    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> {
                val screen = AddressSearchComposables
                // Keyed on activity, so one event handler survives recomposition and is rebuilt
                // only for a new activity.
                val remember = remember(activity) { activity::onSearchEvent }
                screen.searchScreen(perform = remember)
            }

            else -> {
                val themeState =
                    activity.themeRepository.flow.collectStateFlowAsState().value as Theme
                ProvideThemeContent(
                    themeState,
                    false,
                ) { AddressScreenLambda(activity, 0)() }
            }
        }
    }
}
