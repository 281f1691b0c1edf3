package app.search

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Debounces the query text input: waits 250ms before triggering a contact
// search for the current query.
class DebouncedSearch(
    private val state: ContactsState,
    private val queryState: MutableState<String>,
) {
    suspend fun run() {
        // Cancelling during this wait skips the search; the query is read only afterwards.
        delay(250)
        state.perform(SearchQuery(queryState.value))
    }
}
