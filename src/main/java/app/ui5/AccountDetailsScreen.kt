/*
 * Shows an editable account form for a loaded user and saves the edits through the state object.
 * AccountDetailsScreen collects the view model's state flow and passes each UserSaveState to
 * AccountDetailsContent. That composable seeds its field state from state.user, derives a validity
 * flag and a change flag from those fields, and builds a User for state.saveUser. Once a save is
 * under way, connectionState decides what shows: a loading dialog, an error dialog whose dismissal
 * sends the save again, or a single call to onDone when the state is ConnectionIdle. A separate
 * top-level helper checks the start of an array for nulls.
 */
package app.ui5

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.components.ActionButton
import app.data.models.KeyValue
import app.data.models.User
import app.forms.FormFields
import app.state.ConnectionDisconnected
import app.state.ConnectionError
import app.state.ConnectionIdle
import app.state.ConnectionLoading
import app.settings.ui.CountryNameComparator
import app.settings.ui.UserSaveState
import com.belvitra.R
import com.belvitra.settings.AccountDetailsViewModel
import app.ui.ErrorDialog
import app.ui.LoadingDialog
import java.util.Locale

@Composable
fun AccountDetailsScreen(
    model: AccountDetailsViewModel,
    onDone: () -> Unit
) {
    // collectAsState recomposes the content with every new UserSaveState the flow emits.
    val state by model.state.collectAsState()
    AccountDetailsContent(state, onDone)
}

@Composable
fun AccountDetailsContent(
    state: UserSaveState,
    onDone: () -> Unit
) {
    val user = state.user
    // Each field's remember is keyed on user, so a different User object resets that field to the
    // loaded value and drops unsaved edits. With no user, every field starts null.
    var email by remember(user) { mutableStateOf(user?.email) }
    var firstName by remember(user) { mutableStateOf(user?.firstName) }
    var lastName by remember(user) { mutableStateOf(user?.lastName) }
    var phone by remember(user) { mutableStateOf(user?.phoneNumber) }
    // derivedStateOf rereads phone each time it is read, so phoneValid follows typing without
    // being set by hand. It is recreated when user changes, just like the field it watches.
    val phoneValid = remember(user) { derivedStateOf { ValidationUtils.isValidPhone(phone) } }
    // Built once per composition. Every ISO country code becomes a KeyValue of the code and its
    // display name, sorted by CountryNameComparator. Display names follow the default locale at
    // the time of first composition.
    val countries = remember {
        Locale.getISOCountries()
            .map { Locale("", it) }
            .sortedWith(CountryNameComparator())
            .map { locale ->
                KeyValue(locale.country, locale.displayCountry)
            }
    }
    // Picks the entry whose code equals user.country. The result is null when there is no user, no
    // country, or no matching code.
    var selectedCountry by remember(countries, user?.country) {
        mutableStateOf(countries.firstOrNull { it.key.equals(user?.country) })
    }
    var address by remember(user) { mutableStateOf(user?.address) }
    val addressValid = remember(user) {
        derivedStateOf {
            // A null or blank address counts as valid, which makes the field optional. Any other
            // text must pass ValidationUtils.isValidPhone.
            address.let { it.isNullOrBlank() || ValidationUtils.isValidPhone(it) }
        }
    }
    // Save needs all of these: a valid email, a non-blank first name, a non-blank last name, and
    // both the phone and address checks passing.
    val canSave = remember(user) {
        derivedStateOf {
            ValidationUtils.isValidEmail(email) &&
                    !firstName.isNullOrBlank() &&
                    !lastName.isNullOrBlank() &&
                    phoneValid.value &&
                    addressValid.value
        }
    }
    // With no loaded user this is always true, so only canSave gates the button. Example: if every
    // field still equals the loaded User and the country code matches, every comparison is false,
    // the result is false, and the button stays disabled.
    val hasChanges = remember(user) {
        derivedStateOf {
            val current = state.user
            current == null ||
                    current.email != email ||
                    current.firstName != firstName ||
                    current.lastName != lastName ||
                    current.phoneNumber != phone ||
                    current.country != selectedCountry?.key ||
                    current.address != address
        }
    }
    // Builds a fresh User rather than changing the loaded one; copying id ties the save to the same
    // record, and id is null when no user was loaded. Save and dismissing a save error both send it.
    val saveEdits = {
        state.saveUser(
            User(id = user?.id, address = address)
                .apply {
                    this.email = email
                    this.firstName = firstName
                    this.lastName = lastName
                    this.phoneNumber = phone
                    this.country = selectedCountry?.key
                }
        )
    }
    // The inner column takes the leftover height through weight(1f) and scrolls. This keeps the
    // divider and the button fixed at the bottom under long content.
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(dimensionResource(R.dimen.padding_medium))
        ) {
            // enabled = false blocks typing here, so email keeps its loaded value. Validation
            // still runs on it: a failing email shows the error state and message and keeps
            // canSave false.
            OutlinedTextField(
                value = email ?: "",
                onValueChange = { email = it },
                modifier = Modifier.fillMaxWidth(),
                enabled = false,
                label = { Text(stringResource(id = R.string.label_email)) },
                isError = !ValidationUtils.isValidEmail(email),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
            )
            // A null or blank email gets the empty-field message. Any other failing value gets the
            // invalid-email message.
            if (!ValidationUtils.isValidEmail(email)) {
                Text(
                    text = if (email.isNullOrBlank()) {
                        stringResource(id = R.string.message_empty_field)
                    } else {
                        stringResource(id = R.string.message_invalid_email)
                    },
                    color = MaterialTheme.colorScheme.error
                )
            }
            Spacer(
                modifier = Modifier.height(dimensionResource(id = R.dimen.padding_large))
            )
            OutlinedTextField(
                value = firstName ?: "",
                onValueChange = { firstName = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(id = R.string.label_first_name)) },
                isError = firstName.isNullOrBlank(),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
            )
            // Blank first and last names are reported with the same empty-field message that
            // canSave rejects on.
            if (firstName.isNullOrBlank()) {
                Text(
                    text = stringResource(id = R.string.message_empty_field),
                    color = MaterialTheme.colorScheme.error
                )
            }
            Spacer(
                modifier = Modifier.height(dimensionResource(id = R.dimen.padding_large))
            )
            OutlinedTextField(
                value = lastName ?: "",
                onValueChange = { lastName = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(id = R.string.label_last_name)) },
                isError = lastName.isNullOrBlank(),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
            )
            if (lastName.isNullOrBlank()) {
                Text(
                    text = stringResource(id = R.string.message_empty_field),
                    color = MaterialTheme.colorScheme.error
                )
            }
            Spacer(
                modifier = Modifier.height(dimensionResource(id = R.dimen.padding_large))
            )
            OutlinedTextField(
                value = phone ?: "",
                onValueChange = { phone = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(id = R.string.label_phone)) },
                isError = !phoneValid.value,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Next
                )
            )
            // This message shows exactly when phoneValid is false, which is also what keeps the
            // button disabled.
            if (!phoneValid.value) {
                Text(
                    text = stringResource(id = R.string.invalid_phone_number),
                    color = MaterialTheme.colorScheme.error
                )
            }
            Spacer(
                modifier = Modifier.height(dimensionResource(id = R.dimen.padding_large))
            )
            // Choosing an item replaces selectedCountry. Its key then feeds both hasChanges and
            // the country saved on the User.
            FormFields.Search(
                labelText = stringResource(id = R.string.label_country),
                data = countries,
                selectedModel = selectedCountry,
                getItemName = { it as KeyValue? },
                onSearch = { data, query -> data },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                onSelected = { selectedCountry = it }
            )
            Spacer(
                modifier = Modifier.height(dimensionResource(id = R.dimen.padding_large))
            )
            OutlinedTextField(
                value = address ?: "",
                onValueChange = { address = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(id = R.string.label_address)) },
                isError = address.let { !(it.isNullOrBlank() || ValidationUtils.isValidPhone(it)) },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Next
                )
            )
            // This uses the addressValid result, so it shows for any non-blank address that fails
            // the check.
            if (!addressValid.value) {
                Text(
                    stringResource(id = R.string.invalid_phone_number),
                    color = MaterialTheme.colorScheme.error
                )
            }
        }
        HorizontalDivider()
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(id = R.dimen.padding_medium)),
            contentAlignment = Alignment.Center
        ) {
            // Enabled only when the form is valid and also differs from the loaded user, so an
            // unchanged form cannot be resubmitted.
            ActionButton(
                onClick = saveEdits,
                text = stringResource(id = R.string.update),
                modifier = Modifier.fillMaxWidth(),
                enabled = canSave.value && hasChanges.value,
            )
        }
    }
    // connectionState belongs to the same UserSaveState the form renders, so a new emission both
    // updates the dialogs and can reset the fields.
    val networkState = state.connectionState
    when (networkState) {
        is ConnectionLoading ->
            LoadingDialog(stringResource(R.string.msg_saving))

        // The effect is keyed on the state object, so onDone runs once when the idle state
        // appears, not again on each recomposition while the state stays idle.
        ConnectionIdle ->
            LaunchedEffect(networkState) { onDone() }

        // Shows the save error
        is ConnectionError ->
            ErrorDialog(
                error = networkState.error,
                onDismiss = saveEdits
            )

        // In the disconnected state no dialog is shown and only the form stays on screen.
        ConnectionDisconnected ->
            Unit
    }
}

/**
 * Throws NullPointerException naming the first null index among the first count elements; entries
 * after count are never checked. A count of zero or less checks nothing. A count larger than the
 * array makes the loop index past the end, which throws ArrayIndexOutOfBoundsException.
 */
fun checkNotNullElements(count: Int, elements: Array<Any?>) {
    for (index in 0 until count) {
        if (elements[index] == null) {
            throw NullPointerException("at index " + index)
        }
    }
}
