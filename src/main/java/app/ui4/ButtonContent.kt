/*
 * Renders the button settings screen. Screen collects the view model's UI state and passes it to
 * ButtonScreen, which lists the panic button and the flic2 button. Tapping either item sends a
 * ButtonEffect through produce. If the other button is already set up, a conflict dialog opens
 * instead.
 */
package app.ui4

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.dialogs.ButtonDialog
import app.forms.FormFields
import com.belvitra.button.ButtonViewModel

object ButtonContent {
  @Composable
  fun Screen(modifier: Modifier, model: ButtonViewModel, produce: (ButtonEffect) -> Unit) {
    // collectAsState recomposes the screen whenever uiState emits.
    ButtonScreen(modifier, model.uiState.collectAsState().value, produce)
  }

  @Composable
  fun ButtonScreen(modifier: Modifier, state: ButtonState, produce: (ButtonEffect) -> Unit) {
    Column(modifier) {
      // Remembered so the flag survives recomposition; the dialog's dismiss callback resets it.
      var showFlic2Conflict by remember { mutableStateOf(false) }
      if (showFlic2Conflict) {
        ButtonDialog(
          stringResource(2131820898),
          stringResource(2131821571),
          { showFlic2Conflict = false },
        )
      }
      // Shows a fallback string resource while no panic button name is stored.
      FormFields.Item(
        title = stringResource(2131821571),
        value = state.panicButton.name ?: stringResource(2131821260),
        onClick = {
          if (state.flic2Button != null) showFlic2Conflict = true else produce(OpenVBTTN)
        },
      )
      var showPanicConflict by remember { mutableStateOf(false) }
      if (showPanicConflict) {
        ButtonDialog(
          stringResource(2131821571),
          stringResource(2131820898),
          { showPanicConflict = false },
        )
      }
      // A stored panic button name counts as set up and blocks opening the flic2 setup.
      FormFields.Item(
        title = stringResource(2131820898),
        value = state.flic2Button?.name ?: stringResource(2131821260),
        onClick = {
          if (state.panicButton.name != null) showPanicConflict = true else produce(OpenCalnolin)
        },
      )
    }
  }
}
