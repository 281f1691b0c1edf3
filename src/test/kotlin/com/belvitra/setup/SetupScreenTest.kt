/*
 * Drives the activity setup form under Robolectric against a fake backend. Each test signs in,
 * starts the setup screen, acts on it through the Screen helpers, and checks both the form's texts
 * and the task that the current-task repository holds. Results from the map picker and the
 * calendar are handed back with receiveResult, so the form reads them as if those screens had
 * returned. Edits reach the store asynchronously, which is why each check of repository state
 * waits instead of asserting at once. The backend is closed after each test.
 */
package com.belvitra.setup

import android.app.Activity
import android.content.Intent
import android.location.Address
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import app.chooselocation.ChosenLocation
import app.data.models.Contact
import app.data.models.EventInstance
import app.di.AppComponent
import com.belvitra.Backend
import com.belvitra.GHSApplication
import com.belvitra.R
import com.belvitra.Screen
import com.belvitra.calendar.CalendarActivity
import com.belvitra.features.prestart.PreStartActivity
import com.belvitra.features.setup.ActivitySetupActivity
import com.belvitra.features.tab.TabActivity
import com.belvitra.map.ChooseLocationActivity
import com.belvitra.settings.Settings
import dagger.hilt.EntryPoints
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import java.util.Locale

/** The setup form (ActivitySetupActivity), as home's "start new" opens it, after a sign-in (the user gets id 1). */
@RunWith(RobolectricTestRunner::class)
class SetupScreenTest {
    /**
     * A fresh fake server for each test instance. JUnit builds one instance per test method, so no
     * test sees another's contacts or activities.
     */
    private val backend = Backend()
    private val app = ApplicationProvider.getApplicationContext<GHSApplication>()
    /**
     * Entry point into the application's dependency graph, used to read the repositories that the
     * setup writes to.
     */
    private val components = EntryPoints.get(app, AppComponent::class.java)
    /**
     * The getter runs on every read, so a waitFor loop always sees the latest task. The !! fails
     * the test while no current task is set.
     */
    private val current get() = components.currentTaskRepository.get().state.value!!

    @After
    fun stop() = backend.close()

    @Test
    fun startNewOpensTheSetupWhichAUserFillsAndContinuesToPreStart() {
        // Sign-in returns the login screen. The intent it started is the one the tab screen is
        // then started with.
        val login = Settings.signIn(backend)
        // Added for 1, the id the sign-in gives the user, so the setup's contact list has just
        // this one entry to tick.
        backend.server.addContact(1, buildJsonObject { put("name", "Ann Fox"); put("email", "ann@example.org") })
        val tab = Screen.start(TabActivity::class.java, shadowOf(login).nextStartedActivity).get()
        Screen.click(tab, "Home")
        // Waits for the home entry that opens the setup. It is matched by the fixed start of its
        // text, because the node's text goes on past that start.
        Screen.waitFor { Screen.texts(tab).any { it.startsWith("Text 2131821201") } }
        Screen.click(tab, Screen.texts(tab).first { it.startsWith("Text 2131821201") })
        // Under Robolectric a click starts no real activity. The intent is only recorded, and
        // nextStartedActivity takes it off the record.
        val opened = shadowOf(tab).nextStartedActivity
        assertEquals(ActivitySetupActivity::class.java.name, opened.component?.className)

        // The recorded intent is passed on, so the setup starts with the same extras that home
        // gave it.
        val setup = Screen.start(ActivitySetupActivity::class.java, opened).get()
        Screen.click(setup, "Countdown")
        // One hour and thirty minutes, which the store should hold as 90 minutes (checked below).
        Screen.type(setup, "Hours", "1")
        Screen.type(setup, "Minutes", "30")
        // Contacts load after the screen opens, so the row has to appear before it can be checked.
        Screen.waitFor { "Ann Fox" in Screen.texts(setup) }
        Screen.check(setup, "Ann Fox")
        // The destination is picked on the map and read back through the picker's contract.
        Screen.click(setup, "Destination")
        val picker = shadowOf(setup).nextStartedActivity
        assertEquals(ChooseLocationActivity::class.java.name, picker.component?.className)
        // The picker's answer goes back under the "result" extra, as a ChosenLocation built from
        // latitude, longitude and address text.
        shadowOf(setup).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("result", ChosenLocation(51.5, -0.12, "1 Main Street")))
        Screen.waitFor { "1 Main Street" in Screen.texts(setup) }

        // The setup's store takes the edits on its own time.
        Screen.waitFor { current.duration == 90.minutes }
        // The contacts repository is read untyped, so each element is cast in turn. An unset state
        // counts as no contacts.
        Screen.waitFor { (components.selectedContactsRepository.get().state.value as List<*>?).orEmpty().map { (it as Contact).name } == listOf("Ann Fox") }
        // Of the chosen location, only the latitude is checked.
        assertEquals(51.5, current.destinationLat)
        Screen.click(setup, "Continue")
        // Both a duration and a contact are now set, so Continue gets past the checks the third
        // test shows and starts the pre-start screen.
        assertEquals(PreStartActivity::class.java.name, shadowOf(setup).nextStartedActivity?.component?.className)
    }

    @Test
    fun aCalendarAppointmentAndAStartLocationPickedOnTheMapSetTheActivityUp() {
        // Takes the tab intent that the sign-in recorded, so the next start read is the setup's
        // own.
        shadowOf(Settings.signIn(backend)).nextStartedActivity
        // Started without an intent, as a fresh setup.
        val setup = Screen.start(ActivitySetupActivity::class.java).get()
        Screen.click(setup, "From the calendar")
        val calendar = shadowOf(setup).nextStartedActivity
        assertEquals(CalendarActivity::class.java.name, calendar.component?.className)
        // A two-hour appointment with no place: the activity takes its description and length.
        val appointment = EventInstance("Survey", 0, 2.hours.inWholeMilliseconds, "Roof survey", null)
        shadowOf(setup).receiveResult(calendar, Activity.RESULT_OK, Intent().putExtra("event_instance", appointment))
        // The task's name comes from the appointment's description, not its title.
        Screen.waitFor { current.name == "Roof survey" }
        assertEquals(2.hours, current.duration)
        // The hours field shows the appointment's length.
        val hours = generateSequence(Screen.node(setup, "Hours")) { it.parent }.first { SemanticsProperties.EditableText in it.config }
        assertEquals("2", hours.config[SemanticsProperties.EditableText].text)

        Screen.click(setup, "Start location")
        val map = shadowOf(setup).nextStartedActivity
        assertEquals(ChooseLocationActivity::class.java.name, map.component?.className)
        // A position tapped on the picker's map comes with the address that the phone's geocoder gives it.
        val picker = Screen.start(ChooseLocationActivity::class.java, map).get()
        // The picker's geocoder is shadowed, so setFromLocation fixes the address that any tapped
        // position resolves to: here, one address with one line.
        shadowOf(picker.viewModelLazy.value.locationViewModelHolder.messagingCache.geocoder).setFromLocation(listOf(Address(Locale.UK).apply { setAddressLine(0, "Depot") }))
        // Taps the map at the origin, found by the map node's text.
        Screen.click(picker, "Map normal: 0.0, 0.0")
        Screen.waitFor { "Depot" in Screen.texts(picker) }
        // Confirms the pick with the button labelled by the change_store string.
        Screen.click(picker, app.getString(R.string.change_store))
        // The picker's own result code and intent are fed back, so this test uses the result the
        // picker itself builds rather than a hand-made one as in the first test.
        shadowOf(setup).receiveResult(map, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        Screen.waitFor { "Depot" in Screen.texts(setup) }
        // The tapped origin is stored as start latitude 0.0.
        assertEquals(0.0, current.startLat)
    }

    @Test
    fun continueNeedsAMinuteAndAContactAndAFavouriteNeedsAName() {
        // The login's start of the tab home is not the setup's.
        shadowOf(Settings.signIn(backend)).nextStartedActivity
        val setup = Screen.start(ActivitySetupActivity::class.java).get()

        // A new activity has no time yet: under a minute, Continue only explains.
        Screen.click(setup, "Continue")
        assertTrue("Activity without a check-in time" in Screen.texts(setup))
        // No intent was recorded, so Continue was refused.
        assertNull(shadowOf(setup).nextStartedActivity)
        // Dismissed so that the next click reaches the form beneath the dialog.
        ShadowDialog.getLatestDialog().dismiss()

        // A minute is enough time, but the personal app needs a contact to check in with.
        Screen.type(setup, "Minutes", "1")
        // Waits for the store first, so that Continue sees the minute and fails on the contact
        // check instead.
        Screen.waitFor { current.duration == 1.minutes }
        Screen.click(setup, "Continue")
        assertTrue("Choose at least one contact to check in with." in Screen.texts(setup))
        assertNull(shadowOf(setup).nextStartedActivity)
        ShadowDialog.getLatestDialog().dismiss()

        // A favourite isn't saved without a name; with one, the server stores it.
        Screen.click(setup, "Save as a favourite")
        // OK with the name still empty.
        Screen.click(setup, "OK")
        assertTrue("Give this Home a name." in Screen.texts(setup))
        ShadowDialog.getLatestDialog().dismiss()
        Screen.click(setup, "Save as a favourite")
        Screen.type(setup, "Name", "Site visit")
        Screen.click(setup, "OK")
        // The favourite is saved asynchronously. The server returning a tracked activity for 1
        // signals that the save has landed.
        Screen.waitFor { backend.server.trackedActivity(1) != null }
        val stored = backend.server.trackedActivity(1)!!
        assertEquals("Site visit", stored["name"]?.jsonPrimitive?.content)
        // The server keeps the favourite flag as the text "1".
        assertEquals("1", stored["is_favourite"]?.jsonPrimitive?.content)
    }
}
