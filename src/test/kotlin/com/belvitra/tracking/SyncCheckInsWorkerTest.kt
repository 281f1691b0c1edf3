package com.belvitra.tracking

import androidx.test.core.app.ApplicationProvider
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import app.data.location.CheckInDatabase
import app.data.models.Activity2
import app.data.models.ActivityState
import app.data.models.Id
import app.di.ApiModule
import app.di.AppComponent
import com.belvitra.Backend
import com.belvitra.GHSApplication
import com.belvitra.Work
import dagger.hilt.EntryPoints
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.util.Date
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** SyncCheckInsWorker: the check-ins recorded on the device reach the server, and the activity is brought up to date. */
@RunWith(RobolectricTestRunner::class)
class SyncCheckInsWorkerTest {
    private val backend = Backend()
    private val app = ApplicationProvider.getApplicationContext<GHSApplication>()
    private val currentTask = EntryPoints.get(app, AppComponent::class.java).currentTaskRepository.get()
    private val checkIns = CheckInDatabase(app).checkInQueries
    private val start = Date(1_700_000_000_000)

    @After
    fun stop() = backend.close()

    /** Enqueues the sync as the tracking service's scheduler does and waits for its run. */
    private fun sync(): WorkInfo {
        val request = OneTimeWorkRequestBuilder<SyncCheckInsWorker>().build()
        Work.start().enqueueUniqueWork("syncCheckIns", ExistingWorkPolicy.REPLACE, request)
        return Work.await(request.id)
    }

    /** Stores [activity] on the server as the app's PUT activities/{id} does. */
    private fun onServer(activity: Activity2) {
        val request = HttpRequest.newBuilder(URI.create(backend.server.baseUrl + "api/v3.6/activities/${activity.id!!.value}"))
            .header("Content-Type", "application/json")
            .header("Authorization", "Bearer " + backend.server.sessions().last().token)
            .PUT(HttpRequest.BodyPublishers.ofString(ApiModule.json.encodeToString(Activity2.serializer(), activity))).build()
        HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.discarding())
    }

    private fun record(at: Long, latitude: Double) = checkIns.insertCheckIn(80, at, 5.0, 0.0, latitude, 174.7)

    @Test
    fun theCheckInsSinceTheStartAreSentAndANewerServerCopyIsLoaded() {
        backend.signIn("sam@example.org", "secret123")
        currentTask.update(Activity2(id = Id(42), _startTime = start, _isActive = true, updatedAt = Date(start.time + 1000)))
        onServer(Activity2(id = Id(42), _startTime = start, _isActive = true, updatedAt = Date(start.time + 60_000), _status = ActivityState.ALERTED))
        record(start.time - 1000, -41.0)
        record(start.time + 5000, -41.3)
        // A fix recorded while the batch is on its way stays for the next sync.
        backend.server.whileCheckInsArrive = { record(start.time + 9000, -41.5) }

        assertEquals(WorkInfo.State.SUCCEEDED, sync().state)
        assertEquals(listOf(-41.3), backend.server.checkIns(42).map { it.getValue("lat").jsonPrimitive.double })
        assertEquals(listOf(-41.5), checkIns.checkInSelectLaterThan(0).executeAsList().map { it.latitude })
        // The server's copy was updated after the local one: it becomes the current activity.
        assertEquals(ActivityState.ALERTED, currentTask.getState().value!!.status)
    }

    @Test
    fun failedSendsAreRetriedOrDropped() {
        currentTask.update(Activity2(id = Id(42), _startTime = start, _isActive = true))
        record(start.time + 5000, -41.3)
        // Nobody signed in: the call fails before it is sent, as without a network.
        assertEquals(WorkInfo.State.ENQUEUED, sync().state)
        backend.signIn("sam@example.org", "secret123")
        for (status in listOf(429, 503)) {
            backend.server.overload(status)
            assertEquals(WorkInfo.State.ENQUEUED, sync().state)
        }
        assertEquals(1, checkIns.checkInSelectLaterThan(0).executeAsList().size)
        // A client error will never succeed: the check-ins are dropped.
        backend.server.overload(422)
        assertEquals(WorkInfo.State.FAILED, sync().state)
        assertEquals(emptyList<Any>(), checkIns.checkInSelectLaterThan(0).executeAsList())
    }
}
