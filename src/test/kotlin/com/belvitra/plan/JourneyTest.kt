/*
 * Robolectric test of the journey map screen. It sets the current task and then the trail through
 * the screen's own repositories, and waits for the map's text to follow each change. It then
 * checks that the close button finishes the screen.
 */
package com.belvitra.plan

import androidx.test.core.app.ApplicationProvider
import app.CurrentTaskRepository
import app.data.models.Activity2
import app.data.models.CheckIn
import app.data.models.Id
import app.data.models.TriggerMode
import com.belvitra.Screen
import com.belvitra.features.journey.JourneyActivity
import java.util.Date
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JourneyTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun theMapFollowsTheTrailFromTheActivityStartAndTheButtonCloses() {
        val journey = Screen.start(JourneyActivity::class.java).get()
        (journey.currentTaskRepository as CurrentTaskRepository).update(
            Activity2(id = Id(42), _isActive = true, startLat = -41.28, startLng = 174.77),
        )
        // With no check-in yet the map shows where the activity started.
        Screen.waitFor { Screen.texts(journey).contains("Map normal: -41.28, 174.77") }

        // runWith replaces the trail with two automatic check-ins, the later one created at 2000
        // ms.
        journey.trailRepository.runWith {
            listOf(
                CheckIn(type = TriggerMode.AUTO, lat = -41.29, lon = 174.78, createdAt = Date(1_000)),
                CheckIn(type = TriggerMode.AUTO, lat = -41.3, lon = 174.79, createdAt = Date(2_000)),
            )
        }
        // The latest check-in is where the worker is; each point of the trail is marked.
        Screen.waitFor { Screen.texts(journey).contains("Map normal: -41.3, 174.79") }
        // Each check-in's coordinates also show as a separate text without the map prefix.
        assertTrue(Screen.texts(journey).containsAll(listOf("-41.29, 174.78", "-41.3, 174.79")))

        // The close button is found by the text of this resource.
        Screen.click(journey, app.getString(com.belvitra.R.string.string_2131820728))
        assertTrue(journey.isFinishing)
    }
}
