/*
 * Covers SilentSafeActivity after a silent alert has been raised. afterTheSilentPin() signs in,
 * makes activity 42 current and active, runs the scheduled "panic" work with SILENT_ALERT to
 * completion, and then opens the screen. finish() clicks two elements in turn, the second labelled
 * with the platform's OK string. awaitTabs() waits for the next started activity, takes it, and
 * checks that it is TabActivity. The tests check that finishing keeps SILENT_ALERT both locally
 * and on the server and opens the tabs only once. They also check that a refused finish shows the
 * retry message and that a retry succeeds once the overload is lifted.
 */
package com.belvitra.tracking

import androidx.test.core.app.ApplicationProvider
import app.data.models.Activity2
import app.data.models.ActivityState
import app.data.models.Id
import app.di.ApiModule
import app.di.AppComponent
import app.ui5.PanicScheduler
import androidx.work.testing.WorkManagerTestInitHelper
import com.belvitra.Work
import com.belvitra.Backend
import com.belvitra.GHSApplication
import com.belvitra.Screen
import com.belvitra.features.tab.TabActivity
import com.belvitra.features.tracking.SilentSafeActivity
import dagger.hilt.EntryPoints
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The silent-safe screen: finishing from it looks done to whoever watches, while the silent alert stays. */
@RunWith(RobolectricTestRunner::class)
class SilentSafeTest {
    private val backend = Backend()
    private val app = ApplicationProvider.getApplicationContext<GHSApplication>()
    private val currentTask = EntryPoints.get(app, AppComponent::class.java).currentTaskRepository.get()

    @After
    fun stop() = backend.close()

    /**
     * Returns null instead of failing when the server has no such activity. Callers add !! where
     * the activity must exist.
     */
    private fun stored(id: Long) = backend.server.trackedActivity(id)?.let { ApiModule.json.decodeFromJsonElement(Activity2.serializer(), it) }

    /** Signs in with a current activity whose silent alert, scheduled as the silent PIN's callers do, reached the server; opens the screen. */
    private fun afterTheSilentPin(): SilentSafeActivity {
        backend.signIn("sam@example.org", "secret123")
        currentTask.update(Activity2(id = Id(42), _startTime = Date(), _isActive = true, _status = ActivityState.ACTIVE))
        val workManager = Work.start()
        PanicScheduler.schedulePanic(app, ActivityState.SILENT_ALERT)
        val panic = workManager.getWorkInfosForUniqueWork("panic").get().single().id
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(panic)
        // The test waits here so the server already holds SILENT_ALERT before the screen opens,
        // and later status checks do not race the panic work.
        Work.await(panic)
        return Screen.start(SilentSafeActivity::class.java).get()
    }

    private fun finish(screen: SilentSafeActivity) {
        Screen.click(screen, "Text 2131820839")
        Screen.click(screen, app.getString(android.R.string.ok))
    }

    private fun awaitTabs(screen: SilentSafeActivity) {
        Screen.waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(TabActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun finishingAfterTheSilentPinKeepsTheSilentAlertAndReturnsToTheTabs() {
        val screen = afterTheSilentPin()
        assertTrue(Screen.texts(screen).toString(), "Text 2131821429" in Screen.texts(screen))

        finish(screen)
        awaitTabs(screen)
        assertEquals(ActivityState.SILENT_ALERT, currentTask.getState().value!!.status)
        // The server's copy must also keep the silent alert after finishing.
        assertEquals(ActivityState.SILENT_ALERT, stored(42)!!.status)
        // The tabs open once, however often the screen is drawn again.
        Screen.click(screen, app.getString(android.R.string.cancel))
        // awaitTabs already took the first start off the queue, so any further start would show up
        // here.
        assertEquals(null, shadowOf(screen).peekNextStartedActivity())
    }

    @Test
    fun aFinishTheServerRefusesShowsItsErrorAndCanBeRetried() {
        val screen = afterTheSilentPin()
        // The overload is set after setup, so the panic work has already succeeded and only the
        // finish call meets the 503.
        backend.server.overload(503)
        finish(screen)
        Screen.waitFor { app.getString(com.belvitra.R.string.pin_error_retry) in Screen.texts(screen) }
        // A refused finish shows the error and does not navigate away.
        assertEquals(null, shadowOf(screen).peekNextStartedActivity())

        // Passing null lifts the overload, so the retry's call is answered normally.
        backend.server.overload(null)
        Screen.click(screen, app.getString(com.belvitra.R.string.pin_error_retry))
        awaitTabs(screen)
    }
}
