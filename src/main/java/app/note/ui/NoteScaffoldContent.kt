/*
 * Fills the note Scaffold body. Any index but 0 places step 0 inside a ScreenBox padded by the
 * Scaffold's PaddingValues, and step 0 shows SetupState2 content wired to the activity's
 * onNoteEffect handler.
 */
package app.note.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui5.ScreenBox
import com.belvitra.note.NoteActivity

internal class NoteScaffoldContent(
    private val activity: NoteActivity,
    private val index: Int,
) {
    // Index 0 receives the ScreenBox scope, any other index the Scaffold padding.
    @Composable
    operator fun invoke(argument: Any) {
        when (index) {
            0 -> {
                // remember keeps one bound onNoteEffect reference per activity instance.
                SetupState2.Content(
                    null,
                    remember(activity) { activity::onNoteEffect },
                )
            }

            else -> {
                ScreenBox(argument as PaddingValues) { NoteScaffoldContent(activity, 0)(this) }
            }
        }
    }
}
