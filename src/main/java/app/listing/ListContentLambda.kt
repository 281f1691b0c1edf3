package app.listing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import app.contact.detail.ContactScreenState
import app.data.models.Contact

/**
 * The contacts list's rows (kind 8): each contact's name, with its e-mail and phone under it; a
 * tap on one opens it ([onEdit]).
 */
class ListContentLambda(private val kind: Int, private val state: ContactScreenState, private val onEdit: (Contact) -> Unit) :
    (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) = scope.items(state.contacts) { contact ->
        ListItem(
            headlineContent = { Text(contact.name) },
            supportingContent = { Text(listOfNotNull(contact.email, contact.phone).joinToString("\n")) },
            modifier = Modifier.clickable { onEdit(contact) },
        )
    }
}
