/*
 * Builds the warnings screen from nested cases. Any index other than 0 or 1 applies the theme
 * around case 1. Case 1 is a Scaffold that uses case 0 as its top bar, and case 0 draws the titled
 * bar with a back action.
 */
package app.settings.ui

import app.data.models.Theme

import com.belvitra.settings.WarningsActivity

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

class WarningsComposable(
    private val activity: WarningsActivity,
    private val caseIndex: Int
) {
    @Composable
    operator fun invoke() {
        when(caseIndex){
            0 -> {
                val title = stringResource(R.string.warnings_title)
                // remember keyed on activity keeps one back handler across recompositions and
                // makes a new one only when the activity changes.
                val onBack = remember(activity) { WarningsScreenContent(activity, 9) }
                TopBar(
                    title,
                    onBack = onBack
                )
            }
            1 -> {
                Scaffold(
                    topBar = { WarningsComposable(activity, 0)() },
                    content = { padding -> WarningsScaffoldContent(activity, 1)(padding) }
                )
            }
            else -> {
                // Collecting the theme as state redraws the whole screen whenever the theme
                // changes.
                val theme: Theme = activity.themeRepository.theme
                    .collectAsStateWithLifecycle()
                    .value
                ProvideThemeContent(
                    theme,
                    false
                ) { WarningsComposable(activity, 1)() }
            }
        }
    }
}
