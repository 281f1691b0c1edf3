/*
 * Builds the flight screen by nesting instances of this class. The themed kind collects the theme
 * and wraps kind 1. Kind 1 is a Scaffold whose top bar is kind 0 and whose body is FlightBoxLambda
 * kind 1. Kind 0's button finishes the activity.
 */
package app.flight.screen

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import app.ui5.LabeledButton
import app.data.models.Theme
import app.theme.ThemeProvider.Companion.ProvideThemeContent as summaryTheme
import com.belvitra.flight.FlightActivity

/**
 * Content of [FlightActivity], chosen by [kind]:
 * 0 = top bar, 1 = scaffold, any other kind = the themed screen.
 */
internal class FlightScreenLambda(
    private val activity: FlightActivity,
    private val kind: Int,
) {

    @Composable
    fun invoke() {
        when (kind) {
            0 -> LabeledButton.LabeledButtonContent(
                stringResource(2131820858), null,
                { activity.finish() }, currentComposer, 0, 2,
            )
            1 -> Scaffold(
                topBar = { FlightScreenLambda(activity, 0).invoke() },
            ) { paddingValues ->
                FlightBoxLambda(activity, 1).invoke(paddingValues)
            }
            else -> {
                val themeRepository = activity.themeRepository

                // collectAsState recomposes the themed content each time the repository's flow
                // emits a new theme.
                val theme by themeRepository.flow.collectAsState()

                summaryTheme(theme as Theme) { FlightScreenLambda(activity, 1).invoke() }
            }
        }
    }
}
