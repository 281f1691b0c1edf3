/*
 * Supplies the screen box content for the address search: a full-size LazyColumn on the surface
 * color, with its list builder remembered per SearchState so an equal state reuses the same
 * builder. The first item holds a prompt, the search field and a debounced search effect. The
 * second holds an optional heading, a divider and a loading bar. PlaceRow then draws each (id,
 * text) pair.
 */
package address.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import app.compose2.getDpResource
import com.belvitra.R
import components.SearchField
import components.searchViewModel

// Screen box content: a list holding the search header and the status row
internal fun AddressScreenLambda2(state: SearchState): @Composable BoxScope.() -> Unit = {
    val listContent: LazyListScope.() -> Unit = remember(state) {
        {
            item {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(getDpResource(R.dimen.padding_half))
                ) {
                    Text("Please search the location you intend to visit.")
                    Spacer(Modifier.height(getDpResource(2131165784)))
                    val queryProvider = searchViewModel()
                    val query = queryProvider.query()
                    // Restarts the debounced search whenever the query changes
                    LaunchedEffect(query) {
                        // Each query change cancels and restarts this effect, so only a query that
                        // stays unchanged through the debounce delay reaches SearchAction.
                        SearchDebounceCoroutine(queryProvider, state).run()
                    }
                    SearchField(queryProvider)
                }
            }
            item {
                // The heading needs both conditions. When results exist, or when there are no
                // recent places at all, only the divider and possibly the progress bar show.
                if (state.results.isEmpty() && !state.recent.isEmpty()) {
                    Text(
                        text = stringResource(2131821333),
                        modifier = Modifier.padding(getDpResource(2131165784)),
                        style = MaterialTheme.typography.titleSmall
                    )
                }
                HorizontalDivider()
                if (state.loading) {
                    LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                }
            }
            // Recent places show only while there are no results (EffectHandler's kind 16)
            val list = if (state.results.isEmpty()) state.recent.map { it.id to it.name } else state.results.map {
                // getFullText(null) applies no highlight spans, and toString leaves plain text for
                // the row.
                it.placeId to it.getFullText(null).toString() }
            // No key is given, so rows are tracked by their position in the list.
            items(list) { place -> PlaceRow(place, state) }
        }
    }
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface, RectangleShape),
        content = listContent
    )
}
