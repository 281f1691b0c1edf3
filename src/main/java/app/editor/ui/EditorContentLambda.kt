/*
 * Builds the editor screen from three composable layers picked by variant. Any variant other than
 * 0 or 1 is the root: it reads the current theme from the activity's theme repository and renders
 * variant 1, a Scaffold whose top bar is variant 0 and whose body is EditorBodyLambda with variant
 * 1. Variant 0 is a labeled button, titled from the intent, that finishes the activity.
 */
package app.editor.ui

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.data.models.Theme
import app.ui5.LabeledButton
import app.ui5.collectStateFlowAsState
import app.theme.ThemeProvider.Companion.ProvideThemeContent as summaryTheme
import com.belvitra.riskassessment.editor.EditorActivity

// Editor screen content; variant 0 is the top bar, 1 the scaffold, anything else the themed root.
class EditorContentLambda(
    val activity: EditorActivity,
    val variant: Int
) {
    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> {
                // A missing "title" extra throws during composition.
                val title = activity.intent.getStringExtra("title")
                    ?: throw IllegalArgumentException("Missing title")
                LabeledButton.LabeledButtonContent(
                    title, null,
                    { activity.finish() }, currentComposer, 0, 2,
                )
            }

            1 -> Scaffold(
                topBar = {
                    EditorContentLambda(activity, 0)()
                }
            ) { paddingValues ->
                EditorBodyLambda(activity, 1)(paddingValues)
            }

            else -> summaryTheme(
                activity.themeRepository.flow.collectStateFlowAsState().value as Theme
            ) {
                EditorContentLambda(activity, 1)()
            }
        }
    }
}
