/*
 * Label for the location screen's text button, showing the localized done string.
 */
package app.chooselocation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvitra.R

internal val DoneButtonLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.done))
}
