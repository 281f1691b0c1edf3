/*
 * Composable content chosen by kind. Kind 0 draws a full-size card list with remembered scroll
 * state and an ActionHandler built from the screen state and both dialog flags. Any other kind
 * wraps that same kind-0 content in a padded box. The scope argument is used only by the padded
 * branch, where it must be PaddingValues.
 */
package setup.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.codec2.CardComponent
import app.compose.ActionHandler
import app.ui5.BoxWithPadding

class ScreenBoxContent(
    private val state: ScreenState,
    private val confirmDialogOpen: MutableState<Boolean>,
    private val otherActivityDialogOpen: MutableState<Boolean>,
    private val kind: Int
) {

    @Composable
    operator fun invoke(
        scope: Any?
    ) {
        when (kind) {
            0 -> {
                val listState = rememberLazyListState()
                // Keyed on state, so a new ActionHandler is built only when the screen state
                // changes. The dialog flags are taken from the composition that created it.
                val content = remember(state) {
                    ActionHandler(state, confirmDialogOpen, otherActivityDialogOpen, 7)
                }
                CardComponent(
                    Modifier.fillMaxSize(),
                    listState,
                    content = content
                )
            }
            else -> {
                // Re-enters this class with kind 0 so the list is drawn inside the padding, and
                // the nested call ignores the box scope it receives.
                BoxWithPadding(
                    scope as PaddingValues,
                    content = { ScreenBoxContent(state, confirmDialogOpen, otherActivityDialogOpen, 0)(this) }
                )
            }
        }
    }
}
