package app.di

import androidx.lifecycle.SavedStateHandle
import app.UserRepository
import app.activity.ContactsRepository
import app.activity.ExpiringStore
import app.api.ContactApi
import app.bridge.MemoryDataSource
import app.contact.detail.ContactDetailEffectHandler
import app.contact.detail.ContactDetailEvent
import app.contact.detail.ContactDetailState
import app.contact.detail.ContactLoaderHolder
import app.data.models.Contact
import app.flow2.EventBus
import app.flow2.EventStore
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.scopes.ViewModelScoped
import dagger.hilt.components.SingletonComponent
import io.ktor.client.HttpClient
import javax.inject.Singleton
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the contacts tab (ContactsViewModel) and a contact's screen (ContactDetailViewModel) are
 * built from: the signed-in user's contacts, kept in memory and fetched from the server
 * (users/{id}/contacts; refresh settings as in [TabModule]), changed through the contacts
 * endpoint, and the contacts chosen for the next activity, which a first contact joins.
 */
@Module
@InstallIn(SingletonComponent::class)
object ContactsModule {
    private val interval = (2.minutes.inWholeMilliseconds shl 1) + 1

    @Provides
    fun contactsEndpoint(httpClient: HttpClient): StateFlow<ContactApi> = MutableStateFlow(ContactApi(httpClient))

    @Provides
    @Singleton
    fun contactsRepository(scope: CoroutineScope, userRepository: UserRepository, contactsEndpoint: StateFlow<ContactApi>): ContactsRepository =
        ContactsRepository(MemoryDataSource<Any?>(emptyList<Contact>()), scope, userRepository, contactsEndpoint, interval)

    @Provides
    fun contactLoaderHolder(contactsRepository: ContactsRepository): ContactLoaderHolder = ContactLoaderHolder(contactsRepository)

    @Provides
    fun contactDetailEffectHandler(contactsRepository: ContactsRepository, selectedContactsRepository: ExpiringStore): ContactDetailEffectHandler =
        ContactDetailEffectHandler(contactsRepository, selectedContactsRepository)
}

/**
 * A contact's screen: its event bus and store, one pair per view model, the form filled from the
 * contact it was opened with (the "mode" extra; none adds a new contact).
 */
@Module
@InstallIn(ViewModelComponent::class)
object ContactDetailModule {
    @Provides
    @ViewModelScoped
    fun contactDetailEvents(): EventBus<ContactDetailEvent> = EventBus()

    @Provides
    @ViewModelScoped
    fun contactDetailModel(events: EventBus<ContactDetailEvent>, savedStateHandle: SavedStateHandle): EventStore<ContactDetailEvent, ContactDetailState> {
        val contact = savedStateHandle.get<Contact>("mode")
        return EventStore(events, ContactDetailState(contact, contact?.name, contact?.email, contact?.phone))
    }
}
