/*
 * Hands the state's current value to the view model's producer whenever collect is called.
 */
package app.calnolin.ui

import androidx.compose.runtime.MutableState

class CollectStateContinuation(
    val viewModel: SelectorStateFactory,
    val state: MutableState<Any?>
) {
    suspend fun collect() {
        val producer = viewModel.producer
        producer(state.value)
    }
}
