/*
 * Renders the note screen as a chain of composable steps picked by index. Any index other than 0
 * or 1 reads the current theme and wraps step 1 in it. Step 1 lays out a Scaffold with step 0 as
 * its top bar and NoteScaffoldContent step 1 as its body. Step 0 shows a labeled button that
 * finishes the activity, so the outer entry point is an index of 2 or more.
 */
package app.note.ui

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.data.models.Theme
import app.ui5.LabeledButton
import androidx.compose.ui.res.stringResource
import app.theme.ThemeProvider.Companion.ProvideThemeContent as summaryTheme
import app.ui5.collectStateFlowAsState
import com.belvitra.note.NoteActivity

internal class NoteActivityContent(
    private val activity: NoteActivity,
    private val index: Int,
) {
    @Composable
    operator fun invoke() {
        when (index) {
            0 -> {
                val label = stringResource(2131821602)
                // remember keyed on the activity keeps one finish lambda across recompositions,
                // making a new one only when the activity instance changes.
                LabeledButton.LabeledButtonContent(
                    label,
                    remember(activity) { { activity.finish() } }, null, currentComposer, 0, 4,
                )
            }

            1 -> {
                Scaffold(
                    topBar = { NoteActivityContent(activity, 0)() },
                ) { paddingValues ->
                    NoteScaffoldContent(activity, 1)(paddingValues)
                }
            }

            else -> {
                // Collecting the repository flow as state makes this step recompose with the new
                // theme whenever the flow emits.
                val theme =
                    (activity.themeRepository
                        .flow
                        .collectStateFlowAsState())
                        .value

                summaryTheme(theme as Theme) { NoteActivityContent(activity, 1)() }
            }
        }
    }
}
