/*
 * Suspending function that sends a new email address to the account repository and maps the
 * result: Right becomes ConnectionAccepted, Left becomes ConnectionError carrying its Error, and
 * any other result throws.
 */
package app.settings.ui

import app.defaults.Left
import app.defaults.Right
import app.loadstate.ConnectionAccepted
import app.loadstate.ConnectionError
import com.belvitra.core.data.endpoints.Error

class UpdateEmailCoroutine(
    val repository: SettingsDependencies
) : suspend (String) -> Any {

    override suspend fun invoke(email: String): Any {
        val output = repository.accountRepository.updateEmail(email)
        return if (output is Right<*>) {
            ConnectionAccepted
        } else {
            if (output !is Left<*>) {
                throw NoWhenBranchMatchedException()
            }
            ConnectionError(output.value as Error)
        }
    }
}
