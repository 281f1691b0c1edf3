package app.activity2

import app.account.AccountType
import arrow.core.raise.Raise
import kotlinx.coroutines.CoroutineScope

class ActivityFetchLambda(val windowMillis: Long, val collector: Raise<DomainError>, val tracker: ActivityTracker) {
    suspend operator fun CoroutineScope.invoke(): List<Activity2> {
        return when (AccountType.PERSONAL) {
            AccountType.PERSONAL -> with(collector) {
                // A failed result raises into collector, ending the enclosing either block instead
                // of returning a list.
                tracker.client.o(windowMillis).bind()
            }

            else -> {
                emptyList()
            }
        }
    }
}
