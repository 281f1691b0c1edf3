/*
 * Tests the alert screen that opens after a check-in lapses. lapsed() signs in, creates the server
 * activity, makes the current task a minute overdue, sets the next sync time and starts the
 * screen. The tests go on from there to cancel, the PIN check, the silent PIN and panic. Server
 * state is read back by decoding the stored JSON into Activity2. tick() moves both the real clock
 * and the main looper, because the countdown shown depends on the time. Panic work runs through
 * WorkManager's test driver, so its constraints have to be met by hand.
 */
package com.belvitra.tracking

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.testing.WorkManagerTestInitHelper
import app.data.models.Activity2
import app.data.models.ActivityState
import app.data.models.Id
import app.di.ApiModule
import app.di.AppComponent
import com.belvitra.Backend
import com.belvitra.GHSApplication
import com.belvitra.Screen
import com.belvitra.Work
import com.belvitra.features.tracking.AlertActivity
import com.belvitra.features.tracking.HomeSafeActivity
import com.belvitra.features.tracking.SilentSafeActivity
import com.belvitra.pin.PinActivity
import android.app.Activity
import android.content.Intent
import app.actions.PinMode
import app.data.models.User
import app.data.models.UserId
import org.junit.Assert.assertFalse
import dagger.hilt.EntryPoints
import java.time.Duration
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The alert countdown after a lapsed check-in: it counts down to the next sync, and the user cancels it (finishing) or raises a panic. */
@RunWith(RobolectricTestRunner::class)
class AlertTest {
    private val backend = Backend()
    private val app = ApplicationProvider.getApplicationContext<GHSApplication>()
    private val components = EntryPoints.get(app, AppComponent::class.java)
    private val currentTask = components.currentTaskRepository.get()

    @After
    fun stop() = backend.close()

    /**
     * Decodes the server's JSON with the app's own Json setup, so status compares as an
     * ActivityState. Null when the server has no such record.
     */
    private fun stored(id: Long) = backend.server.trackedActivity(id)?.let { ApiModule.json.decodeFromJsonElement(Activity2.serializer(), it) }

    /**
     * Set by lapsed() to the server's id, so the current task and stored() refer to the same
     * activity.
     */
    private var id = 0L

    /**
     * Started an hour ago and active, finishing finishIn ms from now; a negative value means the
     * finish has already passed.
     */
    private fun task(status: ActivityState, finishIn: Long) = Activity2(
        id = Id(id), _startTime = Date(System.currentTimeMillis() - 3_600_000), finishTime = Date(System.currentTimeMillis() + finishIn),
        _isActive = true, _status = status,
    )

    /** A signed-in user whose check-in lapsed a minute ago; the tracking service syncs again in [syncIn] ms. */
    private fun lapsed(syncIn: Long = 90_000): AlertActivity {
        backend.signIn("sam@example.org", "secret123")
        id = backend.createActivity("sam@example.org", "secret123", """{"name":"Night walk","start_time":"2026-01-01 21:00:00"}""")
        // -60 000 ms: the finish was a minute ago.
        currentTask.update(task(ActivityState.ACTIVE, -60_000))
        // The countdown runs to this time. The default of 90 000 ms reads about 01:30.
        currentTask.nextSyncTime.value = System.currentTimeMillis() + syncIn
        return Screen.start(AlertActivity::class.java).get()
    }

    /** A second passes, on the clock and on the screen's looper. */
    private fun tick() {
        // Sleeping moves the real clock. Idling then runs main-looper work due within the second,
        // so the text can redraw.
        Thread.sleep(1_100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * The countdown node starts with this prefix and a space before the time. single fails if it
     * is missing or shown twice.
     */
    private fun countdown(screen: AlertActivity) = Screen.texts(screen).single { it.startsWith("Text 2131821528 ") }

    /**
     * Waits for any start, then checks that it is HomeSafeActivity.
     */
    private fun awaitHomeSafe(screen: AlertActivity) {
        Screen.waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(HomeSafeActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun aLapsedCheckInCountsDownAndCancellingItFinishesOnTheServer() {
        val screen = lapsed()
        assertTrue(Screen.texts(screen).toString(), "TEXT 2131821524 ALERT" in Screen.texts(screen))
        val first = countdown(screen)
        // Ninety seconds read 01:30, or 01:29 if a second passed before the screen drew.
        assertTrue(first, first.endsWith("01:29") || first.endsWith("01:30"))
        tick()
        // A second later, the text must differ.
        assertNotEquals(first, countdown(screen))

        // Cancel and then Finish, the two steps that end the activity.
        Screen.click(screen, app.getString(android.R.string.cancel))
        Screen.click(screen, "Finish")
        awaitHomeSafe(screen)
        assertEquals(ActivityState.CANCELLED, stored(id)!!.status)
        // Both the server's copy and the local copy are now CANCELLED.
        assertEquals(ActivityState.CANCELLED, currentTask.getState().value!!.status)
    }

    /** The user has an access PIN and a silent one; cancelling the lapsed alert (finishing) opens the PIN check, started as [PinActivity]. */
    private fun cancelWithAPin(screen: AlertActivity): Pair<Intent, PinActivity> {
        // Both PINs are set on the user before Finish is clicked.
        components.userRepository.get().state.value = User(id = UserId(1), accessPin = "1234", duressPin = "9876")
        Screen.click(screen, app.getString(android.R.string.cancel))
        Screen.click(screen, "Finish")
        // With a PIN set, Finish starts the PIN screen for a result in check mode instead of going
        // straight to the safe screen.
        val check = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(PinMode.CHECK_PIN, check.getSerializableExtra("mode"))
        // Empties the recorded starts, so later reads see only what follows.
        while (shadowOf(screen).nextStartedActivity != null) Unit
        // The PIN screen is started on that same intent. The intent is returned too, so that the
        // PIN screen's result can be fed back against it.
        return check to Screen.start(PinActivity::class.java, check).get()
    }

    @Test
    fun withAPinCancellingAsksForItAWrongOneIsRefusedAndTheRightOneFinishes() {
        val screen = lapsed()
        val (check, pin) = cancelWithAPin(screen)
        // The PIN field is found by the text of a string resource.
        Screen.type(pin, app.getString(2131820972), "0000")
        // A wrong PIN keeps the PIN screen open and leaves the server unchanged.
        assertFalse(pin.isFinishing)
        assertNotEquals(ActivityState.CANCELLED, stored(id)!!.status)
        Screen.click(pin, "OK")
        Screen.type(pin, app.getString(2131820972), "1234")
        // The right access PIN finishes the PIN screen at once.
        assertTrue(pin.isFinishing)
        // Its result goes back to the alert screen, which then finishes the activity.
        shadowOf(screen).receiveResult(check, shadowOf(pin).resultCode, shadowOf(pin).resultIntent)
        awaitHomeSafe(screen)
        assertEquals(ActivityState.CANCELLED, stored(id)!!.status)
    }

    @Test
    fun theSilentPinLooksFinishedWhileTheServerHearsOfASilentAlert() {
        // The test WorkManager is set up before the screen starts, so the panic work is enqueued
        // on it.
        val workManager = Work.start()
        val screen = lapsed()
        val (check, pin) = cancelWithAPin(screen)
        Screen.type(pin, app.getString(2131820972), "9876")
        // The silent PIN makes the PIN screen start one more activity for a result. Answering it
        // with RESULT_OK lets the PIN screen finish with its own result.
        val silentFinish = shadowOf(pin).nextStartedActivityForResult.intent
        shadowOf(pin).receiveResult(silentFinish, Activity.RESULT_OK, null)
        shadowOf(screen).receiveResult(check, shadowOf(pin).resultCode, shadowOf(pin).resultIntent)

        // The user is shown SilentSafeActivity, not HomeSafeActivity.
        assertEquals(SilentSafeActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // There is exactly one unique work named panic.
        val panic = workManager.getWorkInfosForUniqueWork("panic").get().single().id
        // Under the test driver, constraints stay unmet until set, so without this the work would
        // not run.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(panic)
        assertEquals(WorkInfo.State.SUCCEEDED, Work.await(panic).state)
        // The server records SILENT_ALERT, even though the screen looked finished.
        assertEquals(ActivityState.SILENT_ALERT, stored(id)!!.status)
    }

    @Test
    fun raisingAPanicSendsItAndTheScreenSaysSo() {
        val workManager = Work.start()
        val screen = lapsed()
        // Panic asks for confirmation, given with OK.
        Screen.click(screen, "Panic")
        Screen.click(screen, app.getString(android.R.string.ok))
        val panic = workManager.getWorkInfosForUniqueWork("panic").get().single().id
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(panic)
        assertEquals(WorkInfo.State.SUCCEEDED, Work.await(panic).state)
        assertEquals(ActivityState.PANIC, stored(id)!!.status)
        Screen.waitFor { "PANIC\nALERT SENT" in Screen.texts(screen) }
        // Once the panic is sent, the Panic button is gone.
        assertTrue("Panic" !in Screen.texts(screen))
    }

    @Test
    fun theHeaderFollowsTheActivitysAlert() {
        // The sync was due five seconds ago.
        val screen = lapsed(syncIn = -5_000)
        // A sync already due reads 00:00, never negative.
        assertEquals("Text 2131821528 00:00", countdown(screen))
        // The service schedules its next sync: the countdown runs to it.
        currentTask.nextSyncTime.value = System.currentTimeMillis() + 600_000
        // Two seconds after a sync was set ten minutes away.
        repeat(2) { tick() }
        // Drops the text's first two space-separated words to leave the time. 600 s less 1 to 3 s
        // reads 09:57 to 09:59.
        assertTrue(countdown(screen), countdown(screen).substringAfter(' ').substringAfter(' ') in setOf("09:57", "09:58", "09:59"))

        // The server already alerted on it and it lapsed again: escalated to the supervisors.
        currentTask.update(task(ActivityState.ALERTED, -60_000))
        // The header and the escalation label follow the ALERTED status.
        Screen.waitFor { "TEXT 2131820641" in Screen.texts(screen) }
        assertTrue("Text 2131821526 alert Supervisors" in Screen.texts(screen))

        // Alerted and not lapsed: the alert has been sent, and nothing counts down.
        currentTask.update(task(ActivityState.ALERTED, 600_000))
        // Once the finish is ten minutes away, the text changes.
        Screen.waitFor { "OVERDUE\nALERT SENT" in Screen.texts(screen) }
        assertTrue("Text 2131820615" in Screen.texts(screen))
    }
}
