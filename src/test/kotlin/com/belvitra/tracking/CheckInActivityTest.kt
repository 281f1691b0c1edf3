/*
 * Signs in, creates an active activity on the server and makes it the current task. It then fills
 * CheckInActivity with a note and a photo, and checks that the check-in is stored with the note
 * and that an upload job is queued. The camera never runs. Its first intent is answered as
 * cancelled, and the second gets no answer at all, yet the screen already offers a retake.
 */
package com.belvitra.tracking

import android.Manifest
import android.app.Activity
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import app.data.models.Activity2
import app.data.models.Id
import app.di.AppComponent
import com.belvitra.Backend
import com.belvitra.GHSApplication
import com.belvitra.Screen
import com.belvitra.Work
import com.belvitra.features.tracking.CheckInActivity
import com.belvitra.workers.UploadWorker
import dagger.hilt.EntryPoints
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** CheckInActivity: a check-in with a note and a photo reaches the server, and the photo's upload follows. */
@RunWith(RobolectricTestRunner::class)
class CheckInActivityTest {
    private val backend = Backend()
    private val app = ApplicationProvider.getApplicationContext<GHSApplication>()

    @After
    fun stop() = backend.close()

    @Test
    fun aCheckInWithAPhotoReachesTheServer() {
        backend.signIn("sam@example.org", "secret123")
        // This id is used both for the current task and for looking up the stored check-in.
        val id = backend.createActivity("sam@example.org", "secret123", """{"name":"Site visit","is_active":true}""")
        EntryPoints.get(app, AppComponent::class.java).currentTaskRepository.get().update(Activity2(id = Id(id), _isActive = true))
        // The test WorkManager is set up before the screen enqueues the upload.
        val work = Work.start()
        // Granted beforehand, so the tap on Take photo goes straight to a camera intent.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val screen = Screen.start(CheckInActivity::class.java).get()

        Screen.type(screen, "Note", "By the gate")
        // A cancelled capture leaves no photo.
        Screen.click(screen, "Take photo")
        // A cancelled answer to the first camera intent.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        Screen.waitFor { "Take photo" in Screen.texts(screen) }
        Screen.click(screen, "Take photo")
        val camera = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.action)
        // The Uri the screen asked the camera to write to, read with the typed getter.
        val photo = camera.getParcelableExtra("output", Uri::class.java)
        // Retake shows even though the camera has not answered, so the photo counts from the
        // launch.
        assertTrue("Retake photo" in Screen.texts(screen))
        Screen.click(screen, "Check in")

        Screen.waitFor { screen.isFinishing }
        // Exactly one check-in is stored for the activity.
        val sent = backend.server.checkIns(id).single()
        assertEquals("By the gate", sent.getValue("note").jsonPrimitive.content)
        val upload = work.getWorkInfosByTag(UploadWorker::class.java.name).get().single()
        // Only the enqueued state is checked; the upload itself is not run here.
        assertEquals(WorkInfo.State.ENQUEUED, upload.state)
        // The photo's target is a content URI of the media store.
        assertTrue(photo.toString(), photo.toString().startsWith("content://media/"))
    }
}
