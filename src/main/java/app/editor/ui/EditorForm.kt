package app.editor.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.ui5.TextButton
import app.ui5.rememberInputState
import app.ui5.stateTextField
import com.belvitra.riskassessment.R

object EditorForm {
    @Composable
    fun Content(hint: String?, text: String?, produce: (OnSave) -> Unit) {
        Column(
            modifier = Modifier.padding(
                dimensionResource(id = R.dimen.item_margin)
            )
        ) {
            // State starts from the given text, which may be null.
            val state = rememberInputState(text = text)

            // Weight 1 lets the field take the leftover height, keeping Done at the bottom.
            stateTextField(
                modifier = Modifier.fillMaxWidth().weight(1f),
                state = state,
                hint = hint,
                maxLength = 1000,
            )

            // Same gap as the column padding.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.item_margin)))

            // produce runs only on Done, with the whole current text; earlier edits are not
            // reported.
            TextButton(
                text = stringResource(R.string.done), onClick = {
                    produce(OnSave(state.text.toString()))
                }, modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
