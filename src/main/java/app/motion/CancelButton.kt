/*
 * Supplies row-scoped button content that shows the platform's localized cancel label as text.
 */
package app.motion

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

val CancelButton: @Composable RowScope.() -> Unit = {
  Text(text = stringResource(id = android.R.string.cancel))
}
