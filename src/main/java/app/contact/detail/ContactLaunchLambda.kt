/*
 * Starts a child coroutine in the given scope that forwards each event from the view model's event
 * flow to the activity's onEvent handler.
 */
package app.contact.detail

import com.belvitra.contacts.ContactDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ContactLaunchLambda(
    val activity: ContactDetailActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        scope.launch {

            activity.viewModel.eventModel
                .eventFlow
                .collect(activity::onEvent)
        }
    }
}
