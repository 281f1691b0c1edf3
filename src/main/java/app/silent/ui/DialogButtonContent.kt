/*
 * Renders a dialog button's label as the platform OK or Cancel string, chosen by a request id,
 * with Ok and Cancel as shared ready-made instances.
 */
package app.silent.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

class DialogButtonContent(
    private val requestId: Int,
) {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text =
                when (requestId) {
                    // Only POSITIVE_REQUEST gives OK; NEGATIVE_REQUEST and any other id fall to
                    // the else branch and show Cancel.
                    POSITIVE_REQUEST -> stringResource(android.R.string.ok)
                    else -> stringResource(android.R.string.cancel)
                },
        )
    }

    companion object {
        const val POSITIVE_REQUEST = 0
        const val NEGATIVE_REQUEST = 1

        val Ok = DialogButtonContent(POSITIVE_REQUEST)
        val Cancel = DialogButtonContent(NEGATIVE_REQUEST)
    }
}
