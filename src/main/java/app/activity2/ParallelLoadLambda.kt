/*
 * Attaches contacts to one activity as concurrent requests launched in the scope passed to invoke,
 * each fetching the API from the first value of activityHolder.apiFlow. All requests are awaited
 * before any result is checked.
 */
package app.activity2

import app.data.models.AddContactRequest
import app.data.models.Contact
import app.data.models.LongId
import app.holder.ActivityHolder
import app.network.NoContent
import arrow.core.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first

class ParallelLoadLambda(
    private val contacts: List<Contact>,
    private val activityHolder: ActivityHolder,
    private val activityId: Long,
) : suspend (CoroutineScope) -> Either<Any, Any> {
    // Adds every contact that has an id to the activity in parallel and returns the first failure, if any.
    override suspend fun invoke(scope: CoroutineScope): Either<Any, Any> {
        // Contacts without an id are skipped, so an empty or id-less list sends nothing and yields
        // NoContent.
        val contactIds = ArrayList<LongId>()
        for (contact in contacts) {
            val contactId = contact.contactId
            if (contactId != null) {
                contactIds.add(contactId)
            }
        }
        val requests = contactIds.map { contactId ->
            scope.async {
                activityHolder.apiFlow.first().addContact(activityId, AddContactRequest(contactId.value))
            }
        }
        // Awaits in list order, so the failure returned is the earliest in contact order, not the
        // first to finish.
        val results = requests.map { request -> request.await() }
        val failure = results.firstOrNull { result -> result is Either.Left }
        if (failure != null) {
            return failure
        }
        return Either.Right(NoContent)
    }
}
