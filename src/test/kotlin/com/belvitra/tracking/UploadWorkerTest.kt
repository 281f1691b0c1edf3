/*
 * Runs the check-in photo upload worker under Robolectric against a local Backend and checks what
 * reaches its server. Each test writes a PNG into the cache directory and shares it through the
 * FileProvider. It then enqueues an upload for activity 42 and check-in 7, releases the request's
 * constraints through the WorkManager test driver and waits for the final WorkInfo. One test
 * compares the stored attachment byte for byte with the file. The other walks the outcomes for no
 * session, busy statuses and a refusal.
 */
package com.belvitra.tracking

import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.testing.WorkManagerTestInitHelper
import app.ui.CheckInPhotoUpload
import com.belvitra.Backend
import com.belvitra.GHSApplication
import com.belvitra.Screen
import com.belvitra.Work
import java.io.File
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** UploadWorker: a check-in's photo is stored and attached to the check-in on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowImageDecoder::class])
class UploadWorkerTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own Backend, which stop()
     * closes afterwards.
     */
    private val backend = Backend()
    private val app = ApplicationProvider.getApplicationContext<GHSApplication>()

    @After
    fun stop() = backend.close()

    /** A photo as the camera leaves it, shared through the app's FileProvider. */
    private fun photo(): Pair<Uri, File> {
        // getUriForFile below looks up the FileProvider for this authority, so the providers are
        // started before it is called.
        Screen.startProviders(app)
        val file = File(app.cacheDir, "check-in.png")
        // A 40×30 ARGB bitmap saved as PNG, which ignores the quality argument; these bytes are
        // what the server must store unchanged.
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return FileProvider.getUriForFile(app, "${app.packageName}.fileprovider", file) to file
    }

    private fun upload(uri: Uri): WorkInfo {
        Work.start()
        val id = CheckInPhotoUpload.enqueue(app, 42, 7, uri)
        // getTestDriver returns null unless WorkManager was set up for tests, which is why
        // Work.start() comes first; marking the constraints met lets the request run now.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(id)
        return await(id)
    }

    @Test
    fun aCheckInPhotoIsUploadedAndAttached() {
        backend.signIn("sam@example.org", "secret123")
        val (uri, file) = photo()

        assertEquals(WorkInfo.State.SUCCEEDED, upload(uri).state)
        // single() also asserts that exactly one attachment exists; its fields carry the activity
        // and check-in ids passed to enqueue, as strings parsed to Long.
        val attachment = backend.server.attachments().single()
        assertEquals(7L, attachment.getValue("check_in").jsonPrimitive.content.toLong())
        assertEquals(42L, attachment.getValue("activity").jsonPrimitive.content.toLong())
        // The attachment's key names the stored file, whose bytes and content type must match the
        // PNG written in photo().
        val stored = backend.server.storedFile(attachment.getValue("key").jsonPrimitive.content)!!
        assertArrayEquals(file.readBytes(), stored.bytes)
        assertEquals("image/png", stored.contentType)
    }

    @Test
    fun anUploadRetriesWhileTheServerIsBusyOrUnreachableAndEndsWhenItIsRefused() {
        val (uri, _) = photo()
        // Nobody signed in: the call fails before it is sent, as without a network.
        assertEquals(WorkInfo.State.ENQUEUED, upload(uri).state)
        backend.signIn("sam@example.org", "secret123")
        // Each upload() enqueues a fresh request for the same URI; status 429 or 503 leaves it
        // ENQUEUED, scheduled for a retry rather than failed.
        for (status in listOf(429, 503)) {
            backend.server.overload(status)
            assertEquals(WorkInfo.State.ENQUEUED, upload(uri).state)
        }
        // Status 422 ends the work as FAILED, and no attempt in this test has created an
        // attachment.
        backend.server.overload(422)
        assertEquals(WorkInfo.State.FAILED, upload(uri).state)
        assertTrue(backend.server.attachments().isEmpty())
    }
}
