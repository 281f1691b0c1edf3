package app.editor.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.ui5.ScreenBox
import com.belvitra.riskassessment.editor.EditorActivity

// Editor body; variant 0 is the form inside the screen box, anything else the box for the scaffold padding.
class EditorBodyLambda(val activity: EditorActivity, val variant: Int) {
    @Composable
    operator fun invoke(argument: Any) {
        when (variant) {
            // Hint and text are null when their extras are absent.
            0 -> EditorForm.Content(
                hint = activity.intent.getStringExtra("hint"),
                text = activity.intent.getStringExtra("text"),
            ) {
                activity.updateText(it)
            }

            else -> ScreenBox(argument as PaddingValues) {
                // Variant 0 ignores its argument.
                EditorBodyLambda(activity, 0)(this)
            }
        }
    }
}
