/*
 * Builds TrackingService directly with Robolectric, with a task made current through the
 * repository. After create and startCommand, it checks that the service runs in the foreground and
 * that its notification is on the tracking channel, whose name comes from channel_tracking_name.
 * The test then binds the service and waits until the binder's current-activity flow carries that
 * same task. Destroying the controller at the end stops the service that the test created.
 */
package com.belvitra.tracking

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.data.models.Activity2
import app.data.models.Id
import app.di.AppComponent
import app.tracking.TrackingBinder
import com.belvitra.GHSApplication
import com.belvitra.Screen
import dagger.hilt.EntryPoints
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TrackingServiceTest {
    private val app = ApplicationProvider.getApplicationContext<GHSApplication>()
    private val components = EntryPoints.get(app, AppComponent::class.java)

    @Test
    fun startedAndBoundItShowsItsNotificationAndGivesTheRunningActivity() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val task = Activity2(id = Id(42), name = "Site visit", _isActive = true, finishTime = Date(System.currentTimeMillis() + 3_600_000))
        // The task must be current before the service is created, so its flow can publish it.
        components.currentTaskRepository.get().update(task)

        val controller = Robolectric.buildService(TrackingService::class.java, Intent(app, TrackingService::class.java))
            .create().startCommand(0, 1)
        val service = controller.get()

        assertEquals(1984, shadowOf(service).lastForegroundNotificationId)
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("channel.tracking.v1", notification.channelId)
        // The channel is looked up from NotificationManager, so the service must already have
        // created it by the time startCommand returns.
        val channel = app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("channel.tracking.v1")
        assertEquals(app.getString(com.belvitra.R.string.channel_tracking_name), channel.name)

        val binder = service.onBind(Intent(app, TrackingService::class.java)) as TrackingBinder
        // The flow may publish the task after onBind returns, so the test polls rather than
        // reading it once.
        Screen.waitFor { binder.currentActivityFlow.value.currentActivity == task }
        controller.destroy()
    }
}
