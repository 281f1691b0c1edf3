/*
 * Suspending function that asks the notifications source, cast to NotificationsRepository, to
 * fetch notifications and maps the result: Right becomes ConnectionAccepted, Left becomes
 * ConnectionError carrying its Error.
 */
package app.settings.ui

import app.defaults.Left
import app.defaults.Right
import app.loadstate.ConnectionAccepted
import app.loadstate.ConnectionError
import app.repositories.NotificationsRepository
import com.belvitra.core.data.endpoints.Error

class FetchNotificationsCoroutine(
    val repository: SettingsDependencies
) : suspend (Unit) -> Any {

    override suspend fun invoke(unit: Unit): Any {
        val output = (repository.notificationsSource as NotificationsRepository).fetchNotifications()
        return if (output is Right<*>) {
            ConnectionAccepted
        } else {
            // A result that is neither Right nor Left throws instead of returning.
            if (output !is Left<*>) {
                throw NoWhenBranchMatchedException()
            }
            val value = output.value as Error
            ConnectionError(value)
        }
    }
}
