/*
 * Renders the editor's text form: a padded column with an outlined text field taking the remaining
 * height, a spacer and a full-width done button. The field's text lives in a saveable StringState
 * seeded from the text argument, and the button hands its current value to produce wrapped in
 * OnSave.
 */
package app.editor.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.ui5.TextButton
import app.dialog.StringState
import com.belvitra.riskassessment.R

object EditorForm {
    @Composable
    fun Content(hint: String?, text: String?, produce: (OnSave) -> Unit) {
        Column(
            modifier = Modifier.padding(
                dimensionResource(id = R.dimen.item_margin)
            )
        ) {
            // rememberSaveable keeps edits across recreation through StringState's saver, and a
            // null text starts the field empty.
            @Suppress("UNCHECKED_CAST")
            val state = rememberSaveable(saver = StringState.StateSaver as Saver<StringState, Any>) { StringState(text.orEmpty()) }

            // Each change is cut to 1000 characters, so pasting 1200 keeps only the first 1000; a
            // null hint shows no placeholder.
            OutlinedTextField(
                modifier = Modifier.fillMaxWidth().weight(1f),
                value = state.getState(), onValueChange = { state.setState(it.take(1000)) },
                placeholder = hint?.let { { Text(it) } },
            )

            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.item_margin)))

            TextButton(
                text = stringResource(R.string.done), onClick = {
                    produce(OnSave(state.getState()))
                }, modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
