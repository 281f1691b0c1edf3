/*
 * Runs PatchWorker once through the test WorkManager and checks both its final state and the
 * notification manager.
 */
package com.belvitra.workers

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import com.belvitra.Work
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PatchWorkerTest {
    /** The host has no genuine Play services: the provider can't be installed and that can't be repaired. */
    @Test
    fun withoutPlayServicesTheWorkerFailsWithoutARepairNotification() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        val request = OneTimeWorkRequestBuilder<PatchWorker>().build()
        Work.start().enqueue(request)

        // await gives the final WorkInfo; FAILED rather than ENQUEUED means no retry is pending.
        assertEquals(WorkInfo.State.FAILED, Work.await(request.id).state)
        // Idling the main looper runs whatever the worker posted there, so a notification posted
        // late would still be caught by the check below.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
    }
}
