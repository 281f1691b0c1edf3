/*
 * Runs ActivityStarter against a local Backend under Robolectric. The starter is built from the
 * app's own Hilt components, so its HTTP client, preferences and current-task repository are the
 * ones the app uses, and a DelayedRouteFetch serves as the trail. Each test signs in, sets the
 * current task and calls startActivity. It then checks what the Backend recorded as check-ins and
 * what the trail and current task hold.
 */
package app.activity2

import androidx.test.core.app.ApplicationProvider
import app.activity.CurrentTaskFlowProvider
import app.activity.DelayedRouteFetch
import app.api.ActivityApi
import app.data.models.Activity2
import app.data.models.ActivityState
import app.data.models.Id
import app.di.ApiModule
import app.di.AppComponent
import app.location.LocationLookup
import app.network.UnknownError
import com.belvitra.Backend
import com.belvitra.GHSApplication
import dagger.hilt.EntryPoints
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The manual check-in a panic button's click sends (ActivityStarter): only for an active current activity. */
@RunWith(RobolectricTestRunner::class)
class ActivityStarterTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh Backend, and stop
     * closes it afterwards.
     */
    private val backend = Backend()
    private val app = ApplicationProvider.getApplicationContext<GHSApplication>()
    private val components = EntryPoints.get(app, AppComponent::class.java)
    private val currentTask = components.currentTaskRepository.get()
    private val trail = DelayedRouteFetch()
    private val client = ApiModule.httpClient(app, components.ghsPreferences.get(), components.environmentRepository.get())
    private val checkIn = ActivityStarter(ActivityApi(client), LocationLookup(app), currentTask, trail, CurrentTaskFlowProvider(app))

    @After
    fun stop() = backend.close()

    /** Stores [activity] on the server as the app's PUT activities/{id} does. */
    private fun onServer(activity: Activity2) {
        // The request goes to the server directly, with the newest session's token, not through
        // the app's client. That lets the server's copy differ from the current task the app
        // holds. The activity must have an id.
        val request = HttpRequest.newBuilder(URI.create(backend.server.baseUrl + "api/v3.6/activities/${activity.id!!.value}"))
            .header("Content-Type", "application/json")
            .header("Authorization", "Bearer " + backend.server.sessions().last().token)
            .PUT(HttpRequest.BodyPublishers.ofString(ApiModule.json.encodeToString(Activity2.serializer(), activity))).build()
        HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.discarding())
    }

    @Test
    fun aCheckInOfTheActiveActivityReachesTheServerAndJoinsTheTrail() {
        backend.signIn("sam@example.org", "secret123")
        currentTask.update(Activity2(id = Id(42), _isActive = true))
        // The server copy is ALERTED while the local one is not. The status assertion below
        // therefore shows that the starter stored the server's answer, not the local task.
        onServer(Activity2(id = Id(42), _isActive = true, _status = ActivityState.ALERTED))

        // Only the second argument, the note, is given; the others are null or false.
        val answer = runBlocking { checkIn.startActivity(null, "By the gate", null, false) }

        assertTrue(answer.isRight())
        val sent = backend.server.checkIns(42).single()
        assertEquals("manual", sent.getValue("type").jsonPrimitive.content)
        assertEquals("By the gate", sent.getValue("note").jsonPrimitive.content)
        // The server's answer becomes the current activity, and the check-in joins the trail.
        assertEquals(ActivityState.ALERTED, currentTask.getState().value!!.status)
        assertEquals(listOf("By the gate"), trail.state.value.map { it.note })
    }

    @Test
    fun withNoActiveActivityNothingIsSent() {
        backend.signIn("sam@example.org", "secret123")
        // There are three ways to have no active activity: none at all, an inactive one with id
        // 42, and an active one built without an id. Each must fail with UnknownError.
        for (task in listOf(null, Activity2(id = Id(42), _isActive = false), Activity2(_isActive = true))) {
            currentTask.update(task)
            val answer = runBlocking { checkIn.startActivity(null, null, null, false) }
            assertTrue(answer.leftOrNull() is UnknownError)
        }
        // An empty checkIns(42) shows the inactive task with id 42 sent nothing. The trail stayed
        // empty through all three cases.
        assertEquals(emptyList<Any>(), backend.server.checkIns(42))
        assertEquals(emptyList<Any>(), trail.state.value)
    }
}
