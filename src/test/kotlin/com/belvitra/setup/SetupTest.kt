/*
 * Tests the setup's event handling without any UI. A SetupViewModel is built by hand on a real
 * event bus and store, events are sent to it directly, and the effects are read from the
 * current-task repository and the fake server. Every send settles the main looper so that the
 * middleware's work runs before the test waits on its result. The task passed to setup() is the
 * one the events edit.
 */
package com.belvitra.setup

import androidx.test.core.app.ApplicationProvider
import app.data.models.Activity2
import app.data.models.Contact
import app.data.models.LongId
import app.data.models.PreferredTimeType
import app.data.models.User
import app.data.models.UserId
import app.di.AppComponent
import app.flow2.EventBus
import app.flow2.EventStore
import app.setup.OnAddContact
import app.setup.OnRemoveContact
import app.setup.OnSetDestination
import app.setup.SaveRequest
import app.setup.SetCountdownTimeAction
import app.setup.SetCountdownType
import app.setup.SetReminderTime
import app.setup.SetupEvent
import app.setup.SetupState
import com.belvitra.Backend
import com.belvitra.GHSApplication
import com.belvitra.Screen
import dagger.hilt.EntryPoints
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes

/** The setup's events (SetupViewModel, its store and middleware) on the current activity and the server. */
@RunWith(RobolectricTestRunner::class)
class SetupTest {
    private val backend = Backend()
    private val app = ApplicationProvider.getApplicationContext<GHSApplication>()
    private val components = EntryPoints.get(app, AppComponent::class.java)
    private val current get() = components.currentTaskRepository.get().state.value!!

    @After
    fun stop() = backend.close()

    /** The setup as it opens, on [task] as the current activity. */
    private fun setup(task: Activity2): SetupViewModel {
        // Both the server session and the user repository are set, so the save has a signed-in
        // user with id 1.
        backend.signIn("sam@example.org", "secret123")
        components.userRepository.get().state.value = User(id = UserId(1))
        // The given task becomes the current one before the view model exists, so every later
        // event edits it.
        components.currentTaskRepository.get().update(task)
        // One bus feeds both the view model and the store, so both see the same events.
        val events = EventBus<SetupEvent>()
        // The store starts from an empty SetupState. The other dependencies are the app's own,
        // taken from the graph.
        return SetupViewModel(events, EventStore(events, SetupState(emptyList(), false, null, null)), components.siteActionHandler.get(), app,
            components.currentTaskRepository.get(), components.selectedContactsRepository.get(),
            components.contactLoaderHolder.get())
    }

    /**
     * Handles the event and then settles, so any asynchronous work the event started has run
     * before the caller's checks.
     */
    private fun SetupViewModel.send(event: SetupEvent) {
        handleEvent(event)
        Screen.settle()
    }

    @Test
    fun aCountdownRunsForTheTimeSetAndATimeOfDayCountdownToItsTimeOfDay() {
        // Starts with a 20-minute finish time and a 12-hour time target, so each edit shows which
        // of the two it changes.
        val setup = setup(Activity2(name = "Site visit").apply { setFinishTime(20.minutes); setTimeTarget(12.hours) })

        // Hours then minutes: 1 and 30 give 90 minutes, while the time target stays at 12 hours.
        setup.send(SetCountdownTimeAction(1, 30))
        Screen.waitFor { current.duration == 90.minutes }
        assertEquals(12.hours, current.timeTargetDuration)
        setup.send(SetReminderTime(0, 45))
        // A reminder of 0 hours 45 minutes is stored as 45, a count of minutes.
        Screen.waitFor { current._reminderThreshold == 45L }

        // After the switch to a time-of-day countdown, the same action sets the time target
        // instead. 17 and 15 give 17 h 15 min, and the duration stays at 90 minutes.
        setup.send(SetCountdownType(PreferredTimeType.COUNTDOWN, true))
        setup.send(SetCountdownTimeAction(17, 15))
        Screen.waitFor { current.timeTargetDuration == 17.hours + 15.minutes }
        assertEquals(90.minutes, current.duration)
        // The setup's state notes that the activity was edited.
        assert(setup.state.value.editsMade != null)

        // The manual type with false turns time of day off.
        setup.send(SetCountdownType(PreferredTimeType.MANUAL, false))
        Screen.waitFor { current.countdownType == PreferredTimeType.MANUAL }
        assertEquals(false, current.isTimeOfDayCountdown)
    }

    @Test
    fun aSetupSavedAsAFavouriteIsStoredOnTheServerWithItsDestinationAndContacts() {
        // A 45-minute finish time, checked below as the gap between the stored start and finish.
        val setup = setup(Activity2(name = "draft").apply { setFinishTime(45.minutes) })
        // Coordinates go in as a pair, together with the address text.
        setup.send(OnSetDestination(51.5 to -0.12, "1 Main Street"))
        val ann = Contact(LongId(7), "Ann Lee", "ann@example.org")
        val bob = Contact(LongId(8), "Bob Roe", "bob@example.org")
        setup.send(OnAddContact(ann))
        setup.send(OnAddContact(bob))
        // Two are added and the first is removed, leaving only the second. This shows that removal
        // picks the given contact, not the last one added.
        setup.send(OnRemoveContact(ann))
        // The chosen contacts, as the contacts screen shows them.
        Screen.waitFor { components.selectedContactsRepository.get().state.value == listOf(bob) }

        // As the save dialog sends it (DialogClickListener): not planned, so a favourite.
        setup.send(SaveRequest("Site visit", false))
        // Waits until the contacts are stored, then reads the activity's fields and its contacts.
        Screen.waitFor { backend.server.activityContacts(1).isNotEmpty() }

        val stored = backend.server.trackedActivity(1)!!
        assertEquals("Site visit", stored["name"]?.jsonPrimitive?.content)
        assertEquals("1", stored["is_favourite"]?.jsonPrimitive?.content)
        assertNotEquals("1", stored["is_planned"]?.jsonPrimitive?.content)
        assertEquals("1 Main Street", stored["destination_alternative_name"]?.jsonPrimitive?.content)
        // Only the remaining contact's id, 8, is linked.
        assertEquals(listOf(8L), backend.server.activityContacts(1))
        // A countdown is saved running its 45 minutes up to now, with no time of day.
        val utc = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val (start, finish) = listOf("start_time", "finish_time").map { utc.parse(stored[it]!!.jsonPrimitive.content)!!.time }
        assertEquals(45.minutes.inWholeMilliseconds, finish - start)
        // The finish lies within the minute before this check: the countdown ends about now and
        // starts 45 minutes earlier.
        assertTrue(System.currentTimeMillis() - finish in 0..60_000)
        // Passes for a missing key and for a JSON null alike.
        assertNull(stored["activity_time_target"]?.takeIf { it.toString() != "null" })
    }
}
