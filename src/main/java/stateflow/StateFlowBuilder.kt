@file:JvmName("StateFlowBuilderKt")

package stateflow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn

/**
 * A view model's state: the state [produce] builds, held as a StateFlow shared in [scope] (the
 * view model's scope) for as long as that scope lives.
 */
fun <T> stateIn(scope: CoroutineScope, produce: () -> T): StateFlow<T> {
    val state = produce()
    return flowOf(state).stateIn(scope, SharingStarted.Eagerly, state)
}
