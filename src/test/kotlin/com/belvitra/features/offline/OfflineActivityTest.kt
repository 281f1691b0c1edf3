/*
 * Checks how the offline screen handles a view link while a tracking service runs. Before each
 * test, the task is made current, the tracking service is created and started, and its binder is
 * registered with the shadow so that bindService calls for TrackingService receive it. Setup waits
 * until the binder reports the task as the current activity. Each test then opens the screen with
 * a link and expects it either to start the alert or to refuse with a message. The service
 * controllers are destroyed after each test.
 */
package com.belvitra.features.offline

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.data.models.Activity2
import app.data.models.Id
import app.di.AppComponent
import app.tracking.TrackingBinder
import com.belvitra.GHSApplication
import com.belvitra.R
import com.belvitra.Screen
import com.belvitra.tracking.TrackingService
import dagger.hilt.EntryPoints
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

@RunWith(RobolectricTestRunner::class)
class OfflineActivityTest {
    private val app = ApplicationProvider.getApplicationContext<GHSApplication>()
    /**
     * The task's id 42 matches the path of the accepted link. Its updatedAt of 1_700_000_000_000
     * ms is 1700000000 in seconds, the u value of the first two links, and the outdated link
     * carries the lower 1600000000.
     */
    private val task = Activity2(id = Id(42), name = "Site visit", _isActive = true, updatedAt = Date(1_700_000_000_000))

    private val services = mutableListOf<ServiceController<*>>()

    /** Ends the services the test started, and with them their presenters, as Android does. */
    @After
    fun stopServices() = services.forEach { it.destroy() }

    /** The tracking service runs for [task], and binding to it gives its binder. */
    @Before
    fun runTrackingService() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The task has to be current before the service starts, because the last setup step waits
        // for the service to report it.
        EntryPoints.get(app, AppComponent::class.java).currentTaskRepository.get().update(task)
        // The controller is kept so that stopServices can destroy it.
        val service = Robolectric.buildService(TrackingService::class.java).also { services += it }.create().startCommand(0, 1).get()
        val binder = service.onBind(Intent(app, TrackingService::class.java)) as TrackingBinder
        // Robolectric does not bind services by itself, so bindService for this component is
        // handed this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, TrackingService::class.java), binder)
        Screen.waitFor { binder.currentActivityFlow.value.currentActivity == task }
    }

    /**
     * setClass makes the view intent explicit for OfflineActivity, whatever the link says.
     */
    private fun open(link: String) =
        Screen.start(OfflineActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, OfflineActivity::class.java))

    @Test
    fun aLinkForTheRunningActivityOpensItsScreen() {
        val offline = open("https://ghs.example/42/ale?u=1700000000").get()

        Screen.waitFor { offline.isFinishing }
        assertEquals("com.belvitra.features.tracking.AlertActivity", shadowOf(offline).nextStartedActivity.component?.className)
    }

    @Test
    fun aLinkForAnotherActivityOrAnOutdatedOneIsRefused() {
        // This link names id 43, which is not the running task.
        val other = open("https://ghs.example/43/ale?u=1700000000").get()
        assertTrue(Screen.texts(other).contains(app.getString(R.string.offline_activity_not_found)))
        Screen.click(other, "OK")
        assertTrue(other.isFinishing)

        val outdated = open("https://ghs.example/42/ext?u=1600000000&ft=1700003600").get()
        assertTrue(Screen.texts(outdated).contains(app.getString(R.string.offline_activity_outdated)))
        // The outdated link only shows its message and starts nothing.
        assertEquals(null, shadowOf(outdated).nextStartedActivity)
    }
}
