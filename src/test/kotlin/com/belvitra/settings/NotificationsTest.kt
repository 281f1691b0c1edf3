/*
 * Checks the notification switches screen against a test backend. After signing in, the test flips
 * switches by row label and index, saves, and reads the values back from the server record and
 * from a fresh screen. A save made with a rejected token must show the server's error, which OK
 * dismisses without losing the flipped switch or closing the screen.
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private val backend = Backend()

    @After
    fun stop() = backend.close()

    private fun stored(key: String) = backend.server.user("sam@example.org")!![key]?.jsonPrimitive?.content

    @Test
    fun switchesChangedAndSavedAreKeptOnTheServerAndShownAgain() {
        Settings.signIn(backend)
        val activity = Screen.start(NotificationsActivity::class.java).get()

        // index counts the rows that show a label from the top, so 0 is the first Alerts row and 1
        // the second Reminders row.
        Settings.toggle(activity, "Alerts", 0)
        Settings.toggle(activity, "Reminders", 1)
        Screen.click(activity, "Save changes")

        Screen.waitFor { activity.isFinishing }
        // Only the two flipped switches end up true, which ties Alerts row 0 to sendAlertEmail and
        // Reminders row 1 to sendReminderSMS.
        assertEquals(
            listOf("true", "false", "false", "true"),
            listOf("sendAlertEmail", "sendReminderEmail", "sendAlertSMS", "sendReminderSMS").map(::stored),
        )
        val again = Screen.start(NotificationsActivity::class.java).get()
        // A new screen must show the saved values: row 0 of Alerts on and row 0 of Reminders off.
        assertEquals(listOf(true, false), listOf(Settings.isOn(again, "Alerts", 0), Settings.isOn(again, "Reminders", 0)))
    }

    @Test
    fun aSaveTheServerRefusesShowsItsErrorUntilDismissed() {
        Settings.signIn(backend)
        val activity = Screen.start(NotificationsActivity::class.java).get()
        // The token is replaced after the screen has started, so only the save uses it.
        EntryPoints.get(ApplicationProvider.getApplicationContext<Context>(), AppComponent::class.java)
            .ghsPreferences.get().authToken = AuthToken("revoked")
        Settings.toggle(activity, "Alerts", 1)

        Screen.click(activity, "Save changes")
        Screen.waitFor { Screen.texts(activity).contains("Unauthenticated.") }
        Screen.click(activity, "OK")

        assertFalse(Screen.texts(activity).contains("Unauthenticated."))
        assertFalse(activity.isFinishing)
        // The refused save leaves the flipped switch on.
        assertTrue(Settings.isOn(activity, "Alerts", 1))
    }
}
