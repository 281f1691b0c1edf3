/*
 * Checks the login flow without a screen: a real HTTP client, built from the same preferences and
 * repositories the test later reads, talks to the stub backend through LoginSideEffect, and the
 * pure reducer is checked on its own. The reduce helper feeds one event with a fresh LoginState,
 * so each call stands alone. Side-effect results are events that can be fed back in, as in the
 * sign-in test, where a UserLoadedEvent is reduced again.
 */
package app.login

import app.EnvironmentRepository
import app.UserRepository
import app.api.AuthApi
import app.api.AuthApi2
import app.auth.AccountSession
import app.auth.GhsPreferences
import app.data.models.AuthProvider
import app.di.ApiModule
import app.network.ApiError
import app.network.NetworkError
import androidx.test.core.app.ApplicationProvider
import com.belvitra.Backend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginRulesTest {
    private val backend = Backend()
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val preferences = GhsPreferences(context)
    private val users = UserRepository()
    private val environment = EnvironmentRepository()
    private val client = ApiModule.httpClient(context, preferences, environment)
    /**
     * Both auth APIs share one client. The session and the side effect are handed the same
     * preferences and user repository that the assertions read.
     */
    private val sideEffect = LoginSideEffect(
        preferences, users, AuthApi2(client),
        AccountSession(preferences, users, environment, AuthApi2(client), AuthApi(client), "device-1"),
    )

    @After
    fun stop() = backend.close()

    /**
     * Blocks on the suspending reduce. Each call starts from a default LoginState, so no state
     * carries over between calls.
     */
    private fun reduce(event: LoginEvent) = runBlocking { sideEffect.reduce(event, LoginState()) }

    @Test
    fun signInStoresTheSessionAndLoadsTheUser() {
        // The stub answers 201 for a new account; anything else means the account the sign-in
        // relies on was not made.
        assertEquals(201, backend.signUp("sam@example.org", "right-password"))

        val loaded = reduce(PasswordLoginEvent("sam@example.org", "right-password"))

        assertEquals("sam@example.org", (loaded as UserLoadedEvent).user?.email)
        assertTrue(preferences.authToken != null)
        assertEquals("sam@example.org", users.state.value?.email)
        // Feeding the returned UserLoadedEvent back into reduce gives the next step, LoggedIn.
        assertTrue(reduce(loaded) is LoginEvent.LoggedIn)
    }

    @Test
    fun rejectedAndEmptyCredentialsBecomeTheLoginErrorAndStoreNothing() {
        backend.signUp("sam@example.org", "right-password")

        val wrong = reduce(PasswordLoginEvent("sam@example.org", "wrong-password")) as LoginErrorEvent
        // The server's status reaches the caller inside an ApiError: 401 for a wrong password and,
        // on the next check, 422 for an empty one. Neither case leaves a token or a user behind.
        assertEquals(401, (wrong.error as ApiError).statusCode)
        val empty = reduce(PasswordLoginEvent("sam@example.org", "")) as LoginErrorEvent
        assertEquals(422, (empty.error as ApiError).statusCode)
        assertNull(preferences.authToken)
        assertNull(users.state.value)
    }

    @Test
    fun anUnreachableServerIsANetworkError() {
        // Closing the backend clears the base-URL property, so it is set again to the stopped
        // server's address, where connections then fail.
        backend.close()
        System.setProperty(ApiModule.BASE_URL_PROPERTY, backend.server.baseUrl)

        val failed = reduce(PasswordLoginEvent("sam@example.org", "right-password")) as LoginErrorEvent

        assertTrue(failed.error is NetworkError)
        assertTrue(failed.error.isRetryable())
    }

    @Test
    fun startupLoadsOnlyAStoredSession() {
        // With no token stored, startup yields no event. After the password sign-in has stored
        // one, it loads that user.
        assertNull(reduce(StartupChecksCompleteEvent))
        backend.signUp("sam@example.org", "right-password")
        reduce(PasswordLoginEvent("sam@example.org", "right-password"))

        assertEquals("sam@example.org", (reduce(StartupChecksCompleteEvent) as UserLoadedEvent).user?.email)
    }

    @Test
    fun reducerKeepsWhatEachEventDoesNotTouch() {
        val reducer = LoginReducerFunction.reducer
        // Starts from a loading state; an error event must end the loading.
        val failed = reducer(LoginState(loading = true, option = AuthProvider.PASSWORD, options = listOf(AuthProvider.PASSWORD)), LoginErrorEvent(NetworkError(java.io.IOException())))
        assertFalse(failed.loading)

        // ResetEmailEvent clears the error but leaves loading as it was, and ClearOptionsEvent
        // then drops the option list but keeps the chosen option.
        val reset = reducer(failed.copy(loading = true), ResetEmailEvent)
        assertNull(reset.loginError)
        assertTrue(reset.loading)

        val cleared = reducer(reset, ClearOptionsEvent)
        assertNull(cleared.options)
        assertEquals(AuthProvider.PASSWORD, cleared.option)
        assertEquals("a@b.c", reducer(cleared, PasswordLoginEvent("a@b.c", "pw")).email)
    }
}
