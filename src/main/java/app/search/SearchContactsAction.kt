package app.search

import androidx.compose.runtime.MutableState
import app.data.models.SiteContact
import arrow.core.Either
import com.belvitra.core.data.endpoints.Error
import kotlinx.coroutines.flow.first
import ui.image.SuspendWorker

// Searches contacts for the current query, then publishes either the
// contact list or the error and clears the loading flag.
class SearchContactsAction(
    private val repository: SuspendWorker,
    private val loadingState: MutableState<Boolean>,
    private val queryState: MutableState<String>,
    private val contactsState: MutableState<List<SiteContact>?>,
    private val errorState: MutableState<Error?>,
) {
    suspend fun perform() {
        // Set before the call; both branches clear it, but an exception from the call leaves it
        // true.
        loadingState.value = true
        // Uses only the first value the api flow emits, and the query as read at call time.
        when (val result = repository.api.first().searchContacts(queryState.value)) {
            is Either.Right -> {
                loadingState.value = false
                contactsState.value = result.value.data
            }

            is Either.Left -> {
                loadingState.value = false
                errorState.value = result.value
            }
        }
    }
}
