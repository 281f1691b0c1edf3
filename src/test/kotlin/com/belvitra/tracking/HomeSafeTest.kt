/*
 * Drives HomeSafeActivity under Robolectric. The user is signed in, and the current task is a
 * completed, inactive activity named "Site visit". finished() puts that state in place through the
 * repository from the app's Hilt component before it launches the screen. One test checks the
 * screen's texts and that OK starts TabActivity. The other test turns on the showNPS preference
 * and answers the survey. It then runs the unique "nps" work and checks that the server gets the
 * score while the screen stays on home safe.
 */
package com.belvitra.tracking

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.testing.WorkManagerTestInitHelper
import app.data.models.Activity2
import app.data.models.ActivityState
import app.data.models.Id
import app.di.AppComponent
import com.belvitra.Backend
import com.belvitra.GHSApplication
import com.belvitra.Screen
import com.belvitra.Work
import com.belvitra.features.tab.TabActivity
import com.belvitra.features.tracking.HomeSafeActivity
import dagger.hilt.EntryPoints
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home-safe screen after an activity has finished, and the NPS survey it asks when the server wants one. */
@RunWith(RobolectricTestRunner::class)
class HomeSafeTest {
    private val backend = Backend()
    private val app = ApplicationProvider.getApplicationContext<GHSApplication>()
    private val currentTask = EntryPoints.get(app, AppComponent::class.java).currentTaskRepository.get()

    @After
    fun stop() = backend.close()

    private fun finished(): HomeSafeActivity {
        backend.signIn("sam@example.org", "secret123")
        // The task is updated before the screen starts, so the screen has a finished activity to
        // show as soon as it is created.
        currentTask.update(Activity2(id = Id(42), name = "Site visit", _startTime = Date(), _isActive = false, _status = ActivityState.COMPLETE))
        return Screen.start(HomeSafeActivity::class.java).get()
    }

    @Test
    fun homeSafeShowsTheFinishedActivityAndOkReturnsToTheTabs() {
        val screen = finished()
        val texts = Screen.texts(screen)
        assertTrue(texts.toString(), "Home safe" in texts && "Site visit" in texts)

        Screen.click(screen, app.getString(android.R.string.ok))
        // The start of the next activity can come after the click returns, so the test polls for
        // it. nextStartedActivity then takes that intent off the queue.
        Screen.waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(TabActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun theSurveyTheServerAsksForIsSentThroughNpsWorker() {
        // commit() writes the flag synchronously, so it is already set when the screen is created
        // and decides whether to ask the survey.
        app.getSharedPreferences("ghs_preferences", Context.MODE_PRIVATE).edit().putBoolean("showNPS", true).commit()
        val workManager = Work.start()
        val screen = finished()

        Screen.click(screen, "Likely")
        Screen.click(screen, "Submit")
        val nps = workManager.getWorkInfosForUniqueWork("nps").get().single().id
        // The nps work is held by constraints. The test driver marks them met, so the work runs
        // without a real network.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(nps)
        assertEquals(WorkInfo.State.SUCCEEDED, Work.await(nps).state)
        // Answering "Likely" reaches the server as the score "4".
        assertEquals("4", backend.server.npsResults().single()["score"])
        assertTrue(Screen.texts(screen).toString(), "Home safe" in Screen.texts(screen))
    }
}
