/*
 * Drives the tab home's settings tab under Robolectric against a local Backend. Each test signs an
 * account up over HTTP and signs it in through the login screen. It then starts the tab home from
 * the intent the login screen recorded and switches to the Settings tab before tapping rows.
 * Assertions check which activity each row starts, what the server recorded (password resets,
 * shared-device assignment) and what the app's preferences hold. JUnit builds a new instance per
 * test method, so each test gets its own Backend, which stop closes afterwards.
 */
package com.belvitra.features.tab

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.belvitra.Backend
import com.belvitra.Screen
import com.belvitra.activities.MainActivity
import com.belvitra.button.ButtonActivity
import com.belvitra.features.dev.DevActivity
import com.belvitra.settings.AccountDetailsActivity
import com.belvitra.settings.pin.PinSettingsActivity
import com.belvitra.settings.PhoneMotionSettingsActivity
import com.belvitra.settings.Settings
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import android.content.pm.PackageManager
import org.junit.After
import org.junit.Assert.assertNull
import com.belvitra.info.InfoActivity
import androidx.compose.ui.semantics.SemanticsActions
import com.belvitra.activities.SharedMobileDevicesActivity
import com.belvitra.smd.SharedMobileDeviceActivity
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertFalse
import app.di.AppComponent
import dagger.hilt.EntryPoints
import com.belvitra.features.login.PersonalAppEntryActivity
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The tab home's settings list, after a sign-in. */
// A tall screen shows the whole list at once (its rows below the fold are not composed).
@Config(qualifiers = "h2400dp")
@RunWith(RobolectricTestRunner::class)
class SettingsTabTest {
    private val backend = Backend()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun stop() = backend.close()

    /** Signs [user] (the fields beside its e-mail and password) up on the server as it is sent. */
    private fun signUp(user: String) {
        // [user] is spliced into the JSON after the password with no escaping, so it must be empty
        // or begin with a comma and hold whole key-value pairs; the default empty string sends
        // only the e-mail and password.
        val body = """{"email":"sam@example.org","password":"secret123"$user}"""
        // trimEnd('/') makes the join use exactly one slash whether or not baseUrl ends with one.
        val request = HttpRequest.newBuilder(URI.create(backend.server.baseUrl.trimEnd('/') + "/api/v3.5/users"))
            .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body)).build()
        // The response body is discarded and its status is not read, so a rejected sign-up only
        // surfaces later as a sign-in that never finishes the login screen.
        HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.discarding())
    }

    /** Signs [user] up and in through the login screen and opens the tab home it starts, on its settings tab. */
    private fun settingsTab(user: String = ""): TabActivity {
        // The account has to exist on the server before the login form submits its credentials.
        signUp(user)
        val login = Screen.launch().get() as MainActivity
        Screen.type(login, app.getString(com.belvitra.R.string.email), "sam@example.org")
        Screen.type(login, app.getString(com.belvitra.R.string.password), "secret123")
        Screen.click(login, app.getString(2131821419))
        // The login screen finishes after starting the next screen, so once isFinishing is true
        // the intent read below has been recorded.
        Screen.waitFor { login.isFinishing }
        // Robolectric records started activities instead of launching them; replaying the recorded
        // intent builds the tab home with the extras the login screen chose.
        val intent: Intent = shadowOf(login).nextStartedActivity
        val activity = Screen.start(TabActivity::class.java, intent).get()
        // Switches to the Settings tab so the tests' text lookups find its rows.
        Screen.click(activity, "Settings")
        return activity
    }

    @Test
    fun theSettingsTabListsTheUsersSettingsAndItsRowsOpenTheirScreens() {
        val activity = settingsTab()

        // Polling until the account's e-mail shows ensures the user has been loaded before any row
        // is tapped.
        Screen.waitFor { Screen.texts(activity).containsAll(listOf("sam@example.org", "Text 2131820577")) }
        Screen.click(activity, "Text 2131820577")
        // Each nextStartedActivity call consumes one recorded start, so every click here is paired
        // with the start it caused.
        assertEquals(AccountDetailsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // The PIN's row (a section given only the state) shows it off, and opens the PIN settings.
        assertTrue("Text 2131821244" in Screen.texts(activity))
        // The PIN row is tapped by a different text from the state text checked just above.
        Screen.click(activity, "Text 2131821296")
        assertEquals(PinSettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        Screen.click(activity, "Text 2131820656")
        assertEquals(ButtonActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // The app's version opens the developer options.
        Screen.click(activity, "2.14.4 (624)")
        assertEquals(DevActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /**
     * Builds one organisation's JSON with empty features, third-party apps and theme; code and
     * title are inserted unescaped.
     */
    private fun organisation(code: String, title: String) = """{"code":"$code","title":"$title","features":{},"thirdPartyApps":[],"theme":{}}"""

    @Test
    fun theUsersNamePinAndOrganisationsDecideWhatTheListShowsAndATappedOrganisationIsChosen() {
        // The leading comma lets these fields follow the password inside signUp's body.
        val activity = settingsTab(""","firstName":"Sam","lastName":"Lee","accessPin":"1234","organisations":[${organisation("A", "Alpha")},${organisation("B", "Beta")}]""")

        Screen.waitFor { Screen.texts(activity).containsAll(listOf("Sam Lee", "Alpha", "Beta")) }
        // The PIN is on; the user's first organisation is the chosen one until another is tapped.
        assertTrue("Text 2131821245" in Screen.texts(activity))
        assertTrue(Settings.isOn(activity, "Alpha") && !Settings.isOn(activity, "Beta"))
        // Tapping the second organisation must move the choice rather than add to it, which the
        // next line checks from both sides.
        Settings.toggle(activity, "Beta")
        assertTrue(Settings.isOn(activity, "Beta") && !Settings.isOn(activity, "Alpha"))
    }

    @Test
    fun thePhoneMotionRowOpensItsSettingsOnlyOnAPhoneWithAGyroscope() {
        val activity = settingsTab()
        Screen.waitFor { "Text 2131821287" in Screen.texts(activity) }

        // With no gyroscope declared, the tap only shows a toast and starts nothing.
        Screen.click(activity, "Text 2131821287")
        assertEquals("Text 2131821294", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
        // Declaring the gyroscope on the shadow package manager changes the outcome of the very
        // next tap on the same open screen.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE, true)
        Screen.click(activity, "Text 2131821287")
        assertEquals(PhoneMotionSettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /**
     * The preferences are read through the app's own Hilt component, so the assertions see the
     * auth token as the app stores it.
     */
    private val preferences = EntryPoints.get(app, AppComponent::class.java).ghsPreferences.get()

    @Test
    fun loggingOutAsksFirstThenLeavesForTheEntryAndARestartShowsTheLoginForm() {
        val activity = settingsTab()
        Screen.waitFor { "Log out" in Screen.texts(activity) }

        Screen.click(activity, "Log out")
        // Cancelling the confirmation must leave the token in place.
        Screen.click(activity, "Cancel")
        assertNotNull(preferences.authToken)
        Screen.click(activity, "Log out")
        assertTrue("Log out?" in Screen.texts(activity))
        // This taps the dialog's own button, which carries the same text as the row that opened
        // it.
        Screen.click(activity, "Log out")

        assertNull(preferences.authToken)
        assertEquals(PersonalAppEntryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // A fresh launch must show the e-mail field and stay open, since no token remains to skip
        // the login form.
        val restarted = Screen.launch().get()
        assertTrue(app.getString(com.belvitra.R.string.email) in Screen.texts(restarted))
        assertFalse(restarted.isFinishing)
    }

    @Test
    fun resetPasswordSendsTheResetForTheUsersEmailAndShowsItsResult() {
        val activity = settingsTab()
        // The row's text joins a resource string with the account's e-mail.
        Screen.waitFor { "Text 2131821362 sam@example.org" in Screen.texts(activity) }

        Screen.click(activity, "Text 2131821364")

        Screen.waitFor { "Text 2131821363" in Screen.texts(activity) }
        // passwordResets lists the e-mails the server was asked to reset; exactly one request is
        // expected.
        assertEquals(listOf("sam@example.org"), backend.server.passwordResets())
        Screen.click(activity, "OK")
        assertFalse("Text 2131821363" in Screen.texts(activity))
    }

    @Test
    fun theBatterySaverIsSwitchedOnOnlyOnceConfirmedAndStaysOn() {
        val activity = settingsTab()
        Screen.waitFor { "Battery saver" in Screen.texts(activity) }

        // Toggling only asks; the confirmation dialog decides whether the switch changes.
        Settings.toggle(activity, "Battery saver")
        Screen.click(activity, "Cancel")
        assertFalse(Settings.isOn(activity, "Battery saver"))
        Settings.toggle(activity, "Battery saver")
        Screen.click(activity, "OK")
        assertTrue(Settings.isOn(activity, "Battery saver"))

        // A new tab home started with no intent must read the saved choice, showing that the
        // setting outlives its screen.
        val again = Screen.start(TabActivity::class.java).get()
        Screen.click(again, "Settings")
        assertTrue(Settings.isOn(again, "Battery saver"))
    }

    @Test
    fun unassigningTheSharedDeviceFromTheListLeavesTheListUpdating() {
        // Seeds one shared device, id 7, under organisation id 1, the ids that sharedDeviceOf is
        // polled with below.
        backend.server.addSharedDevice(Json.parseToJsonElement("""{"id":7,"name":"Van phone","model":"Pixel 8","phoneNumber":"+447700900001",
            "imei":"350000000000007","organisationId":1,"teamIds":[],"createdAt":"2024-01-02 03:04:05","updatedAt":"2024-01-02 03:04:05"}""").jsonObject)
        // This organisation turns the sharedMobileDevices feature on, which is what makes the
        // shared devices' rows appear.
        val activity = settingsTab(""","organisations":[{"code":"A","title":"Alpha","features":{"sharedMobileDevices":true},"thirdPartyApps":[],"theme":{}}]""")
        // This phone is set up as the shared device (its radio button, level with its name, then Save).
        val devices = Screen.start(SharedMobileDevicesActivity::class.java).get()
        Screen.waitFor { "Van phone" in Screen.texts(devices) }
        // The name's bounds are used to locate the radio button on the same row.
        val label = Screen.node(devices, "Van phone")
        // Climbs from the Save node to the semantics root, then yields the tree breadth-first, one
        // list per level, stopping when a level has no children.
        generateSequence(listOf(Screen.node(devices, "Save").let { var root = it; while (root.parent != null) root = root.parent!!; root })) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }
            .flatten().first { SemanticsActions.OnClick in it.config && it.boundsInRoot.top < label.boundsInRoot.bottom && it.boundsInRoot.bottom > label.boundsInRoot.top }
            .config[SemanticsActions.OnClick].action!!()
        Screen.click(devices, "Save")
        // Waits until the server records device 7 for organisation 1.
        Screen.waitFor { backend.server.sharedDeviceOf(1) == 7L }
        // The shared devices' row shows twice: as the list's own row and as the organisation's.
        Screen.waitFor { Screen.texts(activity).count { it == "Shared Mobile Device" } == 2 }

        Screen.click(activity, "Shared Mobile Device")
        // Replaying the recorded intent gives the device screen the extras the row chose.
        val device = Screen.start(SharedMobileDeviceActivity::class.java, shadowOf(activity).nextStartedActivity).get()
        Screen.click(device, "Unassign")

        Screen.waitFor { backend.server.sharedDeviceOf(1) == null }
        // The list, still open beneath the device screen, must drop back to one row once the
        // server shows no device.
        Screen.waitFor { Screen.texts(activity).count { it == "Shared Mobile Device" } == 1 }
    }

    @Test
    fun theAboutRowOpensItsPageAndTheErrorReportRowAMailToTheDevelopers() {
        val activity = settingsTab()
        Screen.waitFor { "Text 2131820572" in Screen.texts(activity) }

        Screen.click(activity, "Text 2131820572")
        // The about page is built from the recorded intent so it shows the page the row asked for.
        val about = Screen.start(InfoActivity::class.java, shadowOf(activity).nextStartedActivity).get()
        assertTrue(Screen.texts(about).containsAll(listOf("Text 2131820572", "Text 2131820573")))
        Screen.click(activity, "Text 2131821495")
        // The started intent carries the mail under EXTRA_INTENT; the !! fails the test if it is
        // absent.
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("[USER ERROR REPORT] Text 2131821496", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // The body is a table of padded labels and values, checked here line by line by substring.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("User                : (none)"))
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("App version         : 2.14.4 (624)"))
    }
}
