/*
 * Waits 500 ms, then rereads the query and dispatches a SearchAction through state.perform only if
 * the query has more than two characters, so "ab" is dropped and "abc" searches.
 */
package address.search

import kotlinx.coroutines.delay
import app.forms.PageTitle

class SearchDebounceCoroutine(
    private val queryProvider: PageTitle,
    private val state: SearchState
) {
    suspend fun run() {
        delay(500)
        queryProvider.query().takeIf { it.count() > 2 }?.let {
            state.perform(SearchAction(it))
        }
    }
}
