package com.belvitra.activities

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.login.LoginEvent
import app.login.PasswordLoginEvent
import app.ui.entry.ButtonState
import app.ui5.ActionCallback
import app.ui5.SignInContent
import app.ui5.StatusContent
import app.ui5.loginForm
import com.belvitra.login.LoginViewModel

/**
 * The login screen of [MainActivity]. It follows the view model's LoginState: while loading is set
 * the app logo is shown as the loading indicator (StatusContent), else the login form, or, after
 * "other login options", the list of sign-in providers (SignInContent). Every action of the form becomes a LoginEvent sent with
 * viewModel.onEvent.
 */
@Composable
internal fun MainActivityContent(context: MainActivity, viewModel: LoginViewModel) {
    val state by viewModel.loginProcessor.state.collectAsState()
    // The environment can only be switched where an environment source says the build is not
    // production; none is wired to this screen, so the selector stays hidden.
    val environmentState = remember { ButtonState(perform = { _: Any? -> }, isProduction = true) }
    // Set by the other-login-options button, cleared when the user goes back to edit the e-mail.
    var showProviders by rememberSaveable { mutableStateOf(false) }
    MaterialTheme {
        Surface(modifier = Modifier.fillMaxSize()) {
            if (state.loading) {
                StatusContent()
            } else if (showProviders) {
                SignInContent(state) { event ->
                    if (event == LoginEvent.ModifyEmail) showProviders = false
                    viewModel.onEvent(event)
                }
            } else {
                loginForm(state, environmentState) { action ->
                    when (action) {
                        is ActionCallback.Login -> viewModel.onEvent(PasswordLoginEvent(action.email, action.password))
                        is ActionCallback.GoogleSignIn -> viewModel.onEvent(LoginEvent.GoogleSignIn(action.idToken))
                        ActionCallback.AzureSignIn -> viewModel.onEvent(LoginEvent.AzureSignIn)
                        ActionCallback.Options -> showProviders = true
                    }
                }
            }
        }
    }
}
