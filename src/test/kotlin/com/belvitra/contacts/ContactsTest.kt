/*
 * Drives the contacts tab and a contact's screen under Robolectric against a local Backend, which
 * each test creates fresh and closes afterwards. Each test seeds user 1's contacts on the server,
 * signs in, opens TabActivity from the intent the sign-in started, and taps texts through Screen.
 * It then checks what the server holds. Screen.waitFor wraps every check whose result arrives
 * asynchronously. Robolectric only records a started activity, so the contact screen is started by
 * hand from the intent the tab recorded.
 */
package com.belvitra.contacts

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.belvitra.Backend
import com.belvitra.Screen
import com.belvitra.settings.Settings
import com.belvitra.features.tab.TabActivity
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The tab home's contacts tab and a contact's screen, after a sign-in (the user gets id 1). */
@RunWith(RobolectricTestRunner::class)
class ContactsTest {
    private val backend = Backend()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun stop() = backend.close()

    /**
     * Settings.signIn returns the activity the sign-in ran on. Reading nextStartedActivity removes
     * that intent, so this helper can run only once per test.
     */
    private fun signIn(): TabActivity =
        Screen.start(TabActivity::class.java, shadowOf(Settings.signIn(backend)).nextStartedActivity).get()

    /**
     * Builds a contact in the form the server stores. A null phone leaves the key out rather than
     * writing a JSON null, which is how Bob Ray is seeded below.
     */
    private fun contact(name: String, email: String, phone: String? = null) = buildJsonObject {
        put("name", name)
        put("email", email)
        phone?.let { put("phone", it) }
    }

    /** Signs in, opens the contacts tab and the screen it starts for [name] (a tap on it) or for a new contact. */
    private fun openContact(name: String?): ContactDetailActivity {
        val tab = signIn()
        Screen.click(tab, "Contacts")
        // Waits until every seeded name is on screen so the tap below finds its row. With no
        // contacts, all is true at once.
        Screen.waitFor { backend.server.contacts(1).all { it.string("name") in Screen.texts(tab) } }
        // With a null name, this taps the text that opens a new contact instead of a row.
        Screen.click(tab, name ?: "Text 2131820605")
        return Screen.start(ContactDetailActivity::class.java, shadowOf(tab).nextStartedActivity).get()
    }

    /**
     * Returns null when the key is missing. jsonPrimitive throws if the value is an object or an
     * array.
     */
    private fun JsonObject.string(key: String) = get(key)?.jsonPrimitive?.content

    // A screen tall enough for both rows below the tab's texts and above its add button.
    @Test
    @Config(qualifiers = "h800dp")
    fun theContactsTabListsTheServersContactsAndATappedOneOpensItsDetail() {
        backend.server.addContact(1, contact("Ann Fox", "ann@example.org", "0123 456"))
        backend.server.addContact(1, contact("Bob Ray", "bob@example.org"))
        val tab = signIn()

        Screen.click(tab, "Contacts")
        // Both names and an email must show before the tap, otherwise the click could miss the
        // row.
        Screen.waitFor { Screen.texts(tab).containsAll(listOf("Ann Fox", "Bob Ray", "bob@example.org")) }
        Screen.click(tab, "Bob Ray")

        // nextStartedActivity removes the intent, so it is read once and used both for the class
        // check and for the start.
        val intent: Intent = shadowOf(tab).nextStartedActivity
        assertEquals(ContactDetailActivity::class.java.name, intent.component?.className)
        val detail = Screen.start(ContactDetailActivity::class.java, intent).get()
        Screen.waitFor { Screen.texts(detail).containsAll(listOf("Bob Ray", "bob@example.org", "Text 2131821381")) }
    }

    @Test
    fun anEditedContactIsSavedOnTheServerAndTheScreenCloses() {
        backend.server.addContact(1, contact("Ann Fox", "ann@example.org", "0123 456"))
        val detail = openContact("Ann Fox")

        Screen.type(detail, "Name", "Ann Wolf")
        Screen.click(detail, "Text 2131821381")

        // The screen finishing marks the save as done, and the server is read only after that.
        Screen.waitFor { detail.isFinishing }
        // A single entry with the seeded phone shows that the edit replaced the contact rather
        // than adding a second one.
        assertEquals(listOf("Ann Wolf" to "0123 456"), backend.server.contacts(1).map { it.string("name") to it.string("phone") })
    }

    @Test
    fun saveNeedsANameAValidPhoneAndAValidOrNoEmail() {
        val detail = openContact(null)
        val save = "Text 2131821381"
        // Save counts as enabled unless Screen.click fails with exactly this disabled message. Any
        // other failure, or no failure at all, counts as enabled.
        fun saveEnabled() = runCatching { Screen.click(detail, save) }.exceptionOrNull()?.message != "\"$save\" is disabled"

        // Each block leaves one rule broken: first the name is missing, then the email is
        // malformed, then the email is blank and the phone is not a number.
        Screen.type(detail, "Phone", "0123 456")
        assertFalse(saveEnabled())
        Screen.type(detail, "Name", "Cy Hill")
        Screen.type(detail, "Email", "not an address")
        assertFalse(saveEnabled())
        // An empty email counts as no email, which is allowed, so the phone alone keeps save off
        // in the last step.
        Screen.type(detail, "Email", "")
        Screen.type(detail, "Phone", "call me")
        assertFalse(saveEnabled())
    }

    @Test
    fun aNewContactIsAddedOnTheServer() {
        val detail = openContact(null)

        Screen.type(detail, "Name", "Cy Hill")
        Screen.type(detail, "Email", "cy@example.org")
        Screen.type(detail, "Phone", "0123 789")
        Screen.click(detail, "Text 2131821381")

        Screen.waitFor { detail.isFinishing }
        // The new contact must be the only one the server holds for user 1.
        assertEquals(listOf("Cy Hill"), backend.server.contacts(1).map { it.string("name") })
    }

    @Test
    fun aRemovedContactIsGoneFromTheServerOnlyOnceConfirmed() {
        backend.server.addContact(1, contact("Ann Fox", "ann@example.org", "0123 456"))
        val detail = openContact("Ann Fox")

        // The first prompt is cancelled and must leave the contact on the server. Only the second
        // prompt's Confirm removes it.
        Screen.click(detail, "Text 2131820803")
        Screen.click(detail, app.getString(android.R.string.cancel))
        assertEquals(1, backend.server.contacts(1).size)
        Screen.click(detail, "Text 2131820803")
        Screen.click(detail, "Confirm")

        Screen.waitFor { detail.isFinishing }
        assertTrue(backend.server.contacts(1).isEmpty())
    }

    @Test
    fun aSaveTheServerRefusesShowsItsErrorAndTheScreenStays() {
        backend.server.addContact(1, contact("Ann Fox", "ann@example.org", "0123 456"))
        val detail = openContact("Ann Fox")
        // Set after the screen has opened, so the loads before it succeed and only the save meets
        // the overload.
        backend.server.overload(503)

        Screen.type(detail, "Name", "Ann Wolf")
        Screen.click(detail, "Text 2131821381")

        // The error arrives as a fragment tagged "error". The screen must still be open once it
        // shows.
        Screen.waitFor { detail.supportFragmentManager.findFragmentByTag("error") != null }
        assertFalse(detail.isFinishing)
        // Lifted before reading the server so that this read succeeds. The name must still be the
        // old one.
        backend.server.overload(null)
        assertEquals(listOf("Ann Fox"), backend.server.contacts(1).map { it.string("name") })
    }

    @Test
    fun aFailedLoadOfTheContactsShowsItsErrorUntilItIsSeen() {
        val tab = signIn()
        // Set after the sign-in, so only the contacts load fails.
        backend.server.overload(503)

        Screen.click(tab, "Contacts")
        Screen.waitFor { "Error" in Screen.texts(tab) }
        // Tapping OK clears the error. The tab then shows the same text that openContact taps for
        // a new contact.
        Screen.click(tab, "OK")

        assertFalse("Error" in Screen.texts(tab))
        assertTrue("Text 2131820605" in Screen.texts(tab))
    }
}
