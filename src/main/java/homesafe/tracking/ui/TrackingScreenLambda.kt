/*
 * Holds composable lambdas stored as values: two button labels and a screen body that shows
 * TrackingContent with fixed sample data.
 */
package homesafe.tracking.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import screens.TrackingContent

internal object TrackingScreenLambda {
  val OK_BUTTON: @Composable RowScope.() -> Unit = {
    Text(stringResource(android.R.string.ok))
  }

  val VIEW_JOURNEY_BUTTON: @Composable RowScope.() -> Unit = {
    Text("View Journey")
  }

  val SCREEN_BOX: @Composable BoxScope.() -> Unit = {
    val state = State(null, null, null, true)
    val onEvent = remember { { _: TrackingEvent -> } }
    TrackingContent(
      state, onEvent
    )
  }
}
