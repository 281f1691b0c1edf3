package app.flight.screen

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import app.ui5.LabeledButton
import app.ui5.summaryTheme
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
            0 -> LabeledButton(
                text = stringResource(2131820858),
                onDismiss = { activity.finish() },
            )
            // Kind 1 nests kind 0 as its top bar and passes the scaffold padding to box kind 1,
            // the only caller that supplies padding.
            1 -> Scaffold(
                topBar = { FlightScreenLambda(activity, 0).invoke() },
            ) { paddingValues ->
                FlightBoxLambda(activity, 1).invoke(paddingValues)
            }
            else -> {
                val themeRepository = activity.themeRepository

                // Collecting the theme as state recomposes the whole screen whenever the
                // repository emits a new theme.
                val theme by themeRepository.theme.collectAsState()

                // The default kind wraps kind 1, so the full tree is theme, then scaffold, then
                // top bar and body.
                summaryTheme(theme) { FlightScreenLambda(activity, 1).invoke() }
            }
        }
    }
}
