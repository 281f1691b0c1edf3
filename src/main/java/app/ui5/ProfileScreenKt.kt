@file:JvmName("ProfileScreenKt")
@file:JvmMultifileClass

package app.ui5

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import app.data.models.KeyValue
import app.network.ApiError
import com.belvitra.R
import com.belvitra.core.data.endpoints.Error
import com.belvitra.signup.ProfileEvent
import com.belvitra.signup.ProfileViewModel
import java.util.Locale
import profile.ProfileContentState

/**
 * Renders the profile form. Field values, error visibility and checkbox states live in remembered
 * state local to this composition, and every user action leaves through publish.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileContent(state: ProfileContentState, publish: (Any) -> Unit) {
    val space = dimensionResource(2131166019)
    Column(
        modifier = Modifier.fillMaxSize().padding(dimensionResource(2131165356)).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(stringResource(2131820577))
        Spacer(Modifier.height(space))
        // It starts false, so no field errors appear until the form is first submitted.
        var showErrors by remember { mutableStateOf(false) }
        var first by remember { mutableStateOf("") }
        // Uses isBlank, so a whitespace-only first name is flagged the same way as an empty one.
        OutlinedTextField(
            value = first, onValueChange = { first = it }, modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.profile_first_name)) }, isError = showErrors && first.isBlank(),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next), singleLine = true,
        )
        if (showErrors && first.isBlank()) {
            Text(stringResource(2131821359), color = MaterialTheme.colorScheme.error)
        }
        Spacer(Modifier.height(space))
        var second by remember { mutableStateOf("") }
        OutlinedTextField(
            value = second, onValueChange = { second = it }, modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.profile_last_name)) }, isError = showErrors && second.isBlank(),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next), singleLine = true,
        )
        if (showErrors && second.isBlank()) {
            Text(stringResource(2131821359), color = MaterialTheme.colorScheme.error)
        }
        Spacer(Modifier.height(space))
        var phone by remember { mutableStateOf("") }
        OutlinedTextField(
            value = phone, onValueChange = { phone = it }, modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.profile_phone_number)) }, isError = showErrors && !isValidPhone(phone),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next), singleLine = true,
        )
        if (showErrors && !isValidPhone(phone)) {
            Text(stringResource(2131821291), color = MaterialTheme.colorScheme.error)
        }
        Spacer(Modifier.height(space))

        // Countries sorted by display name, keyed by ISO code. The list is built once per
        // composition, in the default locale at that time.
        val countries = remember {
            Locale.getISOCountries().map { Locale("", it) }.sortedBy { it.displayCountry }
                .map { KeyValue(it.country, it.displayCountry) }
        }
        var country by remember { mutableStateOf("") }
        // The asterisk marks the country as required.
        val countryLabel = stringResource(2131820785) + "*"
        // Null while no country is chosen, since the initial key "" matches no ISO code.
        val found = countries.find { it.key == country }
        var expanded by remember { mutableStateOf(false) }
        ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = { expanded = it }) {
            OutlinedTextField(
                value = found?.value ?: "", onValueChange = {}, readOnly = true,
                modifier = Modifier.fillMaxWidth().menuAnchor(MenuAnchorType.PrimaryNotEditable),
                label = { Text(countryLabel) }, isError = showErrors && country.isBlank(),
                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded) },
            )
            ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                countries.forEach { item ->
                    DropdownMenuItem(text = { Text(item.value) }, onClick = {
                        country = item.key
                        expanded = false
                    })
                }
            }
        }
        if (showErrors && country.isBlank()) {
            Text(stringResource(2131821359), color = MaterialTheme.colorScheme.error)
        }
        Spacer(Modifier.weight(1f))
        Spacer(Modifier.height(dimensionResource(2131165784)))

        // Terms row: link text and checkbox
        var acceptedTerms by remember { mutableStateOf(false) }
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            val linkStyles = TextLinkStyles(SpanStyle(color = MaterialTheme.colorScheme.primary, textDecoration = TextDecoration.Underline))
            val annotatedString = buildAnnotatedString {
                append("I have read and agree to the Brightpath ")
                // The link span covers only the appended text; a tap publishes OpenTerms.
                withLink(LinkAnnotation.Clickable("terms", linkStyles) { publish(ProfileEvent.OpenTerms) }) {
                    append("Terms & Conditions.")
                }
            }
            Text(annotatedString, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodySmall)
            Spacer(Modifier.width(space))
            Checkbox(checked = acceptedTerms, onCheckedChange = { acceptedTerms = it })
        }
        Spacer(Modifier.height(space))

        // Newsletter row: text and checkbox
        var newsletter by remember { mutableStateOf(false) }
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                "I would like to subscribe to Brightpath\u2019s monthly email newsletter to receive updates and news.",
                modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodySmall,
            )
            Spacer(Modifier.width(space))
            Checkbox(checked = newsletter, onCheckedChange = { newsletter = it })
        }
        Spacer(Modifier.height(dimensionResource(2131165784)))

        // The button is enabled only after the terms box is checked. The other fields are not
        // required for enabling it: a click shows their errors, and sends the form only when all
        // are valid.
        Button(
            onClick = {
                showErrors = true
                if (first.isNotBlank() && second.isNotBlank() && isValidPhone(phone) && country.isNotBlank()) {
                    publish(ProfileEvent.SubmitProfile(first, second, phone, country, newsletter))
                }
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = acceptedTerms,
        ) {
            Text(stringResource(2131821203))
        }
    }
    val error = state.error
    if (error != null) {
        ErrorDialog(error) { publish(ProfileEvent.DismissError) }
    }
}

/** The error of a failed save, with the server's message where it sent one. */
@Composable
private fun ErrorDialog(error: Error, onDismiss: () -> Unit) {
    val message = (error as? ApiError)?.response?.let { it.message ?: it.error ?: it.title } ?: error.toString()
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.ok)) } },
        text = { Text(message) },
    )
}

@Composable
fun ProfileScreen(model: ProfileViewModel) {
    val profileState by model.stateStore.state.collectAsState()
    // model.publish as a function reference, remembered so ProfileContent receives the same
    // instance across recompositions, and rebuilt only when the model changes.
    val publish = remember(model) { { event: Any -> model.publish(event as ProfileEvent) } }
    ProfileContent(profileState, publish)
}
