/*
 * Exercises TrackingActivity together with a TrackingService built by Robolectric. track() makes a
 * task current, creates and starts the service, and registers its binder for bindService. It waits
 * until the binder's flow carries that task, and only then launches the screen. It keeps the
 * binder and the controller in fields for later steps. trackStarted() also signs in and creates
 * the activity on the in-process server, so finish, extend and SOS can be checked against the
 * stored copy. startedOnCreate() records only the services that the screen starts while it is
 * being created.
 */
package com.belvitra.tracking

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.data.models.Activity2
import app.data.models.ActivityState
import app.data.models.Id
import app.di.ApiModule
import app.di.AppComponent
import app.tracking.TrackingBinder
import com.belvitra.Backend
import com.belvitra.GHSApplication
import com.belvitra.Screen
import com.belvitra.features.tracking.CheckInActivity
import com.belvitra.features.tracking.HomeSafeActivity
import com.belvitra.features.tracking.TrackingActivity
import dagger.hilt.EntryPoints
import java.util.Date
import org.junit.After
import app.actions.PinMode
import app.data.models.User
import app.data.models.UserId
import com.belvitra.pin.PinActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.robolectric.android.controller.ActivityController
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/** The tracking screen of a started activity: the tracking service it starts and binds, its countdown, its check-in, extension, finish and SOS. */
@RunWith(RobolectricTestRunner::class)
class TrackingActivityTest {
    private val app = ApplicationProvider.getApplicationContext<GHSApplication>()
    private val currentTask = EntryPoints.get(app, AppComponent::class.java).currentTaskRepository.get()

    /**
     * Every ServiceController built by track() is collected here, so each test's services can be
     * destroyed after it.
     */
    private val services = mutableListOf<ServiceController<*>>()

    /** Ends the services the test started, and with them their presenters, as Android does. */
    private val backend = Backend()

    /**
     * Services built during the test are destroyed first, then the backend is closed.
     */
    @After
    fun stopServices() {
        services.forEach { it.destroy() }
        backend.close()
    }

    /** A signed-in user's activity, started on the server and tracked, due in an hour. */
    private fun trackStarted(): Pair<Long, TrackingActivity> {
        backend.signIn("sam@example.org", "secret123")
        // The id the server returns is what ties the locally tracked copy below to the server's
        // record.
        val id = backend.createActivity("sam@example.org", "secret123", """{"name":"Night walk","start_time":"2026-01-01 21:00:00"}""")
        return id to track(Activity2(id = Id(id), name = "Night walk", _isActive = true, _status = ActivityState.ACTIVE, _startTime = Date(System.currentTimeMillis() - 3_600_000), finishTime = Date(System.currentTimeMillis() + 3_600_000)))
    }

    /**
     * Returns null instead of failing when the server has no such activity, so it can be polled
     * with waitFor.
     */
    private fun stored(id: Long) = backend.server.trackedActivity(id)?.let { ApiModule.json.decodeFromJsonElement(Activity2.serializer(), it) }

    /**
     * Navigation can follow a click asynchronously, so this polls for the start and then takes the
     * intent off the queue, returning its class name.
     */
    private fun nextStarted(screen: TrackingActivity): String? {
        Screen.waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        return shadowOf(screen).nextStartedActivity.component?.className
    }

    /**
     * Set by track(). Touching it before track() runs throws, because it is lateinit. The PIN test
     * writes lastBackgroundTime on it directly.
     */
    private lateinit var binder: TrackingBinder
    private lateinit var controller: ActivityController<TrackingActivity>

    /** Tracks [task]: the current activity, and the tracking service that binding gives. */
    private fun track(task: Activity2): TrackingActivity {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        currentTask.update(task)
        // startCommand(0, 1) delivers a start with no flags and start id 1, as if the service had
        // been started once.
        val service = Robolectric.buildService(TrackingService::class.java).also { services += it }.create().startCommand(0, 1).get()
        binder = service.onBind(Intent(app, TrackingService::class.java)) as TrackingBinder
        // Without this registration, the screen's bindService would not be handed this service's
        // binder.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, TrackingService::class.java), binder)
        // Waiting until the binder publishes the task means the screen sees that task as soon as
        // it binds.
        Screen.waitFor { binder.currentActivityFlow.value.currentActivity == task }
        controller = Screen.start(TrackingActivity::class.java)
        return controller.get()
    }

    /** The services that the tracking screen starts as it is created with [task] current (binding comes later, once started). */
    private fun startedOnCreate(task: Activity2?): List<String?> {
        currentTask.update(task)
        // Earlier starts are cleared, so only the services started by this one creation are
        // counted.
        shadowOf(app).clearStartedServices()
        Robolectric.buildActivity(TrackingActivity::class.java).create()
        // generateSequence keeps popping started services until none is left, and keeps their
        // class names in the order they were started.
        return generateSequence { shadowOf(app).nextStartedService }.map { it.component?.className }.toList()
    }

    @Test
    fun anActiveActivityStartsTheTrackingService() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Only an active task starts the service. An inactive task or no task starts nothing.
        assertEquals(listOf(TrackingService::class.java.name), startedOnCreate(Activity2(id = Id(42), _isActive = true)))
        assertEquals(emptyList<String>(), startedOnCreate(Activity2(id = Id(42), _isActive = false)))
        assertEquals(emptyList<String>(), startedOnCreate(null))
    }

    @Test
    fun aStartedActivityShowsItsCountdownAndChecksIn() {
        val screen = track(Activity2(id = Id(42), name = "Site visit", _isActive = true, finishTime = Date(System.currentTimeMillis() + 3_600_000)))

        Screen.waitFor { "Site visit" in Screen.texts(screen) }
        // The finish time is one hour ahead, so after a few moments the countdown reads 0:59
        // followed by two seconds digits, for example 0:59:58.
        assertTrue(Screen.texts(screen).toString(), Screen.texts(screen).any { it.matches(Regex("0:59:[0-5]\\d")) })
        Screen.click(screen, "Check in")
        assertEquals(CheckInActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    @Test
    fun aLapsedCountdownOpensTheAlert() {
        // The finish time is already a second past, so the screen finishes itself at once and
        // starts the alert with cancel set to false.
        val screen = track(Activity2(id = Id(42), name = "Site visit", _isActive = true, _status = ActivityState.ACTIVE, finishTime = Date(System.currentTimeMillis() - 1_000)))

        Screen.waitFor { screen.isFinishing }
        val alert = shadowOf(screen).nextStartedActivity
        assertEquals("com.belvitra.features.tracking.AlertActivity", alert.component?.className)
        assertEquals(false, alert.getBooleanExtra("cancel", true))
    }

    @Test
    fun finishingFinishesOnTheServerAndOpensHomeSafe() {
        val (id, screen) = trackStarted()
        // Two clicks on "Finish" are needed before home safe opens.
        Screen.click(screen, "Finish")
        Screen.click(screen, "Finish")
        assertEquals(HomeSafeActivity::class.java.name, nextStarted(screen))
        // Finished before it was due: cancelled (CompletionCallback).
        assertEquals(ActivityState.CANCELLED, stored(id)!!.status)
    }

    @Test
    fun extendingMovesTheFinishTimeOnTheServer() {
        val (id, screen) = trackStarted()
        // The due time is read from the local current task before the extension, as the base for
        // the expected value.
        val due = currentTask.getState().value!!.finishTime!!.time
        // Extend offers an hour or another duration, which is picked in minutes and seconds.
        Screen.click(screen, "Extend")
        Screen.click(screen, "Another duration")
        Screen.type(screen, "Minutes", "25")
        Screen.type(screen, "Seconds", "30")
        Screen.click(screen, app.getString(android.R.string.ok))
        Screen.waitFor { stored(id)?.finishTime != null }
        // 25 minutes and 30 seconds is 1,530,000 ms added to the old due time. A tolerance of
        // 1,000 ms allows for the time between reading it and the server's update.
        assertEquals((due + 1_530_000).toDouble(), stored(id)!!.finishTime!!.time.toDouble(), 1_000.0)
        // Extending leaves the activity ACTIVE.
        assertEquals(ActivityState.ACTIVE, stored(id)!!.status)
    }

    @Test
    fun backAfterMoreThanHalfAMinuteAwayAUserWithAPinIsAskedForIt() {
        // The user is given a PIN by writing straight into the user repository's state.
        EntryPoints.get(app, AppComponent::class.java).userRepository.get().state.value = User(id = UserId(1), accessPin = "1234")
        val screen = track(Activity2(id = Id(42), name = "Site visit", _isActive = true, finishTime = Date(System.currentTimeMillis() + 3_600_000)))
        Screen.waitFor { "Site visit" in Screen.texts(screen) }
        // 20 seconds away is under the half-minute limit, so no PIN check may start. The 31
        // seconds below is over it.
        binder.lastBackgroundTime = System.currentTimeMillis() - 20_000
        // Pausing and resuming the screen triggers the away-time check. settle() lets the
        // resulting work run before the assertion.
        controller.pause().resume()
        Screen.settle()
        assertNull(shadowOf(screen).nextStartedActivityForResult)

        binder.lastBackgroundTime = System.currentTimeMillis() - 31_000
        controller.pause().resume()
        Screen.settle()
        val check = shadowOf(screen).nextStartedActivityForResult.intent
        // The class and the mode are compared as one pair, so a single failure message shows both.
        assertEquals(PinActivity::class.java.name to PinMode.CHECK_PIN, check.component?.className to check.getSerializableExtra("mode"))
    }

    @Test
    fun theSosRaisesAPanicAndOpensTheAlert() {
        val (id, screen) = trackStarted()
        Screen.click(screen, "Panic")
        // OK confirms the SOS before the panic is raised.
        Screen.click(screen, app.getString(android.R.string.ok))
        assertEquals("com.belvitra.features.tracking.AlertActivity", nextStarted(screen))
        // The server's copy must end up in PANIC.
        assertEquals(ActivityState.PANIC, stored(id)!!.status)
    }
}
