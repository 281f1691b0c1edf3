/*
 * Robolectric tests of the pre-start screen against a Backend. Each test signs in through ready,
 * sets the current task and a GPS fix, and may add vehicles, GPS devices or an organisation's
 * features on the server; it then starts PreStartActivity and waits on its texts or its finish.
 * Together the tests cover starting at once on an accurate fix, waiting on a rough one, replacing
 * an activity already under way, choosing vehicles and devices, which options show, the
 * notification settings link and retrying a failed load. Results are read from the server's
 * started activities and the app's repositories.
 */
package com.belvitra.plan

import android.location.Location
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import android.app.NotificationManager
import android.provider.Settings
import app.data.models.Activity2
import app.data.models.PanicButtonSettings
import app.data.models.PhoneMotionSettings
import app.data.models.UserPreferences
import app.di.AppComponent
import com.belvitra.Backend
import com.belvitra.GHSApplication
import com.belvitra.R
import com.belvitra.Screen
import com.belvitra.features.prestart.PreStartActivity
import dagger.hilt.EntryPoints
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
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
    /**
     * A new Backend for each test instance, closed after each test by stop.
     */
    private val backend = Backend()
    private val app = ApplicationProvider.getApplicationContext<GHSApplication>()
    /**
     * Reaches the app's own repositories through the Hilt entry point, so the tests read and set
     * the state the screens use.
     */
    private val components = EntryPoints.get(app, AppComponent::class.java)

    @After
    fun stop() = backend.close()

    /**
     * Signs in through the login screen as the server's first user (once; in an organisation with
     * [features] where given), with [task] set up as the current activity and the device at a GPS fix.
     */
    private fun ready(task: Activity2, accuracy: Float, features: JsonObject? = null) {
        // Signs up only while no user is set, so within a test a later call keeps the session and
        // its features argument has no effect.
        if (components.userRepository.get().state.value == null) {
            backend.signUp("sam@example.org", "secret123")
            // The organisation is joined to user 1 before sign-in takes place.
            features?.let { backend.server.joinOrganisation(1, organisation(it)) }
            com.belvitra.settings.Settings.signIn(backend)
        }
        components.currentTaskRepository.get().update(task)
        // The fix is dated now; only its accuracy, in metres, varies between tests.
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 51.5; longitude = -0.12; this.accuracy = accuracy; time = System.currentTimeMillis()
        }
        // The provider is enabled and the fix set as its last known location, so there is a
        // location for the screen to read.
        shadowOf(app.getSystemService(LocationManager::class.java)).apply {
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        }
    }

    @Test
    fun withNothingToChooseAnAccurateFixStartsTheActivityOnTheServerAndTrackingFollowsIt() {
        // Set up three hours ago for 45 minutes, with a time of day that a countdown doesn't keep.
        val setUp = System.currentTimeMillis() - 3.hours.inWholeMilliseconds
        // The task starts three hours back and finishes 45 minutes after that, with a time target
        // of 5000.
        ready(Activity2(name = "Site visit", _startTime = Date(setUp), finishTime = Date(setUp + 45.minutes.inWholeMilliseconds), _timeTarget = 5_000), accuracy = 10f)

        val preStart = Screen.start(PreStartActivity::class.java).get()
        Screen.waitFor { preStart.isFinishing }
        // An accurate fix with nothing to choose starts without any tap: the screen finishes and
        // launches the tracking screen.
        assertEquals("com.belvitra.features.tracking.TrackingActivity", shadowOf(preStart).nextStartedActivity.component?.className)

        val stored = backend.server.startedActivities().single()
        assertEquals("Site visit", stored["name"]?.jsonPrimitive?.content)
        // The fix's latitude and longitude, joined by a comma, name the starting place.
        assertEquals("51.5,-0.12", stored["starting_alternative_name"]?.jsonPrimitive?.content)
        // The started activity, with the server's id, is the current one that tracking follows.
        val current = components.currentTaskRepository.get().state.value!!
        assertEquals(stored["id"]?.jsonPrimitive?.content?.toLong(), current.id?.value)
        // It runs from now for the duration it was set up with.
        assertTrue(current.startTime!!.time >= setUp + 3.hours.inWholeMilliseconds - 60_000)
        assertEquals(45.minutes, current.duration)
        // After the start, timeTargetDuration is null even though the task was set up with a time
        // target.
        assertNull(current.timeTargetDuration)
        assertTrue(current.isActive)
    }

    @Test
    fun aRoughFixWaitsForStartAndAStartWhileAnotherActivityIsUnderWayCancelsThatOneForThisOne() {
        ready(Activity2(name = "Site visit"), accuracy = 10f)
        val first = Screen.start(PreStartActivity::class.java).get()
        Screen.waitFor { first.isFinishing }
        // The first start's server id, kept to check later that this activity is the one
        // cancelled.
        val firstId = backend.server.startedActivities().single()["id"]!!.jsonPrimitive.content.toLong()

        // A 500 m accuracy doesn't start on its own: the screen shows that a location was found
        // and waits for Start.
        ready(Activity2(name = "Second visit"), accuracy = 500f)
        val preStart = Screen.start(PreStartActivity::class.java).get()
        Screen.waitFor { Screen.texts(preStart).contains(app.getString(com.belvitra.R.string.prestart_location_found)) }
        // The server still holds only the first activity.
        assertEquals(1, backend.server.startedActivities().size)

        // The server refuses while the first is under way; the pre-start loads that one and offers to cancel it.
        Screen.click(preStart, app.getString(com.belvitra.R.string.prestart_start))
        Screen.waitFor { Screen.texts(preStart).contains(app.getString(com.belvitra.R.string.prestart_ongoing, "Site visit")) }
        assertEquals(listOf("Site visit"), backend.server.startedActivities().map { it["name"]?.jsonPrimitive?.content })
        assertFalse(preStart.isFinishing)

        Screen.click(preStart, app.getString(com.belvitra.R.string.prestart_start_new))
        Screen.waitFor { preStart.isFinishing }
        // The first activity is now cancelled on the server, exactly one active started activity
        // is listed, and the new task is the current one.
        assertEquals("cancelled", backend.server.trackedActivity(firstId)!!["status"]?.jsonPrimitive?.content)
        assertEquals("active", backend.server.startedActivities().single()["status"]?.jsonPrimitive?.content)
        assertEquals("Second visit", components.currentTaskRepository.get().state.value?.name)
    }

    /** Gives the user's preferences [change] (their panic button…). */
    private fun preferences(change: (UserPreferences) -> UserPreferences) = runBlocking { components.userPreferencesRepository.get().runWith(change) }

    /** An organisation with [features], as its administrator sets it up on the server. */
    private fun organisation(features: JsonObject) = buildJsonObject {
        // Only the features change between tests; the id, code, title, empty apps list and empty
        // theme stay fixed.
        put("id", 7)
        put("code", "ORG")
        put("title", "Org")
        put("features", features)
        putJsonArray("thirdPartyApps") { }
        putJsonObject("theme") { }
    }

    private fun text(id: Int) = app.getString(id)

    @Test
    fun withVehiclesAndGpsDevicesTheChosenOnesGoOntoTheActivityTheServerStarts() {
        backend.server.addVehicle(buildJsonObject { put("id", 1); put("name", "Van 1"); put("plate", "AB12 CDE") })
        backend.server.addVehicle(buildJsonObject { put("id", 2); put("name", "Van 2"); put("plate", "FG34 HIJ") })
        backend.server.addGpsDevice(buildJsonObject { put("deviceID", 7); put("name", "Tracker 7"); put("brand", "Acme") })
        // A 10 m fix would start at once, but enabling vehicles and GPS devices gives the screen
        // something to choose first.
        ready(Activity2(name = "Site visit"), accuracy = 10f, buildJsonObject { put("vehicles", true); put("gpsDevices", true) })

        val preStart = Screen.start(PreStartActivity::class.java).get()
        Screen.waitFor { Screen.texts(preStart).contains(text(R.string.prestart_vehicle)) }
        // Nothing starts while there is something to choose.
        assertTrue(backend.server.startedActivities().isEmpty())
        // The None text shows twice while neither a vehicle nor a GPS device is chosen.
        assertEquals(2, Screen.texts(preStart).count { it == text(R.string.prestart_none) })

        // The selectors list the server's vehicles and devices, each over its details; Done or back returns to the options.
        Screen.click(preStart, text(R.string.prestart_vehicle))
        Screen.waitFor { Screen.texts(preStart).containsAll(listOf(text(R.string.procedure_set_vehicle_select_title), "Van 2", "FG34 HIJ")) }
        Screen.click(preStart, "Van 2")
        // The control with this fixed label must leave the vehicle list, since the next tap is on
        // the GPS device option.
        Screen.click(preStart, "Text 2131820839")
        Screen.click(preStart, text(R.string.prestart_gps_device))
        Screen.waitFor { Screen.texts(preStart).containsAll(listOf("Tracker 7", "Acme")) }
        Screen.click(preStart, "Tracker 7")
        // Clear takes the device off the activity.
        Screen.click(preStart, "Clear")
        // Choices are written to the current task as they are made, so clearing the device empties
        // its externalGPSDeviceID.
        Screen.waitFor { components.currentTaskRepository.get().state.value?.externalGPSDeviceID == null }
        Screen.click(preStart, "Tracker 7")
        Screen.click(preStart, text(R.string.labeled_button_back))
        // Back on the options, the chosen vehicle and device show by name.
        Screen.waitFor { Screen.texts(preStart).containsAll(listOf("Van 2", "Tracker 7")) }

        Screen.click(preStart, text(R.string.prestart_continue))
        Screen.waitFor { preStart.isFinishing }
        val stored = backend.server.startedActivities().single()
        // The server receives the chosen vehicle's id 2 and the device's deviceID 7.
        assertEquals("2", stored["vehicle_id"]?.jsonPrimitive?.content)
        assertEquals("7", stored["gps_device_id"]?.jsonPrimitive?.content)
        // The choices are remembered for the next activity.
        val remembered = components.userPreferencesRepository.get().state.value
        assertEquals(2, remembered.lastSelectedVehicle?.id)
        assertEquals(7, remembered.lastSelectedGPSDevice?.deviceID)
    }

    @Test
    fun theOptionsShowWhatThereIsToChooseAndNotificationsThatAreOffOpenTheirCheck() {
        backend.server.addVehicle(buildJsonObject { put("id", 1); put("name", "Van 1") })
        // Vehicles are served but the organisation doesn't use them; an auto-connecting panic button has nothing to ask.
        ready(Activity2(name = "Site visit"), accuracy = 10f, buildJsonObject { put("vehicles", false) })
        // Sets an auto-connecting panic button and these phone motion settings; the phone motion
        // option is what the test waits for below.
        preferences {
            it.copy(panicButton = PanicButtonSettings(address = "00:11", autoConnectEnabled = true),
                phoneMotion = PhoneMotionSettings(60, 20, false, true))
        }
        // With the app's notifications turned off, the screen shows the notifications-off option.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)

        val preStart = Screen.start(PreStartActivity::class.java).get()
        Screen.waitFor { Screen.texts(preStart).contains(text(R.string.prestart_phone_motion)) }
        val shown = Screen.texts(preStart)
        assertTrue(shown.contains(text(R.string.prestart_notifications_off)))
        // With vehicles turned off by the features, no GPS devices feature and an auto-connecting
        // panic button, none of these four options may show.
        listOf(R.string.prestart_vehicle, R.string.prestart_gps_device, R.string.prestart_panic_button, R.string.prestart_flic).forEach {
            assertFalse(shown.contains(text(it)))
        }

        Screen.click(preStart, text(R.string.prestart_notifications_off))
        Screen.waitFor { Screen.texts(preStart).contains(text(R.string.prestart_notifications_needed)) }
        Screen.click(preStart, text(R.string.prestart_open_settings))
        // Open settings launches the system's app notification settings.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(preStart).nextStartedActivity.action)
        Screen.click(preStart, text(R.string.labeled_button_back))
        Screen.waitFor { Screen.texts(preStart).contains(text(R.string.prestart_continue)) }
        // Going through the check and back never starts an activity.
        assertTrue(backend.server.startedActivities().isEmpty())
    }

    @Test
    fun aFailedLoadOfTheOptionsOffersARetry() {
        ready(Activity2(name = "Site visit"), accuracy = 10f, buildJsonObject { put("vehicles", true) })
        // The server answers 503 while overloaded, so loading the options fails; overload(null)
        // below ends this before the retry.
        backend.server.overload(503)
        val preStart = Screen.start(PreStartActivity::class.java).get()
        Screen.waitFor { Screen.texts(preStart).contains(text(R.string.pin_error_retry)) }

        backend.server.overload(null)
        backend.server.addVehicle(buildJsonObject { put("id", 1); put("name", "Van 1") })
        Screen.click(preStart, text(R.string.pin_error_retry))
        // After the retry the vehicle option appears, since the server now serves a vehicle.
        Screen.waitFor { Screen.texts(preStart).contains(text(R.string.prestart_vehicle)) }
    }
}
