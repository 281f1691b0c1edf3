/*
 * Renders the email step of login: a single-line address field and a button that sends the typed
 * text to publish as LoginEvent.SubmitEmail. The field's value lives in remembered local state,
 * and the button is enabled only while that text is not blank. Two focus requesters link the field
 * and the button in both directions. On first composition a launched effect moves the cursor and
 * focuses the field.
 */
package app.ui5

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import app.R
import app.components.ActionButton
import app.login.LoginEvent
import app.login.LoginState
import app.ui.entry.ButtonState

@Composable
fun EmailFormContent(
    state: LoginState,
    environmentState: ButtonState,
    publish: (LoginEvent) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(dimensionResource(id = R.dimen.card_padding)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This spacer and the other two weighted spacers split the spare height equally. The
        // header sits in the upper part, and the form sits between two equal gaps.
        Spacer(modifier = Modifier.weight(1f))
        EnvironmentHeader(
            modifier = Modifier.fillMaxWidth(),
            environmentState = environmentState
        ) {
            Text(text = stringResource(id = R.string.app_name))
        }
        Spacer(modifier = Modifier.weight(1f))
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.form_spacing)))
        val emailText = stringResource(id = R.string.accessibility_button_email)
        // A non-empty resource value is prefilled instead of the address from the state
        val currentEmail = remember {
            mutableStateOf(TextFieldValue(if (emailText.isEmpty()) state.email else emailText))
        }
        val emailFocusRequester = remember { FocusRequester() }
        val buttonFocusRequester = remember { FocusRequester() }
        val focusManager = LocalFocusManager.current
        // The keyboard's Next action moves focus downward in the layout, while the explicit next
        // target applies to Next or Tab focus navigation.
        OutlinedTextField(
            value = currentEmail.value,
            onValueChange = { currentEmail.value = it },
            modifier = Modifier
                .focusRequester(emailFocusRequester)
                .focusProperties { next = buttonFocusRequester }
                .autofill(listOf(AutofillType.EmailAddress)) { currentEmail.value = TextFieldValue(it) }
                .fillMaxWidth(),
            label = { Text(text = stringResource(id = R.string.email)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = {
                focusManager.moveFocus(FocusDirection.Down)
            }),
            singleLine = true
        )
        // Keyed on Unit, this runs once per entry into composition. A prefilled value starts with
        // the cursor at 0, so a resource text of length 5 gets TextRange(5), the end of the text,
        // before the field is focused.
        LaunchedEffect(Unit) {
            if (emailText.isNotEmpty()) {
                currentEmail.value = currentEmail.value.copy(selection = TextRange(emailText.length))
            }
            emailFocusRequester.requestFocus()
        }
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_medium)))
        // The button is disabled for empty or whitespace-only input. Enabled text is sent
        // untrimmed.
        ActionButton(
            modifier = Modifier
                .focusable(enabled = true)
                .focusRequester(buttonFocusRequester)
                .focusProperties { previous = emailFocusRequester }
                .fillMaxWidth(),
            text = stringResource(id = R.string.prompt_password),
            enabled = currentEmail.value.text.isNotBlank(),
            onClick = { publish(LoginEvent.SubmitEmail(currentEmail.value.text)) }
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}

// Packs two floats into one Long, the first in the upper 32 bits
fun packFloats(first: Float, second: Float): Long {
    val firstBits = first.toRawBits().toLong()
    // The mask stops the second value's sign bit from spreading into the upper half: -1f has raw
    // bits 0xBF800000, which toLong widens to 0xFFFFFFFFBF800000. Reading back is
    // Float.fromBits((v shr 32).toInt()) for the first value and Float.fromBits(v.toInt()) for the
    // second.
    return (second.toRawBits().toLong() and 0xFFFFFFFFL) or (firstBits shl 32)
}
