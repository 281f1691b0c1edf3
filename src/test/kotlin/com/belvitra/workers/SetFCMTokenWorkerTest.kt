/*
 * Checks the worker that registers a push token for the signed-in user. A token handed to the
 * messaging service's onNewToken leads to SetFCMTokenWorker work, which is found by its class-name
 * tag and awaited. The cases are success with a session, a retry without one, and failure without
 * a token.
 */
package com.belvitra.workers

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import com.belvitra.Backend
import com.belvitra.GHSFirebaseMessagingService
import com.belvitra.Work
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SetFCMTokenWorkerTest {
    private val backend = Backend()

    @After
    fun stop() = backend.close()

    /** Firebase hands the push service a new token; waits for the worker the registrar enqueues. */
    private fun register(token: String): WorkInfo {
        val workManager = Work.start()
        Robolectric.buildService(GHSFirebaseMessagingService::class.java).create().get().onNewToken(token)
        // single() requires exactly one request tagged with the worker's class name, namely the
        // one that onNewToken caused to be enqueued.
        return Work.await(workManager.getWorkInfosByTag(SetFCMTokenWorker::class.java.name).get().single().id)
    }

    @Test
    fun aNewTokenIsRegisteredForTheSignedInUser() {
        backend.signIn("sam@example.org", "secret123")

        assertEquals(WorkInfo.State.SUCCEEDED, register("token-1").state)
        assertEquals("token-1", backend.server.fcmToken(backend.server.sessions().last().userId))
    }

    @Test
    fun whileNobodyIsSignedInTheWorkerRetries() {
        // No signIn here, so the worker finds no session.
        val info = register("token-1")

        // ENQUEUED with runAttemptCount 1 means the first run asked for a retry; user id 1 has no
        // token stored.
        assertEquals(WorkInfo.State.ENQUEUED, info.state)
        assertEquals(1, info.runAttemptCount)
        assertNull(backend.server.fcmToken(1))
    }

    @Test
    fun withoutATokenTheWorkerFails() {
        backend.signIn("sam@example.org", "secret123")
        // Built with no input data, so the worker has no token to send.
        val request = OneTimeWorkRequestBuilder<SetFCMTokenWorker>().build()
        Work.start().enqueue(request)

        assertEquals(WorkInfo.State.FAILED, Work.await(request.id).state)
    }
}
