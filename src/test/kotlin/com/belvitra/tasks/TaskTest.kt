/*
 * Opens TaskActivity on an Activity2 passed under the key_activity extra and checks two outcomes.
 * A tap on one control returns the task as the screen's result. A confirmed tap on another removes
 * a missed favourite from the fake server and closes the screen.
 */
package com.belvitra.tasks

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.data.models.Activity2
import app.data.models.ActivityState
import app.data.models.Id
import com.belvitra.Backend
import com.belvitra.Screen
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** One task's screen: starting it hands it back, and an expired favourite is deleted on the server. */
@RunWith(RobolectricTestRunner::class)
class TaskTest {
    private val backend = Backend()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun stop() = backend.close()

    /**
     * Builds the intent with the task put in as an extra and starts the screen on it.
     */
    private fun open(task: Activity2): TaskActivity =
        Screen.start(TaskActivity::class.java, Intent(app, TaskActivity::class.java).putExtra("key_activity", task)).get()

    @Test
    fun startingATaskHandsItBackToTheScreenThatOpenedIt() {
        // A planned task scheduled an hour ahead.
        val screen = open(Activity2(id = Id(7), name = "Site survey", isPlanned = true, scheduledStartTime = Date(System.currentTimeMillis() + 3_600_000)))

        Screen.click(screen, "Text 2131821474")

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The returned intent carries the same task back under the same key.
        assertEquals("Site survey", shadowOf(screen).resultIntent.getParcelableExtra<Activity2>("key_activity")?.name)
    }

    @Test
    fun anExpiredFavouriteIsDeletedOnTheServerOnceConfirmedAndItsScreenCloses() {
        backend.signIn("sam@example.org", "secret123")
        // The server record is created first so that there is something to delete. Its id is
        // reused for the task the screen opens on.
        val id = backend.createActivity("sam@example.org", "secret123", """{"name":"Depot check","is_favourite":1,"status":"missed_start"}""")
        // Marked as a favourite with status MISSED_START, and scheduled long in the past.
        val screen = open(Activity2(id = Id(id), name = "Depot check", isFavourite = true, _status = ActivityState.MISSED_START,
            scheduledStartTime = Date(1_600_000_000_000), scheduledFinishTime = Date(1_600_007_200_000)))
        // The record exists before the delete.
        assertNotNull(backend.server.trackedActivity(id))

        Screen.click(screen, "Text 2131820801")
        // Confirms the dialog with the platform's OK label.
        Screen.click(screen, app.getString(android.R.string.ok))

        // The screen finishes once the delete has gone through; the record is then gone.
        Screen.waitFor { screen.isFinishing }
        assertNull(backend.server.trackedActivity(id))
    }
}
