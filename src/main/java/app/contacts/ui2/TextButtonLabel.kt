/*
 * Supplies three reusable button labels, edit, delete and cancel, chosen by kind, and draws each
 * one as a single Text from a string resource.
 */
package app.contacts.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal class TextButtonLabel(private val kind: Int) {
    @Composable
    operator fun invoke(textButton: RowScope) {
        when (kind) {
            0 -> Text(
                text = stringResource(R.string.text_button_edit_content_description)
            )

            1 -> Text(
                text = stringResource(R.string.text_button_delete_content_description)
            )

            else -> Text(
                text = stringResource(android.R.string.cancel)
            )
        }
    }

    /**
     * These shared instances fix the kinds to 0, 1 and 2. Kind 2 reaches the else branch and shows
     * the platform's standard cancel string.
     */
    companion object {
        val edit = TextButtonLabel(0)
        val delete = TextButtonLabel(1)
        val cancel = TextButtonLabel(2)
    }
}
