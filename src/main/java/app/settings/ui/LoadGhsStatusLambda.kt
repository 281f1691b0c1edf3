/*
 * Forces an activity refresh through the dependencies' tracker and wraps a Right value in
 * GhsStatusLoaded and a Left value in GhsStatusError.
 */
package app.settings.ui

import app.defaults.Left
import app.defaults.Right
import state.GhsStatusError
import state.GhsStatusLoaded

class LoadGhsStatusLambda(val dependencies: SettingsDependencies) {

    suspend operator fun invoke(unit: Unit): Any {
        return when (val result = dependencies.loadGhsOnlineStatus.refreshActivities(true)) {
            is Right -> GhsStatusLoaded(result.value)
            is Left -> GhsStatusError(result.value)
        }
    }

}
