/*
 * Shows the sign-in choices for an entered address and turns taps into LoginEvent values passed to
 * publish. Tapping the address row sends ModifyEmail. Once state.options is present, one button is
 * added per supported provider. The Google button runs requestGoogleIdToken in a coroutine, and
 * only a parsed ID token comes back as GoogleSignIn; failures are logged and publish nothing. An
 * extension also converts a Serializable holding an IntArray or LongArray into a LongArray.
 */
package app.ui5

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException
import app.R
import app.components.ActionButton
import app.data.models.AuthProvider
import app.login.LoginEvent
import app.login.LoginState
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.Serializable

@Composable
fun SignInContent(state: LoginState, publish: (LoginEvent) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(dimensionResource(id = R.dimen.card_padding)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ErrorContentBody()
        // These spacers and the status block each have weight 1. The bottom spacer exists only
        // when options are present, so the spare height is split three ways or four.
        Spacer(modifier = Modifier.weight(1f))
        StatusContent(Modifier.weight(1f))
        Spacer(modifier = Modifier.weight(1f))
        // Current address; the whole row is clickable
        Row(
            modifier = Modifier
                .clickable(onClick = { publish(LoginEvent.ModifyEmail) })
                .padding(dimensionResource(id = R.dimen.spacing_medium)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_chevron),
                contentDescription = "Modify",
                modifier = Modifier.rotate(90f),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
            )
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.spacing_medium)))
            Text(
                text = state.email,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // A null options list returns from the composable here, so no provider buttons and no
        // bottom spacer are emitted. An empty list keeps the spacers but shows no buttons.
        val providers: List<AuthProvider> = state.options ?: return
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_medium)))
        // Membership checks fix the order as password, Google, Azure whatever the list's order,
        // and duplicates add no buttons. The password button gets two spacers above it.
        if (providers.contains(AuthProvider.PASSWORD)) {
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_medium)))
            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.modify_password),
                onClick = { publish(LoginEvent.ChangePassword) }
            )
        }
        if (providers.contains(AuthProvider.GOOGLE)) {
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_medium)))
            val context = LocalContext.current
            // This scope is cancelled when the button leaves composition, which also cancels a
            // request still suspended in getCredential.
            val scope = rememberCoroutineScope()
            OutlinedButton(
                onClick = {
                    scope.launch {
                        // onResult is called only on the success path, so a failed or cancelled
                        // request publishes no event.
                        requestGoogleIdToken(context) { idToken ->
                            publish(LoginEvent.GoogleSignIn(idToken))
                        }
                    }
                },
                shape = MaterialTheme.shapes.small
            ) {
                Text(text = stringResource(id = R.string.sign_in_google))
            }
        }
        if (providers.contains(AuthProvider.AZURE)) {
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_medium)))
            Button(
                onClick = { publish(LoginEvent.AzureSignIn) },
                shape = MaterialTheme.shapes.small,
                colors = ButtonDefaults.buttonColors(containerColor = Color.White)
            ) {
                Text(text = stringResource(id = R.string.sign_in_microsoft))
            }
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}

suspend fun requestGoogleIdToken(
    context: Context, onResult: (String) -> Unit
) {
    val credentialManager = CredentialManager.create(context)
    val request = GetCredentialRequest(listOf(I7.a_2()))
    try {
        val result = credentialManager.getCredential(
            context = context,
            request = request
        )
        // A Google ID token arrives as a CustomCredential with the Google ID token type. Any other
        // class or type is logged and skips onResult.
        when (val credential = result.credential) {
            is CustomCredential -> {
                when (credential.type) {
                    GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL -> {
                        try {
                            // createFrom parses the credential's Bundle and throws
                            // GoogleIdTokenParsingException on malformed data, which is logged
                            // below.
                            val googleIdTokenCredential =
                                GoogleIdTokenCredential.createFrom(credential.data)
                            onResult(googleIdTokenCredential.idToken)
                        } catch (e: GoogleIdTokenParsingException) {
                            Timber.e(
                                "Received an invalid google id token response",
                                e
                            )
                        }
                    }

                    else -> {
                        // Catch any unrecognized custom credential type here.
                        Timber.e("Unexpected type of credential")
                    }
                }
            }

            else -> {
                // Catch any unrecognized credential type here.
                Timber.e("Unexpected type of credential")
            }
        }
    } catch (e: GetCredentialException) {
        // This covers cases such as a dismissed picker or no matching credential. It is logged at
        // debug level and not rethrown.
        Timber.d(e)
    }
}

/**
 * An IntArray is widened element by element, so [1, -2] becomes [1L, -2L]. A LongArray is returned
 * as the same instance. Null or any other Serializable gives null.
 */
fun Serializable?.toLongArray(): LongArray? {
    return when (this) {
        is IntArray -> {
            val longArray = LongArray(size)
            for (i in indices) {
                longArray[i] = get(i).toLong()
            }
            longArray
        }

        is LongArray -> this
        else -> null
    }
}
