/*
 * Holds the fixed "Not now" label used as a button's content.
 */
package app.nps

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object NotNowButtonContent {
  val content: @Composable RowScope.() -> Unit = {
    Text(text = "Not now")
  }
}
