package app.contact.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.data.models.Contact
import composebridge.callComposable

/** The contacts screen's body when it is shown with its own top bar (kind 1): the list, below the bar. */
class ContactsListLambda(
    private val state: ContactScreenState,
    private val onAddContactDetails: () -> Unit,
    private val onEditContactDetails: (Contact) -> Unit,
    private val kind: Int,
) : (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) = callComposable(composer) {
        Box(Modifier.padding(padding)) {
            ContactDetailScreens.instance.ContactsStatusContent(state, onAddContactDetails, onEditContactDetails, currentComposer, 0)
        }
    }
}

/** The contact form's remove dialog, its icon. */
object ContactSingletons {
    @JvmField
    val dialogIcon: @androidx.compose.runtime.Composable () -> Unit = {
        androidx.compose.material3.Icon(androidx.compose.ui.res.painterResource(app.R.drawable.ic_info), null)
    }
}
