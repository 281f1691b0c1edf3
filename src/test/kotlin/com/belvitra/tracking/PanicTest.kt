/*
 * Checks that panic and duress alerts for the current activity reach the in-process server.
 * panic() schedules through PanicScheduler, picks the single work under the unique name "panic",
 * marks its constraints met and waits for it. stored() decodes the server's copy of an activity
 * with the app's Json, so its status can be compared. The tests cover three things. A silent alert
 * must show both on the server and in the local current task. Some errors are retried and others
 * fail for good. DuressWorker must send the current activity, or fail when there is none.
 */
package com.belvitra.tracking

import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.testing.WorkManagerTestInitHelper
import app.data.models.Activity2
import app.data.models.ActivityState
import app.data.models.Id
import app.di.ApiModule
import app.di.AppComponent
import app.ui5.PanicScheduler
import com.belvitra.Backend
import com.belvitra.GHSApplication
import com.belvitra.Work
import com.belvitra.core.common.workers.DuressWorker
import dagger.hilt.EntryPoints
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** PanicWorker and DuressWorker: the current activity's alert reaches the server. */
@RunWith(RobolectricTestRunner::class)
class PanicTest {
    private val backend = Backend()
    private val app = ApplicationProvider.getApplicationContext<GHSApplication>()
    private val currentTask = EntryPoints.get(app, AppComponent::class.java).currentTaskRepository.get()

    @After
    fun stop() = backend.close()

    /** Schedules a panic as the check-in screen does after the silent PIN, and runs it once the network is there. */
    private fun panic(state: ActivityState): WorkInfo {
        val workManager = Work.start()
        PanicScheduler.schedulePanic(app, state)
        // single() fails the test unless exactly one work item sits under "panic" at this point.
        val id = workManager.getWorkInfosForUniqueWork("panic").get().single().id
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(id)
        // await returns after the first attempt even when the worker asked for a retry, which is
        // how the retry cases below see ENQUEUED.
        return await(id)
    }

    /**
     * The !! fails the test if the server holds no activity under that id.
     */
    private fun stored(id: Long) = ApiModule.json.decodeFromJsonElement(Activity2.serializer(), backend.server.trackedActivity(id)!!)

    @Test
    fun aScheduledPanicSetsTheActivitysStatusOnTheServer() {
        backend.signIn("sam@example.org", "secret123")
        currentTask.update(Activity2(id = Id(42), _startTime = Date(), _isActive = true, _status = ActivityState.ACTIVE))

        assertEquals(WorkInfo.State.SUCCEEDED, panic(ActivityState.SILENT_ALERT).state)
        assertEquals(ActivityState.SILENT_ALERT, stored(42).status)
        // The worker must also update the locally held current task, not only the server's copy.
        assertEquals(ActivityState.SILENT_ALERT, currentTask.getState().value!!.status)
    }

    @Test
    fun aPanicThatCannotBeSentIsRetriedUnlessTheServerRefusesIt() {
        currentTask.update(Activity2(id = Id(42), _startTime = Date(), _isActive = true))
        // Nobody signed in: the call fails before it is sent, as without a network.
        assertEquals(WorkInfo.State.ENQUEUED, panic(ActivityState.PANIC).state)
        backend.signIn("sam@example.org", "secret123")
        // 429 and 503 each leave the panic ENQUEUED for another attempt. The 422 below ends it as
        // FAILED.
        for (status in listOf(429, 503)) {
            backend.server.overload(status)
            assertEquals(WorkInfo.State.ENQUEUED, panic(ActivityState.PANIC).state)
        }
        // A client error will never succeed: the panic fails for good.
        backend.server.overload(422)
        assertEquals(WorkInfo.State.FAILED, panic(ActivityState.PANIC).state)
    }

    @Test
    fun theDuressWorkerSendsTheCurrentActivityAndFailsWithoutOne() {
        backend.signIn("sam@example.org", "secret123")
        currentTask.update(Activity2(id = Id(7), _startTime = Date(), _isActive = true, _status = ActivityState.SILENT_ALERT))
        val request = OneTimeWorkRequestBuilder<DuressWorker>().build()
        Work.start().enqueue(request)
        assertEquals(WorkInfo.State.SUCCEEDED, await(request.id).state)
        assertEquals(ActivityState.SILENT_ALERT, stored(7).status)

        // Clearing the current task leaves DuressWorker nothing to send, so the second run must
        // fail.
        currentTask.update(null)
        val without = OneTimeWorkRequestBuilder<DuressWorker>().build()
        Work.start().enqueue(without)
        assertEquals(WorkInfo.State.FAILED, await(without.id).state)
    }
}
