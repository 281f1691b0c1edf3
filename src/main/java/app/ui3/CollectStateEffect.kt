/*
 * Passes the view model a non-refreshing LoadingState along with the reference to the `load`
 * property.
 */
package app.ui3

import app.loading.LoadingState
import app.state.ComposeStateHolder

class CollectStateEffect(val viewModel: ComposeStateHolder) {

    suspend fun invokeSuspend() {
        viewModel.update(null, LoadingState(false), JourneyInteractor.properties[0])
    }
}
