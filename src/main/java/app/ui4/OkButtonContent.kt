package app.ui4

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** Label of an OK text button. */
val OkButtonContent: @Composable RowScope.() -> Unit = {
  Text(stringResource(android.R.string.ok))
}
