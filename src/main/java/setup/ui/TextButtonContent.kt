/*
 * Composable button label chosen by kind: 0 shows an app string, 1 the platform cancel text, 2 the
 * platform OK text, and any other kind cancel. The companion holds one shared instance per kind.
 */
package setup.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

class TextButtonContent(
    private val kind: Int,
) {

    /**
     * RowScope is unused and only matches the button content signature.
     */
    @Composable
    operator fun invoke(
        scope: RowScope
    ) {
        when (kind) {
            // 2131821558 is one of the app's own string resources
            0 -> Text(stringResource(2131821558))
            1 -> Text(stringResource(android.R.string.cancel))
            2 -> Text(stringResource(android.R.string.ok))
            else -> Text(stringResource(android.R.string.cancel))
        }
    }
    companion object {
        val textButton = TextButtonContent(0)
        val cancelButton = TextButtonContent(1)
        val okButton = TextButtonContent(2)
        val fallbackButton = TextButtonContent(3)
    }
}
