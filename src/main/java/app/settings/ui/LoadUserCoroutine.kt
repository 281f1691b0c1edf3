/*
 * Suspending function that fetches the service status and maps the result: a Right value is
 * wrapped in ServiceStatusLoaded as a ServiceStatus, a Left value in ServiceStatusError as an
 * Error.
 */
package app.settings.ui

import app.defaults.Left
import app.defaults.Right
import app.loadstate.ServiceStatusError
import app.loadstate.ServiceStatusLoaded
import app.activity.ServiceStatus
import com.belvitra.core.data.endpoints.Error

class LoadUserCoroutine(
    val repository: SettingsDependencies
) : suspend (Unit) -> Any {

    override suspend fun invoke(unit: Unit): Any {
        val output = repository.statusRepository.fetchStatus()
        return if (output is Right<*>) {
            ServiceStatusLoaded(output.value as ServiceStatus)
        } else {
            // Results other than Right or Left throw.
            if (output !is Left<*>) {
                throw NoWhenBranchMatchedException()
            }
            ServiceStatusError(output.value as Error)
        }
    }
}
