/*
 * Places the support screen in a padded box using the scaffold's padding. Any call of the screen's
 * callback shows the support message in the snackbar.
 */
package app.support.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import app.ui5.BoxWithPadding as ScreenBox
import com.belvitra.settings.support.SupportActivity
import kotlinx.coroutines.launch

@Composable
fun SupportScaffoldContent(
    activity: SupportActivity,
    snackbarHostState: SnackbarHostState,
    paddingValues: PaddingValues
) {
    ScreenBox(paddingValues) {
        // The callback's argument is ignored; each call launches a coroutine in the activity's
        // lifecycle scope, so the snackbar is cancelled once that scope ends.
        SupportScreen.showScreen { _ ->
            activity.lifecycleScope.launch(block = supportMessageSender(snackbarHostState, activity))
        }
    }
}
