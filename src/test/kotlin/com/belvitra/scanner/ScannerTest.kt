/*
 * Drives the scanner screen under Robolectric with a camera that is fed synthetic frames. show
 * turns a text into a 200×200 QR code, or gives a blank page for null, and passes it to the camera
 * provider. The tests check that a blank frame leaves the screen open while a readable code
 * finishes it with RESULT_OK and the text in the "barcode" extra. They also check that a denied
 * camera permission closes the screen.
 */
package com.belvitra.scanner

import android.Manifest
import android.app.Activity
import android.app.Application
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.test.core.app.ApplicationProvider
import com.belvitra.Screen
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScannerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * get() blocks on the provider future, so every test shares one ready provider that show can
     * feed.
     */
    private val camera = ProcessCameraProvider.getInstance(app).get()

    /** What the camera sees: [text] as a QR code on white, or a blank page. */
    private fun show(text: String?) {
        val size = 200
        // A null text leaves matrix null, so every pixel below comes out as the light value.
        val matrix = text?.let { QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, size, size) }
        // Pixel i lies at column i % size and row i / size, so with size 200 pixel 201 is (1, 1).
        // A set module becomes 0 and every other pixel -1, which is 0xFF when read as an unsigned
        // byte.
        camera.show(size, size, ByteArray(size * size) { i -> if (matrix?.get(i % size, i / size) == true) 0 else -1 })
    }

    private fun waitUntilFinished(activity: Activity) {
        val end = System.currentTimeMillis() + 10_000
        // Polls every 20 ms, settling the screen each time, until the activity finishes or 10 s
        // pass. On timeout it returns quietly, so the asserts that follow report the failure.
        while (!activity.isFinishing && System.currentTimeMillis() < end) { Screen.settle(); Thread.sleep(20) }
    }

    @Test
    fun aBarcodeInViewIsReturnedAsTheResult() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = Screen.start(ScannerActivity::class.java).get()

        // A blank frame comes first, and the screen must stay open while nothing is decoded.
        show(null)
        Screen.settle()
        assertFalse(activity.isFinishing)
        show("ASSET-0042")
        waitUntilFinished(activity)

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("ASSET-0042", shadowOf(activity).resultIntent.getStringExtra("barcode"))
    }

    @Test
    fun withoutTheCameraPermissionTheScreenCloses() {
        val activity = Screen.start(ScannerActivity::class.java).get()
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)

        // -1 is PackageManager.PERMISSION_DENIED. The permission is denied after the screen has
        // started, so this callback alone must close it.
        activity.onRequestPermissionsResult(10, arrayOf(Manifest.permission.CAMERA), intArrayOf(-1))

        assertTrue(activity.isFinishing)
    }
}
