/*
 * Holds composable dialog-button labels that show the platform's OK and Cancel strings. The Alt
 * pair renders exactly the same text as the first pair. Each value is a RowScope lambda, so it
 * fits a button's content slot.
 */
package app.update

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object TextButtonLambda {
  val confirmLambda: @Composable RowScope.() -> Unit = {
    Text(stringResource(android.R.string.ok))
  }

  val dismissLambda: @Composable RowScope.() -> Unit = {
    Text(stringResource(android.R.string.cancel))
  }

  val confirmLambdaAlt: @Composable RowScope.() -> Unit = {
    Text(stringResource(android.R.string.ok))
  }

  val dismissLambdaAlt: @Composable RowScope.() -> Unit = {
    Text(stringResource(android.R.string.cancel))
  }
}
