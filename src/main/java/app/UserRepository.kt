package app

import app.api.UserApi
import app.data.models.Activity2
import app.data.models.BluetoothButton
import app.data.models.ButtonType
import app.data.models.Contact
import app.data.models.User
import app.network.SuccessResult
import app.network.UnknownError
import arrow.core.Either
import com.belvitra.core.data.endpoints.Error
import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The signed-in user, null while nobody is signed in.
 */
@Singleton
class UserRepository @Inject constructor() {
    val state = MutableStateFlow<User?>(null)

    @Inject
    lateinit var userApi: UserApi

    /** Starts [activity] for the signed-in user on the server (users/{id}/activities/start). */
    suspend fun startActivity(activity: Activity2): Either<Error, com.belvitra.core.data.endpoints.Success<Activity2>> {
        val id = state.value?.id?.value ?: return Either.Left(UnknownError(IllegalStateException("User ID not set.")))
        return userApi.startActivity(id, activity)
    }

    /** Creates [activity] (a planned or favourite activity) for the signed-in user on the server (users/{id}/activities). */
    suspend fun createActivity(activity: Activity2): Either<Error, com.belvitra.core.data.endpoints.Success<Activity2>> {
        val id = state.value?.id?.value ?: return Either.Left(UnknownError(IllegalStateException("User ID not set.")))
        return userApi.createActivity(id, activity)
    }

    /** Raises a panic: [activity], a new activity, is started in panic for the signed-in user on the server (users/{id}/activities/panic). */
    suspend fun triggerPanic(activity: Activity2): Either<Error, com.belvitra.core.data.endpoints.Success<Activity2>> {
        val id = state.value?.id?.value ?: return Either.Left(UnknownError(IllegalStateException("User ID not set.")))
        return userApi.triggerPanic(id, activity)
    }

    /** The signed-in user's contacts, as the server holds them (users/{id}/contacts; a 204 is none). */
    suspend fun fetchContacts(): Either<Error, List<Contact>> {
        val id = state.value?.id?.value ?: return Either.Left(UnknownError(IllegalStateException("User ID not set.")))
        @Suppress("UNCHECKED_CAST")
        return userApi.getContacts(id).map { (it as? SuccessResult<*>)?.body as List<Contact>? ?: emptyList() }
    }

    /** Adds [contact] to the signed-in user's contacts on the server (users/{id}/contacts). */
    suspend fun addContact(contact: Contact): Either<Error, com.belvitra.core.data.endpoints.Success<Contact>> {
        val id = state.value?.id?.value ?: return Either.Left(UnknownError(IllegalStateException("User ID not set.")))
        return userApi.addContact(id, contact)
    }

    /**
     * Sends the signed-in user with [transform] applied to the server (users/{id}) and, once the
     * server took it, stores the user it answers; nothing changes here when there is no user or
     * the server refuses.
     */
    suspend fun mapCurrentUser(transform: (User) -> User): Either<Error, User> {
        val user = state.value ?: return Either.Left(UnknownError(IllegalStateException("Current user not set.")))
        val id = user.id?.value ?: return Either.Left(UnknownError(IllegalStateException("User ID not set.")))
        val changed = transform(user)
        return userApi.updateUser(id, changed).map { result ->
            ((result as? SuccessResult<*>)?.body as User? ?: changed).also { state.value = it }
        }
    }

    /** Tells the server the panic button [name] of [type] that the user paired (users/{id}/vbttn); nothing without a user. */
    suspend fun pairPanicButton(name: String, type: ButtonType) {
        val id = state.value?.id?.value ?: return
        userApi.pressVbttn(id, BluetoothButton(name, type))
    }

    /** Tells the server that the user unpaired their panic button (users/{id}/vbttn); nothing without a user. */
    suspend fun unpairPanicButton() {
        val id = state.value?.id?.value ?: return
        userApi.cancelVbttn(id)
    }
}
