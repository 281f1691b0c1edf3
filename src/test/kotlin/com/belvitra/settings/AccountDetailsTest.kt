/*
 * Checks the account details screen against a test backend. fillIn signs the user in, opens the
 * screen, checks that the signed-in email is shown and types the names and a phone number. The
 * tests expect a valid save to reach the server and close the screen, and an invalid number to
 * block Update. A refused save must keep the screen open with its error until OK saves again.
 * stored reads one field of the server's record for the user as text, or null when it is absent.
 */
package com.belvitra.settings

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthToken
import app.di.AppComponent
import com.belvitra.Backend
import com.belvitra.Screen
import dagger.hilt.EntryPoints
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountDetailsTest {
    /**
     * Each test instance gets a fresh backend, and stop closes it after each test.
     */
    private val backend = Backend()

    @After
    fun stop() = backend.close()

    private fun stored(key: String) = backend.server.user("sam@example.org")!![key]?.jsonPrimitive?.content

    /** Signs in, opens the account details and fills in the names and [phone]. */
    private fun fillIn(phone: String): AccountDetailsActivity {
        Settings.signIn(backend)
        val activity = Screen.start(AccountDetailsActivity::class.java).get()
        assertTrue(Screen.texts(activity).contains("sam@example.org"))
        Screen.type(activity, "First name", "Sam")
        Screen.type(activity, "Last name", "Lee")
        Screen.type(activity, "Phone number", phone)
        return activity
    }

    @Test
    fun theDetailsAreSavedOnTheServerAndTheScreenCloses() {
        val activity = fillIn("+447700900123")

        Screen.click(activity, "Update")

        Screen.waitFor { activity.isFinishing }
        assertEquals(listOf("Sam", "Lee", "+447700900123"), listOf(stored("firstName"), stored("lastName"), stored("phoneNumber")))
    }

    @Test
    fun anInvalidPhoneNumberShowsItsErrorAndCantBeSaved() {
        val activity = fillIn("not a number")

        assertTrue(Screen.texts(activity).contains("Enter a valid phone number"))
        // The test expects Screen.click to throw with this message on a disabled button. A click
        // that goes through gives a null message and fails the assert.
        assertEquals("\"Update\" is disabled", runCatching { Screen.click(activity, "Update") }.exceptionOrNull()?.message)
    }

    @Test
    fun aSaveTheServerRefusesShowsItsErrorAndTheScreenStays() {
        val activity = fillIn("+447700900123")
        val preferences = EntryPoints.get(ApplicationProvider.getApplicationContext<Context>(), AppComponent::class.java).ghsPreferences.get()
        // The real token is kept so it can be put back after the refused save.
        val token = preferences.authToken
        // The test expects the server to answer a save made with this token with
        // "Unauthenticated.".
        preferences.authToken = AuthToken("revoked")

        Screen.click(activity, "Update")

        Screen.waitFor { Screen.texts(activity).contains("Unauthenticated.") }
        assertFalse(activity.isFinishing)
        // Nothing reached the server, so the phone number there is still unset.
        assertNull(stored("phoneNumber"))
        // Dismissing the error saves the edits again, not the user as loaded.
        preferences.authToken = token
        // With the real token back, tapping OK must save the typed values and close the screen.
        Screen.click(activity, "OK")
        Screen.waitFor { activity.isFinishing }
        assertEquals("+447700900123", stored("phoneNumber"))
    }
}
