package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.forms.PageTitle

/** The search field's text, kept across recreation: saved as a one-item list, restored from its first item. */
@Composable
fun searchViewModel(): PageTitle =
    rememberSaveable(saver = listSaver(save = { listOf(it.query()) }, restore = { PageTitle(it[0]) })) { PageTitle("") }

/** A one-line field that edits [query]. */
@Composable
fun SearchField(query: PageTitle) {
    OutlinedTextField(query.query(), { query.text = it }, Modifier.fillMaxWidth(), singleLine = true)
}
