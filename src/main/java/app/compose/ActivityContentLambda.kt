/*
 * Builds the activity's Compose content as three nested layers chosen by kind. Any kind other than
 * 0 or 1 collects the activity's theme flow and wraps kind 1 in that theme. Kind 1 lays out a
 * Scaffold whose top bar is kind 0 and whose body is ScreenBoxLambda kind 1, given the Scaffold
 * padding. Kind 0 draws the labeled button that triggers back navigation. Each layer creates a new
 * instance with a different kind, so nesting stops at kind 0.
 */
package app.compose

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.data.models.Theme
import app.model.LocalConfig
import app.ui5.LabeledButton
import app.theme.ThemeProvider.Companion.ProvideThemeContent as summaryTheme
import com.belvitra.riskassessment.RiskAssessmentActivity

class ActivityContentLambda(
    val kind : Int,
    val activity : RiskAssessmentActivity
) {
    @Composable
    operator fun invoke() {
        when(kind){
            0 -> {
                // The title is the theme's singular risk-assessment term with its first character
                // uppercased, so "risk assessment" becomes "Risk assessment"; the click lambda is
                // remembered per activity so recompositions reuse it.
                LabeledButton.LabeledButtonContent(
                    LocalConfig.themeTerms.current.termRiskAssessment.singular.replaceFirstChar { it.uppercaseChar() }, null,
                    remember(activity) { { activity.onBackPressedDispatcher.onBackPressed() } }, currentComposer, 0, 2
                )
            }
            1 -> {
                Scaffold(
                    topBar = {
                        ActivityContentLambda(0, activity)()
                    },
                    content = { padding ->
                        ScreenBoxLambda(1, activity)(padding)
                    }
                )
            }
            else -> {
                // collectAsState recomposes this layer whenever the repository flow emits; a value
                // that is not a Theme makes the cast below throw ClassCastException.
                val theme = activity.themeRepository.flow.collectAsState()
                summaryTheme(theme.value as Theme) {
                    ActivityContentLambda(1, activity)()
                }
            }
        }
    }
}
