package com.belvitra.contacts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import app.contact.detail.ContactLoaderHolder
import app.contact.detail.ContactResultMapLambda
import app.contact.detail.ContactScreenState
import app.data.models.Contact
import app.state.LoadState
import app.state.LoadingState
import app.state.SuccessResult
import common.viewState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ContactsViewModel @Inject constructor(val contactRepository: ContactLoaderHolder) : ViewModel() {
    /** The contacts tab's state (ContactDetailScreens.ContactsContent reads it), built when first read. */
    val lazyState = lazy { viewState { contactsState() } }

    /**
     * The user's contacts as their store holds them, and how their load stands: they load when the
     * tab opens; the error's dialog (ContactAction) puts a failed load aside. The first commit's
     * state builder (app.silent.ui.ScreenStateLambda, ContactsViewModel.rememberContactsScreenState)
     * and its action (app.setup.ActionDispatcher kind 3), written out.
     */
    @Composable
    private fun contactsState(): ContactScreenState {
        var load: LoadState by remember { mutableStateOf(LoadingState(false)) }
        LaunchedEffect(contactRepository) { load = ContactResultMapLambda(contactRepository)(false) }
        val contacts by contactRepository.loader.state.collectAsState()
        @Suppress("UNCHECKED_CAST")
        return ContactScreenState(contacts as List<Contact>, load) { load = SuccessResult }
    }
}
