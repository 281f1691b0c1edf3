package com.belvitra.plan

import android.location.Location
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import app.data.models.Activity2
import app.data.models.User
import app.data.models.UserId
import app.di.AppComponent
import com.belvitra.Backend
import com.belvitra.GHSApplication
import com.belvitra.Screen
import com.belvitra.features.prestart.PreStartActivity
import dagger.hilt.EntryPoints
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import java.util.Date
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PreStartTest {
    private val backend = Backend()
    private val app = ApplicationProvider.getApplicationContext<GHSApplication>()
    private val components = EntryPoints.get(app, AppComponent::class.java)

    @After
    fun stop() = backend.close()

    /** Signs in as the server's first user, with [task] set up as the current activity and the device at a GPS fix. */
    private fun ready(task: Activity2, accuracy: Float) {
        backend.signIn("sam@example.org", "secret123")
        components.userRepository.get().state.value = User(id = UserId(1))
        components.currentTaskRepository.get().update(task)
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 51.5; longitude = -0.12; this.accuracy = accuracy; time = System.currentTimeMillis()
        }
        shadowOf(app.getSystemService(LocationManager::class.java)).apply {
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        }
    }

    @Test
    fun withNothingToChooseAnAccurateFixStartsTheActivityOnTheServerAndTrackingFollowsIt() {
        // Set up three hours ago for 45 minutes, with a time of day that a countdown doesn't keep.
        val setUp = System.currentTimeMillis() - 3.hours.inWholeMilliseconds
        ready(Activity2(name = "Site visit", _startTime = Date(setUp), finishTime = Date(setUp + 45.minutes.inWholeMilliseconds), _timeTarget = 5_000), accuracy = 10f)

        val preStart = Screen.start(PreStartActivity::class.java).get()
        Screen.waitFor { preStart.isFinishing }

        val stored = backend.server.startedActivities().single()
        assertEquals("Site visit", stored["name"]?.jsonPrimitive?.content)
        assertEquals("51.5,-0.12", stored["starting_alternative_name"]?.jsonPrimitive?.content)
        // The started activity, with the server's id, is the current one that tracking follows.
        val current = components.currentTaskRepository.get().state.value!!
        assertEquals(stored["id"]?.jsonPrimitive?.content?.toLong(), current.id?.value)
        // It runs from now for the duration it was set up with.
        assertTrue(current.startTime!!.time >= setUp + 3.hours.inWholeMilliseconds - 60_000)
        assertEquals(45.minutes, current.duration)
        assertNull(current.timeTargetDuration)
        assertTrue(current.isActive)
    }

    @Test
    fun aRoughFixWaitsForStartAndAStartWhileAnotherActivityIsUnderWayCancelsThatOneForThisOne() {
        ready(Activity2(name = "Site visit"), accuracy = 10f)
        val first = Screen.start(PreStartActivity::class.java).get()
        Screen.waitFor { first.isFinishing }
        val firstId = backend.server.startedActivities().single()["id"]!!.jsonPrimitive.content.toLong()

        ready(Activity2(name = "Second visit"), accuracy = 500f)
        val preStart = Screen.start(PreStartActivity::class.java).get()
        Screen.waitFor { Screen.texts(preStart).contains(app.getString(com.belvitra.R.string.prestart_location_found)) }
        assertEquals(1, backend.server.startedActivities().size)

        // The server refuses while the first is under way; the pre-start loads that one and offers to cancel it.
        Screen.click(preStart, app.getString(com.belvitra.R.string.prestart_start))
        Screen.waitFor { Screen.texts(preStart).contains(app.getString(com.belvitra.R.string.prestart_ongoing, "Site visit")) }
        assertEquals(listOf("Site visit"), backend.server.startedActivities().map { it["name"]?.jsonPrimitive?.content })
        assertFalse(preStart.isFinishing)

        Screen.click(preStart, app.getString(com.belvitra.R.string.prestart_start_new))
        Screen.waitFor { preStart.isFinishing }
        assertEquals("cancelled", backend.server.trackedActivity(firstId)!!["status"]?.jsonPrimitive?.content)
        assertEquals("active", backend.server.startedActivities().single()["status"]?.jsonPrimitive?.content)
        assertEquals("Second visit", components.currentTaskRepository.get().state.value?.name)
    }
}
