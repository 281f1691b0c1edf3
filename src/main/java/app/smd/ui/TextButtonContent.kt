/*
 * Reusable button content for dialogs: each lambda draws one Text from a string resource inside a
 * RowScope, so callers can pass it straight in as a button's content slot.
 */
package app.smd.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object TextButtonContent {
  val DismissButton: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.dismiss)) }

  /**
   * Reads the platform's own cancel string, not an app resource.
   */
  val CancelButton: @Composable RowScope.() -> Unit = { Text(stringResource(android.R.string.cancel)) }

  val ConfirmButton: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.confirm)) }

  val RetryButton: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.retry)) }

  val OkButton: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.info_dialog_ok)) }
}
