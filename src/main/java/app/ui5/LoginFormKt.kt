/*
 * Builds a scrollable login screen and a small query factory. loginForm keeps the email and
 * password in remembered state seeded from LoginState, links focus so that Next moves from email
 * to password, and reports user actions through publish as ActionCallback values: Login with the
 * entered credentials, or Options for other sign-in methods. An outlined button opens a modal
 * bottom sheet with LoginOptionsSheet, which receives the same state and publish. createQuery only
 * packs its arguments into a DriverQuery.
 */
package app.ui5

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton as ButtonColumnLayout
import androidx.compose.material3.rememberModalBottomSheetState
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
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import app.data.models.AuthProvider as Term
import app.dispatch2.DriverQuery
import androidx.compose.material3.OutlinedTextField as ScreenContent
import app.login.LoginState
import app.components.ActionButton as ClickHandler
import app.setup.OutlinedClickHandler
import app.ui.entry.ButtonState
import app.ui4.NavigationHost

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun loginForm(state: LoginState, environmentState: ButtonState, publish: (ActionCallback) -> Unit) {
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(dimensionResource(2131165356)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LoginHeader()
        Spacer(Modifier.weight(1f))
        Spacer(Modifier.height(dimensionResource(2131165356)))
        EnvironmentSelector(Modifier.fillMaxWidth(), environmentState) {
            Text(stringResource(R.string.environment))
        }
        Spacer(Modifier.weight(1f))
        Spacer(Modifier.height(dimensionResource(2131165356)))

        // A stored e-mail is only prefilled when it is valid
        val email = remember { mutableStateOf(if (!isValidEmail(state.email)) "" else state.email) }
        val focusManager = LocalFocusManager.current
        val emailFocus = remember { FocusRequester() }
        val passwordFocus = remember { FocusRequester() }

        // Typing and autofill both write into the same email state; focusProperties makes
        // passwordFocus the next target, so the IME Next action moving down lands on the password
        // field.
        ScreenContent(
            value = email.value,
            onValueChange = { email.value = it },
            modifier = Modifier
                .autofill(listOf(AutofillType.EmailAddress)) { email.value = it }
                .focusRequester(emailFocus)
                .focusProperties { next = passwordFocus }
                .fillMaxWidth(),
            label = { Text(stringResource(R.string.email)) },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = { focusManager.moveFocus(FocusDirection.Down) }
            ),
            singleLine = true
        )

        Spacer(Modifier.height(dimensionResource(2131166019)))

        // The password is kept as a TextFieldValue, so cursor and selection survive recomposition;
        // an autofilled value is wrapped in a new TextFieldValue, which resets the selection.
        val password = remember { mutableStateOf(TextFieldValue(text = state.password)) }

        // Next on this field clears focus instead of moving on, since no field follows it in this
        // form.
        ScreenContent(
            value = password.value,
            onValueChange = { password.value = it },
            modifier = Modifier
                .autofill(listOf(AutofillType.Password)) { password.value = TextFieldValue(it) }
                .fillMaxWidth()
                .focusRequester(passwordFocus)
                .focusProperties { previous = emailFocus },
            label = { Text(stringResource(R.string.password)) },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = { focusManager.clearFocus() }
            ),
            singleLine = true
        )

        // Focus the first field that still needs input
        LaunchedEffect(Unit) {
            // LaunchedEffect(Unit) runs once when the form enters composition: a prefilled email
            // with an empty password focuses the password field, and when both are filled nothing
            // is focused.
            if (email.value.isEmpty()) {
                emailFocus.requestFocus()
            } else if (password.value.text.isEmpty()) {
                passwordFocus.requestFocus()
            }
        }

        Spacer(Modifier.height(dimensionResource(2131165784)))

        val canSubmit = email.value.isNotBlank() && password.value.text.isNotBlank()

        ClickHandler(
            modifier = Modifier.fillMaxWidth().focusable(enabled = true),
            text = stringResource(2131821419),
            enabled = canSubmit,
            onClick = { publish(ActionCallback.Login(email.value, password.value.text)) }
        )

        Spacer(Modifier.height(dimensionResource(2131166019)))

        // Opening the sheet only sets this flag; both the sheet's own dismissal and
        // LoginOptionsSheet's onDismiss set it back to false.
        val showSheet = remember { mutableStateOf(false) }

        OutlinedClickHandler(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(2131820917),
            onClick = { showSheet.value = true }
        )

        // Created outside the if so the sheet state persists between openings;
        // skipPartiallyExpanded makes the sheet open fully.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        if (showSheet.value) {
            ModalBottomSheet(
                onDismissRequest = { showSheet.value = false },
                sheetState = sheetState
            ) {
                LoginOptionsSheet(
                    state = state,
                    publish = publish,
                    onDismiss = { showSheet.value = false }
                )
            }
        }

        val options = state.options
        // The extra options button is hidden only when the options are exactly PASSWORD alone.
        // Examples: null shows it, [PASSWORD] hides it, [PASSWORD, another] shows it, [another]
        // shows it.
        if (options == null || !options.contains(Term.PASSWORD) || options.size != 1) {
            Spacer(Modifier.height(dimensionResource(2131166019)))
            ButtonColumnLayout(
                onClick = { publish(ActionCallback.Options) },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(stringResource(R.string.other_login_options))
            }
        }

        Spacer(Modifier.weight(1f))
    }
}

/**
 * Maps ids to id, identifier to name and buildDestination to mapper, and passes the remaining
 * arguments straight through; no argument is checked here.
 */
fun createQuery(ids: Int, queryKeys: Array<String>, driver: NavigationHost, label: String, sql: String, identifier: String, buildDestination: (Any) -> Unit): DriverQuery {
    return DriverQuery(
        id = ids,
        keys = queryKeys,
        driver = driver,
        label = label,
        sql = sql,
        name = identifier,
        mapper = buildDestination
    )
}
