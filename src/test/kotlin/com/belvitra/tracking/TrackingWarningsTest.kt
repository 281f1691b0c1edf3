package com.belvitra.tracking

import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import app.data.models.Activity2
import app.data.models.Id
import com.belvitra.Backend
import com.belvitra.Work
import com.belvitra.workers.CheckTerminationWorker
import app.di.AppComponent
import dagger.hilt.EntryPoints
import androidx.work.testing.WorkManagerTestInitHelper
import java.util.Date
import java.util.UUID
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** CheckTerminationWorker and SyncTrackingAlertsWorker: a task that was tracking when the app died is reported to the server. */
@RunWith(RobolectricTestRunner::class)
class TrackingWarningsTest {
    private val backend = Backend()
    private val currentTask = EntryPoints.get(ApplicationProvider.getApplicationContext(), AppComponent::class.java).currentTaskRepository.get()

    @After
    fun stop() = backend.close()

    /** Runs the start-up check as GHSApplication enqueues it, and then the sync it enqueues. */
    private fun start(): WorkInfo {
        val workManager = Work.start()
        val request = OneTimeWorkRequestBuilder<CheckTerminationWorker>().build()
        workManager.enqueue(request)
        assertEquals(WorkInfo.State.SUCCEEDED, await(request.id).state)
        return sync(workManager.getWorkInfosForUniqueWork("syncTrackingAlerts").get().single().id)
    }

    /** Runs the sync once the network is there, as its constraint asks. */
    private fun sync(id: UUID = OneTimeWorkRequestBuilder<SyncTrackingAlertsWorker>().build().also { Work.start().enqueue(it) }.id): WorkInfo {
        WorkManagerTestInitHelper.getTestDriver(ApplicationProvider.getApplicationContext())!!.setAllConstraintsMet(id)
        return await(id)
    }

    @Test
    fun aTaskStillTrackingAtStartIsReportedToTheServer() {
        backend.signIn("sam@example.org", "secret123")
        currentTask.update(Activity2(id = Id(42), _startTime = Date(System.currentTimeMillis() - 60_000), _isActive = true))

        assertEquals(WorkInfo.State.SUCCEEDED, start().state)
        val warning = backend.server.trackingWarnings().single()
        assertEquals(42L, warning.getValue("activity").jsonPrimitive.content.toLong())
        assertEquals("Device was rebooted after tracking started.", warning.getValue("title").jsonPrimitive.content)
    }

    @Test
    fun withoutATrackingTaskNothingIsReported() {
        currentTask.update(Activity2(id = Id(42), _startTime = Date(), _isActive = false))
        val request = OneTimeWorkRequestBuilder<CheckTerminationWorker>().build()
        Work.start().enqueue(request)

        assertEquals(WorkInfo.State.FAILED, await(request.id).state)
        assertTrue(Work.start().getWorkInfosForUniqueWork("syncTrackingAlerts").get().isEmpty())
    }

    @Test
    fun aWarningThatCannotBeSentIsKeptAndRetried() {
        currentTask.update(Activity2(id = Id(42), _startTime = Date(), _isActive = true))
        // Nobody signed in: the call fails before it is sent, as without a network.
        val offline = start()
        assertEquals(WorkInfo.State.ENQUEUED, offline.state)

        backend.signIn("sam@example.org", "secret123")
        for (status in listOf(429, 503)) {
            backend.server.overload(status)
            assertEquals(WorkInfo.State.ENQUEUED, sync().state)
        }
        // A client error ends that sync for good; the warning stays for the next one.
        backend.server.overload(422)
        assertEquals(WorkInfo.State.FAILED, sync().state)
        backend.server.overload(null)
        assertEquals(WorkInfo.State.SUCCEEDED, sync().state)
        assertEquals(1, backend.server.trackingWarnings().size)
    }
}

/** Waits until the work has finished or has run once and waits to be retried (its info may be missing for a moment while it ends). */
fun await(id: java.util.UUID): WorkInfo {
    val workManager = androidx.work.WorkManager.getInstance(ApplicationProvider.getApplicationContext())
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        val info = workManager.getWorkInfoById(id).get()
        if (info != null && (info.state.isFinished || info.state == WorkInfo.State.ENQUEUED && info.runAttemptCount > 0)) return info
        check(System.currentTimeMillis() < end) { "Timed out" }
        Thread.sleep(20)
    }
}
