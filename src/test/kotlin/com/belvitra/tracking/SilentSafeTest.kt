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

    private fun stored(id: Long) = backend.server.trackedActivity(id)?.let { ApiModule.json.decodeFromJsonElement(Activity2.serializer(), it) }

    @Test
    fun finishingAfterTheSilentPinKeepsTheSilentAlertAndReturnsToTheTabs() {
        backend.signIn("sam@example.org", "secret123")
        currentTask.update(Activity2(id = Id(42), _startTime = Date(), _isActive = true, _status = ActivityState.ACTIVE))
        // The silent PIN's callers schedule the silent alert, which reaches the server, then open the screen.
        val workManager = Work.start()
        PanicScheduler.schedulePanic(app, ActivityState.SILENT_ALERT)
        val panic = workManager.getWorkInfosForUniqueWork("panic").get().single().id
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(panic)
        Work.await(panic)
        val screen = Screen.start(SilentSafeActivity::class.java).get()
        assertTrue(Screen.texts(screen).toString(), "Text 2131821429" in Screen.texts(screen))

        Screen.click(screen, "Text 2131820839")
        Screen.click(screen, app.getString(android.R.string.ok))
        Screen.waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(TabActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals(ActivityState.SILENT_ALERT, currentTask.getState().value!!.status)
        assertEquals(ActivityState.SILENT_ALERT, stored(42)!!.status)
    }
}
