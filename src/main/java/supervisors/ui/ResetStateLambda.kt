/*
 * Puts LoadingState(false) into the store, passing the first delegated-property reference kept on
 * SupervisorDependencies as the property being set.
 */
package supervisors.ui

import app.activity.LoadState
import app.activity.LoadingState
import app.compose.ComposeStateHolder
import kotlinx.coroutines.CoroutineScope

class ResetStateLambda(private val store: ComposeStateHolder<LoadState>) {
    suspend operator fun invoke(scope: CoroutineScope) {
        store.setValue(null, LoadingState(false), SupervisorDependencies.delegatedProperties[0])
    }
}
