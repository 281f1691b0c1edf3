/*
 * Button labels that draw themselves as Compose Text: SAVE formats its string with the configured
 * activity label, while the other entries use Android's built-in strings.
 */
package app.save

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.model.LocalConfig

enum class TextButtonContent {
    SAVE,
    CANCEL,
    OK,
    OK_DEFAULT;

    @Composable
    operator fun invoke(scope: RowScope) {
        when (this) {
            SAVE -> {
                // Reading LocalConfig.current ties the SAVE text to whichever config the
                // surrounding composition provides.
                val terms = LocalConfig.current
                Text(stringResource(R.string.save, terms.activity.label))
            }
            CANCEL -> Text(stringResource(android.R.string.cancel))
            OK -> Text(stringResource(android.R.string.ok))
            // OK_DEFAULT renders exactly the same text as OK.
            OK_DEFAULT -> Text(stringResource(android.R.string.ok))
        }
    }
}
