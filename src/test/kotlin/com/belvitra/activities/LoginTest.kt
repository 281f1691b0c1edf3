/*
 * Drives the login screen by its labels against the stub backend: types email and password, taps
 * by text, and checks the next activity, the stored preferences and the error dialog. Each test
 * constructs its own Backend, which sets the base-URL setting before the activity launches and is
 * closed after the test.
 */
package com.belvitra.activities

import app.auth.GhsPreferences
import app.login.LoginEvent
import androidx.test.core.app.ApplicationProvider
import com.belvitra.Backend
import com.belvitra.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import com.belvitra.features.tab.TabActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val backend = Backend()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun stop() = backend.close()

    /**
     * Makes the account first, so only the typed password decides the outcome.
     */
    private fun logIn(password: String): MainActivity {
        backend.signUp("sam@example.org", "right-password")
        val activity = Screen.launch().get()
        Screen.type(activity, app.getString(com.belvitra.R.string.email), "sam@example.org")
        Screen.type(activity, app.getString(com.belvitra.R.string.password), password)
        Screen.click(activity, app.getString(2131821419))
        return activity as MainActivity
    }

    @Test
    fun theRightPasswordSignsInAndOpensTheTabHome() {
        val activity = logIn("right-password")

        // A successful sign-in finishes the login activity after starting the tab activity; the
        // stored email and token are then read through a new preferences instance.
        Screen.waitFor { activity.isFinishing }
        assertEquals(TabActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals("sam@example.org", GhsPreferences(app).userEmail)
        assertTrue(GhsPreferences(app).authToken != null)
    }

    @Test
    fun anEmptyPasswordLeavesSignInDisabledAndSendsNothing() {
        val activity = Screen.launch().get()
        Screen.type(activity, app.getString(com.belvitra.R.string.email), "sam@example.org")

        // Screen.click throws IllegalStateException when the node is disabled or has no click
        // action, so the throw shows the tap did nothing.
        assertThrows(IllegalStateException::class.java) { Screen.click(activity, app.getString(2131821419)) }
        Screen.settle()
        // No session on the server confirms that no sign-in request was sent.
        assertTrue(backend.server.sessions().isEmpty())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun microsoftSignInWithNoAccountServiceLeavesTheForm() {
        val activity = Screen.launch().get() as MainActivity

        activity.loginViewModel.onEvent(LoginEvent.AzureSignIn)

        // Waits until the auth manager has built its app object. After that, no account is signed
        // in, loading has ended, and the form is still open.
        Screen.waitFor { activity.authManager.app != null }
        Screen.settle()
        assertNull(activity.authManager.currentAccount)
        assertFalse(activity.loginViewModel.loginProcessor.state.value.loading)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aWrongPasswordShowsTheServersError() {
        logIn("wrong-password")

        Screen.waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        // The dialog shows the server's 401 answer as its title and message, and no token is
        // stored.
        assertEquals("Unauthorized", dialog.title.toString())
        assertEquals("These credentials do not match our records.", dialog.message.toString())
        assertNull(GhsPreferences(app).authToken)
    }
}
