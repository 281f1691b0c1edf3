package app.contact.detail

import app.flow2.EventStore
import kotlinx.coroutines.flow.StateFlow

/**
 * What the contact detail screen's view model reduces (ContactDetailState.transform) and answers
 * (ContactDetailEffectHandler): the form's edits, and these requests and their outcomes.
 */
sealed interface ContactDetailEvent

/** Remove the contact shown (the confirm dialog's confirm; ContactImportEffect). */
data object ContactDetailLoading : ContactDetailEvent

/** Save the form: update the contact shown, or add a new one (ContactCloseEffect). */
data object ContactBackAction : ContactDetailEvent

/** The contact was saved or removed: the screen closes. */
data object ContactDetailDone : ContactDetailEvent

/** The contacts list's error was seen (its dialog's button): the list shows what it holds. */
data object ContactAction : ContactDetailEvent

/** What the detail screen asks of its activity (ui.effects.EffectHandler kind 16). */
sealed interface ContactEffect

/** The confirm dialog's confirm: remove the contact. */
data object ContactImportEffect : ContactEffect

/** Pick the contact from the phone's contacts, asking for the permission first. */
data object ContactPermissionEffect : ContactEffect

/** The save button. */
data object ContactCloseEffect : ContactEffect

/** Adds [contact] to the contacts chosen for the next activity (a store's transform). */
class InitOnGoing(private val contact: Any?) : (Any?) -> Any? {
    override fun invoke(contacts: Any?): Any? = (contacts as List<*>) + contact
}

/** The store's state, as the screen reads it. */
val <E> EventStore<E, ContactDetailState>.stateFlow: StateFlow<ContactDetailState>
    get() = state
