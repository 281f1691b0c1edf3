/*
 * Draws the details screen inside the scaffold padding and blocks input while the state's status
 * is loading. One blocking state is built from the loading flag and a dispatcher, then passed to
 * both the padding modifier and DetailsScreen, so the overlay and the screen see the same
 * instance.
 */
package app.setup

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.alert.ActionDispatcher
import app.blocking.rememberBlockingState
import app.navigation.Navigator
import app.state.LoadingState
import app.ui5.BoxWithContent
import app.ui5.blocking

internal class SaveContentLambda(
    val state: DetailsUiState,
    val onSelect: (ActionEvent) -> Unit,
    val onDismiss: (ActionEvent) -> Unit,
    val isEditing: Boolean,
    val theme: Navigator,
) {
    @Composable
    operator fun invoke(pad: PaddingValues) {
        val state = state
        val isLoading = state.status is LoadingState
        // Keyed on state, so the dispatcher is rebuilt only when a different state object arrives,
        // not on every recomposition.
        val function = remember(state) { ActionDispatcher(state, 16) }
        val blockingState = rememberBlockingState(isLoading, function)
        BoxWithContent(Modifier.padding(pad).blocking(blockingState), null) {
            DetailsScreen(state, onSelect, blockingState, onDismiss, isEditing, theme)
        }
    }
}
