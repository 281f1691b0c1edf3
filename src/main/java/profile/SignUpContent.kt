package profile

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.lifecycle.viewmodel.compose.viewModel
import app.R
import app.data.models.Credentials
import app.ui5.isStrongPassword
import app.ui5.isValidEmail
import com.belvitra.features.signup.PersonalSignUpActivity
import com.belvitra.signup.SignUpViewModel
import composebridge.callComposable

/**
 * PersonalSignUpActivity's content, a composable lambda in its compiled form (Composer, changed).
 * Kind 0 is the sign-up form; any other kind puts it in the theme.
 */
class SignUpContent(
    private val activity: PersonalSignUpActivity,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        callComposable(composer) {
            when (kind) {
                0 -> SignUpForm(activity)
                else -> MaterialTheme {
                    Surface(modifier = Modifier.fillMaxSize()) {
                        SignUpForm(activity)
                    }
                }
            }
        }
    }
}

/**
 * The sign-up form: e-mail, password and acceptance of the terms. Sign up is sent only for a
 * valid e-mail, a strong password and the box ticked (otherwise a hint is shown); the account is
 * then created on the server, and its credentials go on to ProfileActivity as the "result" extra,
 * this activity staying on the back stack. Cancel finishes the activity.
 */
@Composable
fun SignUpForm(activity: PersonalSignUpActivity, viewModel: SignUpViewModel = viewModel()) {
    val state by viewModel.state.collectAsState()
    var email by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    var accepted by rememberSaveable { mutableStateOf(false) }
    var invalid by rememberSaveable { mutableStateOf(false) }

    val created = state.created
    LaunchedEffect(created) {
        if (created != null) {
            // ProfileActivity belongs to the profile part of the app; it is started by name.
            activity.startActivity(
                Intent().setClassName(activity, "com.belvitra.features.signup.ProfileActivity")
                    .putExtra("result", created)
            )
            viewModel.onCreatedHandled()
        }
    }

    Column(
        modifier = Modifier.fillMaxSize().padding(dimensionResource(R.dimen.card_padding)),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        TextButton(modifier = Modifier.align(Alignment.Start), onClick = { activity.finish() }) {
            Text(stringResource(android.R.string.cancel))
        }
        Text(stringResource(R.string.sign_up_title), style = MaterialTheme.typography.headlineSmall)
        Spacer(Modifier.height(dimensionResource(R.dimen.form_spacing)))
        OutlinedTextField(
            value = email,
            onValueChange = { email = it; invalid = false },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.email)) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.spacing_medium)))
        OutlinedTextField(
            value = password,
            onValueChange = { password = it; invalid = false },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.password)) },
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password)
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.spacing_medium)))
        // The whole row, label included, ticks the box.
        Row(
            modifier = Modifier.fillMaxWidth().toggleable(
                value = accepted,
                role = Role.Checkbox,
                onValueChange = { accepted = it; invalid = false }
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Checkbox(checked = accepted, onCheckedChange = null)
            Text(stringResource(R.string.sign_up_accept_terms))
        }
        if (invalid) {
            Text(stringResource(R.string.sign_up_invalid), color = MaterialTheme.colorScheme.error)
        }
        state.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        Spacer(Modifier.height(dimensionResource(R.dimen.form_spacing)))
        Button(
            modifier = Modifier.fillMaxWidth(),
            enabled = !state.loading,
            onClick = {
                // The checks of the form's submit (SettingsActionFunction kind 3).
                if (isValidEmail(email) && isStrongPassword(password) && accepted) {
                    viewModel.signUp(Credentials(email, password))
                } else {
                    invalid = true
                }
            }
        ) {
            Text(stringResource(R.string.sign_up))
        }
    }
}
