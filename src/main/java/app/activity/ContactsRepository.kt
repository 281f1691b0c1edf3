package app.activity

import app.actions.DispatchLambda2
import app.api.ContactApi
import app.cache.CacheKeys
import app.compose.BlockCipherTable
import app.data.models.Contact
import app.network.UnknownError
import app.store.LiveQuery
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import kotlinx.coroutines.CoroutineScope

/**
 * Contacts start as an empty list, persisted under the contacts cache key and refreshed through
 * fetchContacts.
 */
class ContactsRepository(
    apiPersistedState: CacheKeys,
    coroutineScope: CoroutineScope,
    private val userRepository: UserRepository,
    private val contactsEndpoint: hc.u0<ContactApi>,
) : BaseRepository<List<Contact>>(
    apiPersistedState = BlockCipherTable(apiPersistedState.contacts, emptyList()),
    coroutineScope = coroutineScope,
    emptyList(),
    liveQuery = LiveQuery(RepositoryQuerySuspendLambda(userRepository)),
) {
    /**
     * Only a Right dispatches the fetched user. A Left is returned unchanged.
     */
    suspend fun fetchContact(contact: Contact): Either<Any?, Any?> =
        userRepository.fetchSettingsForUser(contact).onRight { user ->
            runWith(DispatchLambda2(10, user, this))
        }

    /**
     * A missing contactId becomes an UnknownError before any request. On a successful fetch,
     * mapper type 1 drops this contact from the list.
     */
    suspend fun loadContactDetails(contact: Contact): Either<Any, Any> =
        either { ensureNotNull(contact.contactId) { IllegalArgumentException("Contact ID not set.") } }
            .mapLeft { UnknownError(it) }
            .flatMap { contactId ->
                hc.i0_2.l(contactsEndpoint)
                    .fetchContact(contactId.value)
                    .onRight { list ->
                        runWith(ContactListMapper(this, contact, 1))
                    }
            }

    /**
     * After a successful update, the list entry with the same id is replaced by the server's
     * returned contact.
     */
    suspend fun loadContactWithDuration(contact: Contact): Either<Any?, Any?> =
        either { ensureNotNull(contact.contactId) { IllegalArgumentException("Contact ID not set.") } }
            .mapLeft { UnknownError(it) }
            .flatMap { contactId ->
                hc.i0_2.l(contactsEndpoint)
                    .updateContact(contactId.value, contact)
                    .map { it.value }
                    .onRight { updatedContact ->
                        runWith(ContactListMapper(this, updatedContact, 0))
                    }
            }
}
