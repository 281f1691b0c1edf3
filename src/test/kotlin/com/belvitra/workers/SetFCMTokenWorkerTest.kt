package com.belvitra.workers

import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import app.ui5.TokenRegistrar
import com.belvitra.Backend
import com.belvitra.GHSApplication
import com.belvitra.Work
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SetFCMTokenWorkerTest {
    private val backend = Backend()
    private val app = ApplicationProvider.getApplicationContext<GHSApplication>()

    @After
    fun stop() = backend.close()

    /** Hands a token to the registrar, as a new push token does, and waits for its worker. */
    private fun register(token: String): WorkInfo {
        val workManager = Work.start()
        TokenRegistrar.register(app, token)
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
        val info = register("token-1")

        assertEquals(WorkInfo.State.ENQUEUED, info.state)
        assertEquals(1, info.runAttemptCount)
        assertNull(backend.server.fcmToken(1))
    }

    @Test
    fun withoutATokenTheWorkerFails() {
        backend.signIn("sam@example.org", "secret123")
        val request = OneTimeWorkRequestBuilder<SetFCMTokenWorker>().build()
        Work.start().enqueue(request)

        assertEquals(WorkInfo.State.FAILED, Work.await(request.id).state)
    }
}
