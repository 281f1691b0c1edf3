/*
 * Suspending block that runs the dependencies' deletion service once and ignores the given scope.
 */
package app.settings.ui

import app.coroutines.TaskScope

class ObserveNotificationsCoroutine(
    val repository: SettingsDependencies
) : suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        repository.deletionService.execute()
    }
}
