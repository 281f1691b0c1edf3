package app.note.ui

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.core.content.IntentCompat
import app.R
import android.net.Uri

/**
 * The note screen's body, as NoteScaffoldContent calls it: the note in a field, kept in the
 * screen's [State] a moment (250 ms) after each edit, and Save, which hands the kept note to
 * [produce] as [OnSave]. With no state given, the screen's own starts from the activity's "note"
 * and "uri" extras.
 */
object SetupState2 {
    @Composable
    fun Content(state: State?, produce: (NoteEffect) -> Unit) {
        val intent = LocalActivity.current?.intent
        val kept = remember { mutableStateOf(intent?.getStringExtra("note")) }
        val screenState = state ?: State(
            null, kept.value, intent?.let { IntentCompat.getParcelableExtra(it, "uri", Uri::class.java) }, { kept.value = it },
        )
        val text = rememberSaveable { mutableStateOf(screenState.note.orEmpty()) }
        LaunchedEffect(text.value) { saveDelay(screenState, text) }
        Column(Modifier.padding(dimensionResource(R.dimen.item_margin))) {
            OutlinedTextField(
                value = text.value, onValueChange = { text.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.note_label)) },
            )
            Spacer(Modifier.height(dimensionResource(R.dimen.item_margin)))
            // The note that was kept is saved; an edit made in the last 250 ms is not yet in it.
            Button(onClick = { produce(OnSave(screenState.note.orEmpty())) }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.note_save))
            }
        }
    }
}
