package app.ui5

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.model.LocalConfig
import androidx.compose.ui.res.stringResource
import app.login.LoginState
import app.login.LoginUiLambdas
import app.ui.entry.ButtonState
import kotlinx.coroutines.launch

/**
 * The logo at the top of the login form (LoginUiLambdas.environmentSwitcherLambda).
 */
@Composable
fun LoginHeader(modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        LoginUiLambdas.environmentSwitcherLambda.invoke(this, currentComposer, 0)
    }
}

/**
 * The environment switch. It is offered only outside production ([ButtonState.isProduction]
 * false): a button showing [content] that hands the click to [ButtonState.perform].
 */
@Composable
fun EnvironmentSelector(modifier: Modifier, environmentState: ButtonState, content: @Composable () -> Unit) {
    if (!environmentState.isProduction) {
        @Suppress("UNCHECKED_CAST")
        val perform = environmentState.perform as (Any?) -> Any?
        TextButton(onClick = { perform(environmentState) }, modifier = modifier) {
            content()
        }
    }
}

/**
 * The title of the e-mail step (EmailFormContent): [content] is always shown; outside production
 * ([ButtonState.isProduction] false) tapping it hands the click to [ButtonState.perform], like
 * the login form's EnvironmentSelector.
 */
@Composable
fun EnvironmentHeader(modifier: Modifier, environmentState: ButtonState, content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    val perform = environmentState.perform as (Any?) -> Any?
    Box(
        modifier = if (environmentState.isProduction) modifier else modifier.clickable { perform(environmentState) },
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

/**
 * The sheet of other ways to sign in: Google (its ID token is requested through the credentials
 * API, see requestGoogleIdToken), Microsoft, and cancel. Choosing one closes the sheet. Both
 * providers are always offered here, whatever [state] holds; the options the server reported for
 * the e-mail are listed by SignInContent.
 */
@Composable
fun LoginOptionsSheet(state: LoginState, publish: (ActionCallback) -> Unit, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(2131165356)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(2131166019)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        OutlinedButton(
            onClick = {
                // The sheet stays open until the credential request ends: closing it would cancel
                // this scope and with it the request.
                scope.launch {
                    requestGoogleIdToken(context) { idToken -> publish(ActionCallback.GoogleSignIn(idToken)) }
                    onDismiss()
                }
            },
            modifier = Modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.small
        ) {
            LoginUiLambdas.outlinedButtonLambda.invoke(this, currentComposer, 0)
        }
        Button(
            onClick = {
                publish(ActionCallback.AzureSignIn)
                onDismiss()
            },
            modifier = Modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.small
        ) {
            LoginUiLambdas.buttonLambda.invoke(this, currentComposer, 0)
        }
        TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) {
            LoginUiLambdas.textButtonLambda.invoke(this, currentComposer, 0)
        }
    }
}

/**
 * The organisation's logo above the sign-in provider list (SignInContent), from the branding's
 * logo for white backgrounds. The default branding has none, and then nothing is drawn. The full
 * form of this header, which also loads the remote logo and falls back to a text by logo
 * placement, is app/ui5/ErrorContent.java (not yet in the build); until it is, a set logo is shown
 * as the app's own logo art.
 */
@Composable
fun ErrorContentBody() {
    if (LocalConfig.branding.current.appLogoOnWhiteURI == null) return
    Image(
        painter = painterResource(2131230923),
        contentDescription = stringResource(2131820626),
        modifier = Modifier.height(36.dp)
    )
}
