/*
 * Shows the PIN screen inside the theme from the activity's theme repository and sends screen
 * effects to a kind 0 EffectHandler bound to the activity.
 */
package app.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui5.SummaryComposables
import app.ui5.collectStateFlowAsState
import com.belvitra.pin.PinActivity

@Suppress("UNCHECKED_CAST")
@Composable
internal fun PinScreen(activity: PinActivity) {
      // Remembering by activity keeps one handler across recompositions. The cast gives it the
      // function type the screen expects.
      PinScreens.PinScreen(produce =
          remember(activity) {
            EffectHandler(activity, 0)
          } as (EditModeResult) -> Unit)
  }

@Composable
internal fun ThemedPinScreen(activity: PinActivity) {
      SummaryComposables.summaryTheme(theme = activity.themeRepository.theme.collectStateFlowAsState().value,
          content = {
            PinScreen(activity)
          })
  }
