package com.belvitra.contacts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contact.detail.ContactDetailEffectHandler
import app.contact.detail.ContactDetailEvent
import app.contact.detail.ContactDetailState
import app.contact.detail.ContactLoadLambda
import app.flow2.EventBus
import app.flow2.EventStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * One contact's screen (ContactDetailActivity): the form's state, reduced from its events, and what
 * the effect handler answers (saving, adding or removing the contact on the server).
 */
@HiltViewModel
class ContactDetailViewModel @Inject constructor(
    val eventModel: EventBus<ContactDetailEvent>,
    val stateModel: EventStore<ContactDetailEvent, ContactDetailState>,
    effectHandler: ContactDetailEffectHandler,
) : ViewModel() {
    init {
        stateModel.start(viewModelScope, ContactDetailState::transform, effectHandler)
    }

    /** Sends [event] from a coroutine, so callers never suspend. */
    fun onEvent(event: ContactDetailEvent) {
        viewModelScope.launch(block = ContactLoadLambda(this, event))
    }
}
