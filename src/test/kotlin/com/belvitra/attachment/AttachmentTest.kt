/*
 * Checks that opening an attachment makes AttachmentActivity enqueue one unique
 * "download_attachment" work, and that this work fetches the file and writes it into the app
 * cache. The open helper starts the work system, hands the activity an Attachment2 pointing at a
 * URL, and finds the single download. It then marks that download's constraints as met and waits
 * for its final state. A stored file must come back byte for byte as cache file 9.pdf, which
 * matches the attachment's id 9 and its "pdf" type. A URL the server never stored must fail and
 * leave no such file.
 */
package com.belvitra.attachment

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.testing.WorkManagerTestInitHelper
import app.data.models.Attachment2
import com.belvitra.Backend
import com.belvitra.Screen
import com.belvitra.Work
import java.io.File
import java.net.URI
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** AttachmentActivity downloads its attachment into the cache through AttachmentWorker. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfRenderer::class])
class AttachmentTest {
    /**
     * Fake server for the test; stop closes it after each test.
     */
    private val backend = Backend()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * The same bytes are stored on the server, passed as the attachment's size, and compared with
     * the cached file.
     */
    private val bytes = "%PDF-1.4 site plan".toByteArray()

    @After
    fun stop() = backend.close()

    /** Opens the attachment at [url] and lets its download run once a network is there. */
    private fun open(url: String): WorkInfo {
        // The WorkManager returned here is the one queried below for the activity's unique
        // download.
        val workManager = Work.start()
        val attachment = Attachment2(9, URI(url), "pdf", null, "Site plan.pdf", "application/pdf", bytes.size.toLong(), "2030-01-01 09:00:00")
        // The attachment travels as the "extra_attachment" extra; get() gives the created
        // activity.
        val activity = Screen.start(AttachmentActivity::class.java, Intent(app, AttachmentActivity::class.java).putExtra("extra_attachment", attachment)).get()
        assertTrue("Site plan.pdf" in Screen.texts(activity))
        // single() fails the test if the activity enqueued no download or more than one.
        val download = workManager.getWorkInfosForUniqueWork("download_attachment").get().single()
        // The download stays pending until its constraints are met, so the test driver releases it
        // by id.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(download.id)
        return Work.await(download.id)
    }

    @Test
    fun anOpenedAttachmentIsDownloadedIntoTheCache() {
        backend.signUp("sam@example.org", "secret123")
        val url = backend.storeFile("sam@example.org", "secret123", bytes, "application/pdf")

        assertEquals(WorkInfo.State.SUCCEEDED, open(url).state)
        assertArrayEquals(bytes, File(app.cacheDir, "9.pdf").readBytes())
    }

    @Test
    fun aDownloadTheServerCantAnswerFailsAndLeavesNothingCached() {
        // This storage path was never stored by any test, so the download ends FAILED.
        assertEquals(WorkInfo.State.FAILED, open(backend.server.baseUrl + "storage/0000-missing").state)
        assertFalse(File(app.cacheDir, "9.pdf").exists())
    }
}
