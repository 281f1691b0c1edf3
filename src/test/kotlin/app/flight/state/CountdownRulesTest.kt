/*
 * Tests Activity2's timeRemaining and isOverdue, and ExpiryCheckCoroutine, under Robolectric. The
 * activities used have a finish time set as an offset from now, or no finish time when the offset
 * is null.
 */
package app.flight.state

import androidx.compose.runtime.mutableStateOf
import app.data.models.Activity2
import app.data.models.ActivityState
import java.util.Date
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The tracking screen's countdown: the time left to an activity's finish, when it has lapsed, and the wait for it. */
@RunWith(RobolectricTestRunner::class)
class CountdownRulesTest {
    /**
     * A positive offset puts the finish in the future and a negative one in the past. The status
     * defaults to ACTIVE.
     */
    private fun activity(finishInMillis: Long?, status: ActivityState = ActivityState.ACTIVE, duress: Boolean? = null) =
        Activity2(_status = status, _isDuress = duress, finishTime = finishInMillis?.let { Date(System.currentTimeMillis() + it) })

    @Test
    fun theTimeLeftStopsAtZero() {
        // The one-minute range allows for the time that passes between building the activity and
        // reading timeRemaining.
        assertTrue(activity(3_600_000).timeRemaining in 59.minutes..60.minutes)
        assertEquals(Duration.ZERO, activity(-60_000).timeRemaining)
        // A missing finish time reads as no time left, which is also why activity(null) counts as
        // overdue below.
        assertEquals(Duration.ZERO, activity(null).timeRemaining)
    }

    @Test
    fun onlyAnActiveActivityThatRaisedNoAlertLapses() {
        assertTrue(activity(-1_000).isOverdue)
        assertTrue(activity(null).isOverdue)
        assertFalse(activity(60_000).isOverdue)
        // Past its finish, any of these statuses, like duress below, keeps the activity from
        // counting as overdue.
        for (status in listOf(ActivityState.ALERTED, ActivityState.PANIC, ActivityState.SILENT_ALERT, ActivityState.COMPLETE)) {
            assertFalse(status.name, activity(-1_000, status).isOverdue)
        }
        assertFalse(activity(-1_000, duress = true).isOverdue)
    }

    @Test
    fun theCheckWaitsForTheFinishAndReadsTheActivityAgain() = runBlocking {
        val tracked = mutableStateOf<Activity2?>(activity(50))
        val expired = mutableStateOf(false)
        // check suspends past the 50 ms finish and then sets expired.
        ExpiryCheckCoroutine(tracked, expired).check()
        assertTrue(expired.value)

        // Extended while the check waits: it has not lapsed.
        tracked.value = activity(50)
        expired.value = false
        // runBlocking runs on one thread, so this coroutine runs only once check suspends in its
        // wait. The extension therefore lands during the wait, and check, reading tracked again
        // afterwards, leaves expired false.
        launch { tracked.value = activity(3_600_000) }
        ExpiryCheckCoroutine(tracked, expired).check()
        assertFalse(expired.value)

        // No activity: nothing to wait for.
        tracked.value = null
        // expired starts true, so this only shows that check does not clear it when there is no
        // activity.
        expired.value = true
        ExpiryCheckCoroutine(tracked, expired).check()
        assertTrue(expired.value)
    }
}
