/*
 * Lays a selector's items out as a tappable list. InputSelector opens a LazyColumn and hands its
 * scope to the caller to fill, typically through onInput, which adds one row per item of the
 * state. Tapping a row or its radio button publishes OnSelectEvent for that row's item back to the
 * same state. The radio is on when the item equals the state's selection.
 */
package app.codec2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.calnolin.ui.OnSelectEvent
import app.calnolin.ui.SelectorState

/** The input form's list: what [onInput] puts in it. */
@Composable
fun InputSelector(modifier: Modifier, onInput: (LazyListScope) -> Unit) = LazyColumn(modifier) { onInput(this) }

/** The selector's items as rows of [scope]: each one's [title] over its [subtitle], the chosen one marked; a tap chooses it. */
@Suppress("UNCHECKED_CAST")
fun <T> SelectorState.onInput(scope: LazyListScope, title: (T) -> String?, subtitle: (T) -> String?) = scope.items(items.orEmpty()) { item ->
    val choose = { publish(OnSelectEvent(item)) }
    Row(Modifier.fillMaxWidth().clickable(onClick = choose).padding(dimensionResource(2131165356)), verticalAlignment = Alignment.CenterVertically) {
        // The comparison uses ==, so an equal copy of the selected item also shows as chosen.
        RadioButton(item == selection, onClick = choose)
        Column {
            // The cast to T is unchecked, so title and subtitle must accept whatever the items
            // list holds; a null result shows as empty text.
            Text(title(item as T).orEmpty())
            Text(subtitle(item).orEmpty(), style = MaterialTheme.typography.bodySmall)
        }
    }
}
