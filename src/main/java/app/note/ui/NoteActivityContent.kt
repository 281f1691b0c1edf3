package app.note.ui

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.data.models.Theme
import app.dialogs.content.DispatchingAction
import app.ui5.LabeledButton
import app.ui5.StringResources
import app.ui5.SummaryComposables
import app.ui5.collectStateFlowAsState
import com.belvitra.note.NoteActivity

internal class NoteActivityContent(
    private val activity: NoteActivity,
    private val index: Int,
) {
    @Composable
    operator fun invoke() {
        // Index 0 is the top bar, 1 the scaffold using 0, and any other index themes around 1.
        when (index) {
            0 -> {
                val label = StringResources.string(2131821602)
                // The action is remembered per activity, so recomposition reuses one instance
                // until the activity changes.
                LabeledButton.LabeledButtonContent(
                    label,
                    onClick = remember(activity) { DispatchingAction(activity, 19) },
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
                val theme =
                    (activity.themeRepository
                        .theme
                        .collectStateFlowAsState())
                        .value

                SummaryComposables.summaryTheme(theme as Theme?) { NoteActivityContent(activity, 1)() }
            }
        }
    }
}
