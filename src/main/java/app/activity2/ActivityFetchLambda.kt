/*
 * Fetches contacts for the window in milliseconds through the tracker's client and binds any error
 * into the collector's raise scope, returning the success body as a list.
 */
package app.activity2

import app.account.AccountType
import arrow.core.raise.Raise
import kotlinx.coroutines.CoroutineScope
import app.network.SuccessResult

class ActivityFetchLambda(val windowMillis: Long, val collector: Raise<DomainError>, val tracker: ActivityTracker) {
    suspend operator fun CoroutineScope.invoke(): List<*> {
        return when (AccountType.PERSONAL) {
            // A result that is not a SuccessResult, or one with a null body, gives an empty list.
            AccountType.PERSONAL -> with(collector) {
                (tracker.client.getContacts(windowMillis).bind() as? SuccessResult<*>)?.body as List<*>? ?: emptyList<Any>()
            }

            else -> {
                emptyList<Any>()
            }
        }
    }
}
