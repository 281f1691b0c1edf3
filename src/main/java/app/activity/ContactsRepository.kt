/*
 * Keeps the contact list in BaseRepository, which starts it empty and reloads it through a
 * RateLimit-wrapped userRepository.fetchContacts. Each mutation calls the server first. Only a
 * Right result changes the held list, through runWith.
 */
package app.activity

import app.UserRepository
import app.api.ContactApi
import app.bridge.DataSource
import app.coroutine.RateLimit
import app.data.models.Contact
import app.network.SuccessResult
import app.network.UnknownError
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import com.belvitra.core.data.endpoints.Error
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * RateLimit wraps the reload, so every list refresh goes through RepositoryQuerySuspendLambda
 * rather than calling contactsEndpoint.
 */
class ContactsRepository(
    apiPersistedState: DataSource<Any?>,
    coroutineScope: CoroutineScope,
    private val userRepository: UserRepository,
    private val contactsEndpoint: StateFlow<ContactApi>,
    interval: Long,
) : BaseRepository(
    apiPersistedState,
    coroutineScope,
    emptyList<Contact>(),
    RateLimit { RepositoryQuerySuspendLambda(userRepository)() }, interval, 32,
) {
    /**
     * Only a Right adds the contact the server answers to the list. A Left is returned unchanged.
     */
    suspend fun addContact(contact: Contact): Either<Error, Any?> =
        userRepository.addContact(contact).onRight { added ->
            if (added is SuccessResult<*>) runWith { (it as List<*>) + added.body }
        }

    /**
     * A missing contactId becomes an UnknownError before any request. On a successful delete,
     * mapper type 1 drops this contact from the list.
     */
    suspend fun deleteContact(contact: Contact): Either<Error, Any> =
        either { ensureNotNull(contact.contactId) { IllegalArgumentException("Contact ID not set.") } }
            .mapLeft { UnknownError(it) }
            .flatMap { contactId ->
                contactsEndpoint.value
                    .deleteContact(contactId.value)
                    .onRight { list ->
                        runWith(ContactListMapper(this, contact, 1))
                    }
            }

    // This sends updateContact, not a load. If the reply is not a SuccessResult, or its body is
    // null, the passed contact is used instead. Mapper type 0 then swaps the entry with the same
    // id. For example, [A(id 1), B(id 2)] with updated A' (id 1) becomes [A', B], and a contact
    // whose id is absent leaves the list unchanged.
    suspend fun loadContactWithDuration(contact: Contact): Either<Error, Any?> =
        either { ensureNotNull(contact.contactId) { IllegalArgumentException("Contact ID not set.") } }
            .mapLeft { UnknownError(it) }
            .flatMap { contactId ->
                contactsEndpoint.value
                    .updateContact(contactId.value, contact)
                    .map { (it as? SuccessResult<*>)?.body as Contact? ?: contact }
                    .onRight { updatedContact ->
                        runWith(ContactListMapper(this, updatedContact, 0))
                    }
            }
}
