package app.remote

import app.api.ActivityApi
import app.data.models.AddContactRequest
import app.data.models.Contact
import app.data.models.Id
import arrow.core.Either
import arrow.core.raise.either
import com.belvitra.core.data.endpoints.Error
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/** The contacts of a started activity on the server. */
class ActivityDao @Inject constructor(private val activitiesEndpoint: StateFlow<@JvmSuppressWildcards ActivityApi>) {
    /** Adds each of [contacts] (the selected ones) to activity [id] (activities/{id}/contacts); the first failure stops it. */
    suspend fun addContacts(id: Id?, contacts: Any?): Either<Error, Unit> = either {
        (contacts as List<*>?).orEmpty().forEach { contact ->
            val contactId = (contact as Contact).contactId?.value ?: return@forEach
            activitiesEndpoint.value.addContacts(id!!.value, AddContactRequest(contactId)).bind()
        }
    }
}
