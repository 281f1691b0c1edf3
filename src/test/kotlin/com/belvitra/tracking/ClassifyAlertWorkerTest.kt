/*
 * Runs ClassifyAlertWorker under Robolectric against the in-process Backend and checks what the
 * server stores. Each test signs in first. classify() enqueues a one-time request and blocks in
 * await until the work has finished, or has run once and is waiting to be retried. A known alert
 * type must succeed and leave exactly one classification whose fields match the input. An unknown
 * type, or a 503 answer, must end in FAILED with nothing stored.
 */
package com.belvitra.tracking

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.workDataOf
import app.data.models.ActivityState
import com.belvitra.Backend
import com.belvitra.Work
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClassifyAlertWorkerTest {
    private val backend = Backend()

    @After
    fun stop() = backend.close()

    /**
     * The alert type goes in as an ActivityState ordinal, and the first test expects it stored as
     * text, so the conversion happens after the input data is read.
     */
    private fun classify(alertType: Int): WorkInfo {
        val request = OneTimeWorkRequestBuilder<ClassifyAlertWorker>()
            .setInputData(workDataOf("alert_type" to alertType, "activity_id" to 42L, "comment" to "Pressed by mistake"))
            .build()
        Work.start().enqueue(request)
        return await(request.id)
    }

    @Test
    fun anAlertsClassificationIsStoredOnTheServer() {
        backend.signIn("sam@example.org", "secret123")

        assertEquals(WorkInfo.State.SUCCEEDED, classify(ActivityState.SILENT_ALERT.ordinal).state)
        val stored = backend.server.classifications().single()
        assertEquals("silent_alert", stored.getValue("alert_type").jsonPrimitive.content)
        assertEquals("Pressed by mistake", stored.getValue("comment").jsonPrimitive.content)
        assertEquals(42L, stored.getValue("activity").jsonPrimitive.content.toLong())
    }

    @Test
    fun anUnknownTypeOrAFailedCallFailsForGood() {
        backend.signIn("sam@example.org", "secret123")
        assertEquals(WorkInfo.State.FAILED, classify(99).state)
        // The overload is set only after the first call, so only the second request meets the
        // error. FAILED rather than ENQUEUED shows that this worker does not retry on a 503.
        backend.server.overload(503)
        assertEquals(WorkInfo.State.FAILED, classify(ActivityState.PANIC.ordinal).state)
        assertTrue(backend.server.classifications().isEmpty())
    }
}
