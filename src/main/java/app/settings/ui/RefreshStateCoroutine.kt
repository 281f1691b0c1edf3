/*
 * Suspending block that collects the user preferences repository into a FlowForwarder built around
 * the given mutable state.
 */
package app.settings.ui

import app.callbacks.FlowForwarder
import app.coroutines.TaskScope
import recomposer.internal.MutableState

class RefreshStateCoroutine(
    val repository: SettingsDependencies,
    val stateHolder: MutableState
) : suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        repository.userPreferencesRepository.collect(FlowForwarder(stateHolder, 14))
    }
}
