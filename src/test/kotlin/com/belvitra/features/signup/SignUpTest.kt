/*
 * Checks the sign-up screen against a fresh Backend. signUp fills the email and password, accepts
 * the terms, taps Sign up and returns the screen, and each test then waits for the result. A new
 * email starts ProfileActivity and creates the user. An email that was already signed up keeps the
 * screen, shows the server's message and leaves one user.
 */
package com.belvitra.features.signup

import com.belvitra.Backend
import com.belvitra.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    private val backend = Backend()

    @After
    fun stop() = backend.close()

    private fun signUp(email: String): PersonalSignUpActivity {
        val activity = Screen.start(PersonalSignUpActivity::class.java).get()
        Screen.type(activity, "Email", email)
        Screen.type(activity, "Password", "secret123")
        Screen.click(activity, activity.getString(com.belvitra.R.string.sign_up_accept_terms))
        Screen.click(activity, "Sign up")
        return activity
    }

    @Test
    fun signUpCreatesTheAccountAndOpensTheProfile() {
        val activity = signUp("sam@example.org")

        Screen.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(ProfileActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertNotNull(backend.server.user("sam@example.org"))
    }

    @Test
    fun aTakenEmailShowsTheServersMessage() {
        // Made before the screen opens, so the screen's own sign-up is the second one for this
        // email.
        backend.signUp("sam@example.org", "secret123")
        val activity = signUp("sam@example.org")

        Screen.waitFor { "The email has already been taken." in Screen.texts(activity) }
        // peek leaves any started intent in place. Here none may have been started.
        assertTrue(shadowOf(activity).peekNextStartedActivity() == null)
        assertEquals(1, backend.server.users().size)
    }
}
