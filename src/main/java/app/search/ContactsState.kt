/*
 * Contact search snapshot: a loading flag, found contacts, an optional error, and a callback that
 * receives search intents.
 */
package app.search

import app.data.models.SiteContact
import com.belvitra.core.data.endpoints.Error

data class ContactsState(
    val isLoading: Boolean,
    val contacts: List<SiteContact>,
    val error: Error?,
    val perform: (SearchIntent) -> Unit,
) {
    /**
     * Labels itself State, not ContactsState.
     */
    override fun toString(): String {
        return "State(isLoading=${isLoading}, contacts=${contacts}, error=${error}, perform=${perform})"
    }
}
