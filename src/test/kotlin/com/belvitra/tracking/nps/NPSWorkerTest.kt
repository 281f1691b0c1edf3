/*
 * Checks that the survey worker sends a score and comment to the server when someone is signed in,
 * and that it fails for good otherwise. Requests are enqueued as unique work under "nps" and
 * awaited through Work.
 */
package com.belvitra.tracking.nps

import android.os.Build
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.workDataOf
import com.belvitra.Backend
import com.belvitra.Work
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NPSWorkerTest {
    private val backend = Backend()

    @After
    fun stop() = backend.close()

    /** Enqueues the survey result as the submitted survey does: unique work "nps", kept while one waits. */
    private fun submit(): WorkInfo {
        val request = OneTimeWorkRequestBuilder<NPSWorker>()
            .setInputData(workDataOf("score" to 9, "comment" to "Easy to use"))
            .build()
        // With KEEP, an enqueue under "nps" while one is still pending is dropped; each test
        // enqueues only once.
        Work.start().enqueueUniqueWork("nps", ExistingWorkPolicy.KEEP, request)
        return Work.await(request.id)
    }

    @Test
    fun theSurveyResultReachesTheServer() {
        backend.signIn("sam@example.org", "secret123")

        assertEquals(WorkInfo.State.SUCCEEDED, submit().state)
        // The score arrives as the string "9"; make and model are not in the input data, so the
        // worker adds them from Build.
        assertEquals(
            listOf(mapOf("score" to "9", "comment" to "Easy to use", "make" to Build.MANUFACTURER, "model" to Build.MODEL)),
            backend.server.npsResults(),
        )
    }

    @Test
    fun aRefusedResultFailsWithoutRetry() {
        // No signIn here, so the server refuses, and FAILED rather than ENQUEUED shows that no
        // retry was scheduled.
        assertEquals(WorkInfo.State.FAILED, submit().state)
        assertTrue(backend.server.npsResults().isEmpty())
    }
}
