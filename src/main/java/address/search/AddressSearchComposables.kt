/*
 * Lays out the address search screen from a SearchState: a Scaffold whose app bar receives
 * perform, and a ScreenBox holding the search list. An error dialog shows while the state carries
 * an exception, and OnSelect is sent once a place is set. searchScreen collects the
 * AddressViewModel state flow and hands each value to searchContent.
 */
package address.search

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import app.network.UnknownError
import com.belvitra.setup.address.AddressViewModel
import app.ui.ErrorDialog
import app.ui5.ScreenBox

object AddressSearchComposables {
    @Composable
    fun searchContent(
        state: SearchState,
        perform: (SearchEvent) -> Unit
    ) {
        Scaffold(
            topBar = AppBarLambda(perform)
        ) { paddingValues ->
            ScreenBox(
                paddingValues,
                content = AddressScreenLambda2(state)
            )
        }
        // The dialog appears only while exception is non-null, wrapped as an UnknownError.
        state.exception?.let { UnknownError(it) }?.let {
            // The dismiss handler is rebuilt only when the state changes.
            val onDismiss = remember(state) { ActionDispatcher(state) }
            ErrorDialog(
                error = it,
                onDismiss = onDismiss
            )
        }
        // This runs as an effect keyed on the place, so OnSelect is sent once per selected place
        // rather than on each recomposition.
        state.place?.let {
            LaunchedEffect(it) {
                perform(
                    OnSelect(place = it)
                )
            }
        }
    }

    @Composable
    fun searchScreen(
        viewModel: AddressViewModel = viewModel(),
        perform: (SearchEvent) -> Unit,
    ) {
        val state by viewModel.state.collectAsState()
        searchContent(
            state = state,
            perform = perform
        )
    }
}
