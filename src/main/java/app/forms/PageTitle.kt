package app.forms

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** A search field's text, as the user types it; reading it in composition recomposes on each edit. */
class PageTitle(text: String) {
    var text by mutableStateOf(text)

    fun query(): String = text
}
