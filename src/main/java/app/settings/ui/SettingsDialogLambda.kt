/*
 * Builds the settings screen in three nested layers chosen by index. Any index past 1 reads the
 * theme and wraps layer 1 in it. Layer 1 is a Scaffold whose top bar is layer 0 and whose body is
 * SettingsScreenLambda. Layer 0 draws the top bar.
 */
package app.settings.ui

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import app.actions.ActionThunk
import app.theme.ProvideThemeContent
import app.ui5.AlertDialogKt
import app.ui5.StringResources
import app.ui5.TopBar
import app.ui5.capitalizeWords
import com.belvitra.R
import com.belvitra.settings.LocationProviderActivity

internal class SettingsDialogLambda(private val activity: LocationProviderActivity, private val index: Int) {
    @Composable
    operator fun invoke() {
        when (index) {
            0 -> {
                // The capitalised title is computed once and shared by the bar and its action
                // thunk.
                val s = StringResources.stringResource(R.string.settings).capitalizeWords()
                TopBar(
                    s,
                    ActionThunk(5, activity, s),
                    LocationProviderAction(activity, 0)
                )
            }
            1 -> Scaffold(
                topBar = { SettingsDialogLambda(activity, 0)() }
            ) { paddingValues ->
                SettingsScreenLambda(activity, 1)(paddingValues)
            }
            else -> {
                val collectAsState = AlertDialogKt.collectAsState(activity.themeRepository.theme)
                ProvideThemeContent(collectAsState.value, false) {
                    SettingsDialogLambda(activity, 1)()
                }
            }
        }
    }
}
