/*
 * Tests Flic2Service with a g_2 button added to u_2.w.nearby and paired through a Flic2ViewModel
 * built on the service's flicRepository. The service, its repository and the view model therefore
 * share one state, and the cleanup clears u_2.w.nearby and u_2.w.h and destroys every service.
 * With a tracked activity, two clicks leave one manual check-in, and a hold enqueues unique
 * "panic" work that sets the server status to panic. Both Flic events use the same "_via_v_bttn"
 * types as the V.BTTN. With both connectivity preferences on, the warning count follows connect
 * and disconnect and drops to zero once alerts are switched off. A scan with nothing in reach
 * pairs nothing until a new scan runs.
 */
package com.belvitra.button

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.testing.WorkManagerTestInitHelper
import La.g_2
import La.u_2
import app.data.models.Activity2
import app.data.models.ActivityState
import app.data.models.Id
import app.data.models.UserPreferences
import app.di.ApiModule
import app.di.AppComponent
import com.belvitra.Backend
import com.belvitra.GHSApplication
import com.belvitra.Screen
import com.belvitra.Work
import com.belvitra.button.calnolin.Flic2Service
import com.belvitra.button.calnolin.Flic2ViewModel
import dagger.hilt.EntryPoints
import java.util.Date
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/** The Flic button service: a paired button's click checks in, its hold raises an alert, a lost button warns. */
@RunWith(RobolectricTestRunner::class)
class Flic2ServiceTest {
    private val backend = Backend()
    private val app = ApplicationProvider.getApplicationContext<GHSApplication>()
    private val components = EntryPoints.get(app, AppComponent::class.java)
    /**
     * Same address, name and serial as in ButtonActivityTest; each test adds it to the nearby list
     * itself.
     */
    private val button = g_2(u_2.w, "80:E4:DA:70:00:01", null, "My Flic", "BG00-C12345")

    @After
    fun stop() {
        backend.close()
        u_2.w.nearby.clear()
        u_2.w.h.clear()
        services.forEach { it.destroy() }
    }

    private val services = mutableListOf<ServiceController<*>>()

    /** Binds the service as the tracking service does, and pairs [button] through the pairing view model's scan. */
    private fun pairedService(): Flic2Service {
        // Bound, as the tracking service binds it, and kept in services so stop destroys it.
        val service = Robolectric.buildService(Flic2Service::class.java).also { services += it }.create().bind().get()
        u_2.w.nearby += button
        val pairing = Flic2ViewModel(service.flicRepository)
        pairing.state.value.onScanClick()
        // === requires the very object added above, not an equal one.
        Screen.waitFor { pairing.state.value.button === button }
        return service
    }

    @Test
    fun aClickChecksInAndAHoldRaisesAnAlert() {
        val workManager = Work.start()
        backend.signUp("sam@example.org", "secret123")
        val id = backend.createActivity("sam@example.org", "secret123", """{"status":"active","is_active":true}""")
        backend.signIn("sam@example.org", "secret123")
        // The local task carries the server's id, so check-ins and the panic reach that activity.
        components.currentTaskRepository.get().update(Activity2(id = Id(id), _startTime = Date(), _isActive = true, _status = ActivityState.ACTIVE))
        pairedService()

        button.click()
        button.click()
        // Two clicks, yet the checks below require one event and one check-in.
        Screen.waitFor { backend.server.events().size == 1 }
        assertEquals("manual", backend.server.checkIns(id).single().getValue("type").jsonPrimitive.content)

        button.hold()
        Screen.waitFor { workManager.getWorkInfosForUniqueWork("panic").get().isNotEmpty() }
        val panic = workManager.getWorkInfosForUniqueWork("panic").get().single().id
        // The panic work waits for its constraints until the test driver releases it.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(panic)
        assertEquals(WorkInfo.State.SUCCEEDED, Work.await(panic).state)
        assertEquals("panic", backend.server.trackedActivity(id)!!.getValue("status").jsonPrimitive.content)
        Screen.waitFor { backend.server.events().size == 2 }
        // The check-in event comes before the alert event, and both use the V.BTTN event types.
        assertEquals(listOf("check_in_via_v_bttn", "alert_alerted_via_v_bttn"), backend.server.events().map { it.getValue("type").jsonPrimitive.content })
    }

    @Test
    fun aButtonOutOfReachWarnsWhenTheUserAskedForIt() {
        Work.start()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val notifications = app.getSystemService(NotificationManager::class.java)
        // The whole preferences object is replaced, with only these two switches set on top of
        // UserPreferences' defaults.
        runBlocking { components.userPreferencesRepository.get().update { UserPreferences(autoConnectFlic = true, alertConnectivityFlic = true) } }
        val service = pairedService()
        // A paired button warns until it is connected, and again once it is lost.
        Screen.waitFor { shadowOf(notifications).size() == 1 }
        button.connect()
        Screen.waitFor { shadowOf(notifications).size() == 0 }
        button.disconnect()
        Screen.waitFor { shadowOf(notifications).size() == 1 }
        button.connect()
        Screen.waitFor { shadowOf(notifications).size() == 0 }
        // Once the user no longer asks for it, a warning shown goes.
        button.disconnect()
        Screen.waitFor { shadowOf(notifications).size() == 1 }
        // A fresh view model works because the setting goes through the shared repository.
        Flic2ViewModel(service.flicRepository).state.value.onDuringAlertsChange(false)
        Screen.waitFor { shadowOf(notifications).size() == 0 }
    }

    @Test
    fun aScanWithNoNewButtonInReachPairsNoneUntilOneIsBroughtNear() {
        // The service is created but never bound; only its repository is used for scanning.
        val pairing = Flic2ViewModel(Robolectric.buildService(Flic2Service::class.java).also { services += it }.create().get().flicRepository)
        pairing.state.value.onScanClick()
        Screen.waitFor { pairing.state.value.isScanning }
        Screen.settle()
        // The scan is still running, but with nothing nearby it has found no button.
        assertEquals(null, pairing.state.value.button)

        // The scan runs on: a button brought near now is found by the next scan, not by the failed one.
        u_2.w.nearby += button
        Screen.settle()
        // Adding the button during the running scan does not pair it.
        assertEquals(null, pairing.state.value.button)
        // A click during a scan ends it, which the wait on isScanning confirms.
        pairing.state.value.onScanClick()
        Screen.waitFor { !pairing.state.value.isScanning }
        pairing.state.value.onScanClick()
        Screen.waitFor { pairing.state.value.button === button }
        // Once a button is found, the scan is no longer running.
        assertEquals(false, pairing.state.value.isScanning)
    }
}
