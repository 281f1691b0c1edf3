/*
 * Sends one fixed event, chosen at construction, into the view model's event model when invoked;
 * the scope argument is not read.
 */
package app.contact.detail

import com.belvitra.contacts.ContactDetailViewModel
import kotlinx.coroutines.CoroutineScope

class ContactLoadLambda(
    private val viewModel: ContactDetailViewModel,
    private val callback: ContactDetailEvent
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
      viewModel.eventModel.emit(
          callback
        )
    }
}
