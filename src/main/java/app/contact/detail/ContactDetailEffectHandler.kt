/*
 * Turns two events into repository calls and maps each call's Either result to a follow-up event.
 * ContactDetailLoading deletes the current contact. ContactBackAction sends a Contact rebuilt from
 * the edited fields to loadContactWithDuration, or to addContact when no contact is loaded. A
 * Right becomes ContactDetailDone, a Left becomes FailureEvent carrying the error, and any other
 * event yields null.
 */
package app.contact.detail

import app.activity.ContactsRepository
import app.activity.ExpiringStore
import app.data.models.Contact
import app.flow2.Reducer
import arrow.core.Either
import com.belvitra.core.data.endpoints.Success

class ContactDetailEffectHandler(
    private val contactsRepository: ContactsRepository,
    private val selectedContactsRepository: ExpiringStore
) : Reducer<ContactDetailEvent, ContactDetailState> {
    /**
     * Returns null for unhandled events, and also when ContactDetailLoading or deletion arrives
     * with no contact in state.
     */
    override suspend fun reduce(event: ContactDetailEvent, state: ContactDetailState): ContactDetailEvent? {
        return when (event) {
            is ContactDetailLoading -> {
                state.contact?.let {
                    // The delete's success value is discarded; only Right versus Left decides the
                    // resulting event.
                    contactsRepository.deleteContact(it).map { ContactDetailDone }.let { res ->
                        when (res) {
                            is Either.Right -> res.value
                            is Either.Left -> FailureEvent(res.value)
                        }
                    }
                }
            }

            is ContactBackAction -> {
                // The rebuilt contact keeps the loaded contactId and organisationId, while name
                // and email are asserted with !!, so both must be set in state before this event.
                state.contact?.let { contact ->
                    contactsRepository.loadContactWithDuration(
                        Contact(
                            contactId = contact.contactId,
                            name = state.name!!,
                            email = state.email!!,
                            phone = state.phone,
                            organisationId = contact.organisationId
                        )
                    ).map { ContactDetailDone }
                        .let {
                            when (it) {
                                is Either.Right -> it.value
                                is Either.Left -> FailureEvent(it.value)
                            }
                        }
                } ?: contactsRepository.addContact(
                    Contact(
                        contactId = null,
                        name = state.name!!,
                        email = state.email!!,
                        phone = state.phone,
                        organisationId = null
                    )
                ).map {
                    // A newly created contact becomes the selection when nothing is selected yet.
                    if ((selectedContactsRepository.state.value as List<*>).isEmpty()) {
                        // Casts assume the store's state value is a List and the add result a
                        // Success; the new contact's content is handed to the store wrapped in
                        // InitOnGoing.
                        selectedContactsRepository.runWith(InitOnGoing((it as Success<*>).content))
                    }
                    // ContactDetailDone is produced whether or not the selection was changed.
                    ContactDetailDone
                }
                    .let {
                        // Same Either folding as the other branches, so callers see only
                        // ContactDetailDone or FailureEvent here.
                        when (it) {
                            is Either.Right -> it.value
                            is Either.Left -> FailureEvent(it.value)
                        }
                    }
            }

            else -> null
        }
    }
}
