/*
 * Checks the support form against a test backend. fillIn signs in, types a subject, picks
 * "Technical problem" from the Topic control and types a message. A send must reach the server as
 * a single enquiry with the four fields, show a confirmation string and clear the form. An empty
 * message keeps Send disabled. A send made with a rejected token shows the server's error, which
 * OK dismisses, and no enquiry is stored.
 */
package com.belvitra.settings.support

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthToken
import app.di.AppComponent
import com.belvitra.Backend
import com.belvitra.Screen
import com.belvitra.settings.Settings
import dagger.hilt.EntryPoints
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SupportTest {
    private val backend = Backend()
    private val app = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun stop() = backend.close()

    /** Signs in and fills in the support form: a subject, the second topic and [message]. */
    private fun fillIn(message: String): SupportActivity {
        Settings.signIn(backend)
        val activity = Screen.start(SupportActivity::class.java).get()
        Screen.type(activity, "Subject", "Tracking stops")
        Screen.click(activity, "Topic")
        // Topic has to be clicked before its option can be clicked.
        Screen.click(activity, "Technical problem")
        Screen.type(activity, "Message", message)
        return activity
    }

    @Test
    fun aMessageSentReachesSupportAndIsConfirmed() {
        val activity = fillIn("It stops after an hour.")

        Screen.click(activity, "Send")

        Screen.waitFor { Screen.texts(activity).contains(app.getString(2131821108)) }
        // single() fails unless exactly one enquiry reached the server.
        val sent = backend.server.enquiries().single()
        assertEquals(
            listOf("Tracking stops", "Technical problem", "It stops after an hour.", "1"),
            listOf("subject", "topic", "message", "user_id").map { sent.getValue(it).jsonPrimitive.content },
        )
        // The subject has gone from the screen, which shows the form was cleared after sending.
        assertFalse(Screen.texts(activity).contains("Tracking stops"))
        // The cleared form takes a new message.
        Screen.type(activity, "Subject", "Tracking stops again")
        assertTrue(Screen.texts(activity).contains("Tracking stops again"))
    }

    @Test
    fun aMessageIsNeededAndASendTheServerRefusesShowsItsError() {
        val activity = fillIn("")
        // With an empty message, the Send click is expected to throw with this message.
        assertEquals("\"Send\" is disabled", runCatching { Screen.click(activity, "Send") }.exceptionOrNull()?.message)

        Screen.type(activity, "Message", "It stops after an hour.")
        // The token is replaced only after sign-in, so it is the send itself that gets refused.
        EntryPoints.get(app, AppComponent::class.java).ghsPreferences.get().authToken = AuthToken("revoked")
        Screen.click(activity, "Send")

        Screen.waitFor { Screen.texts(activity).contains("Unauthenticated.") }
        Screen.click(activity, "OK")
        Screen.waitFor { !Screen.texts(activity).contains("Unauthenticated.") }
        // The refused send stored no enquiry.
        assertTrue(backend.server.enquiries().isEmpty())
    }
}
