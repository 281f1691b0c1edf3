/*
 * Scans a barcode with the back camera through CameraX and returns its text to the caller under
 * "barcode". If CAMERA is already granted, onCreate starts the camera at once; otherwise it
 * requests it with code 10, and onRequestPermissionsResult then starts the camera or finishes with
 * a toast. startCamera waits for the camera provider on the main executor. It then binds a
 * preview, an image capture use case and an image analyser to this activity's lifecycle. Analysis
 * runs on cameraExecutor, a single thread created in onCreate and shut down in onDestroy.
 */
package com.belvitra.scanner

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture as M_2
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.belvitra.R
import databinding.ScannerBinding
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ScannerActivity : AppCompatActivity() {

    private lateinit var binding: ScannerBinding

    private var cameraHelper: M_2? = null

    private lateinit var cameraExecutor: ExecutorService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with no parent and bound before setContentView. binding is
        // therefore set before startCamera's listener reads binding.preview.
        layoutInflater.inflate(R.layout.activity_scanner, null, false).run {
            binding = ScannerBinding.bind(this)
            setContentView(this)
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The camera starts only when every entry in requiredPermissions is granted. Otherwise the
        // user's answer arrives in onRequestPermissionsResult under request code 10.
        if (requiredPermissions.all { permission ->
                ActivityCompat.checkSelfPermission(baseContext, permission) ==
                        PackageManager.PERMISSION_GRANTED
            }) {
            startCamera()
        } else {
            ActivityCompat.requestPermissions(
                this, requiredPermissions, 10
            )
        }

        binding.button.setOnClickListener { }

        // Falls back to the app's files directory when no external media directory is usable
        val outputDirectory = externalMediaDirs.let { mediaDirs ->
            mediaDirs.firstOrNull()?.let { mediaDir ->
                File(mediaDir, resources.getString(R.string.app_name)).apply { mkdirs() }
            }
        }.takeIf { directory ->
            directory?.exists() == true
        } ?: filesDir

        cameraExecutor = Executors.newSingleThreadExecutor()
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
    }

    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs later on the main thread, after onCreate has returned. That is why
        // cameraExecutor, assigned at the end of onCreate, is already set when setAnalyzer uses
        // it.
        cameraProviderFuture.addListener({
            try {
                val cameraProvider = cameraProviderFuture.get()
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(binding.preview.surfaceProvider)
                cameraHelper = M_2.Builder().build()
                // Frames are analysed on cameraExecutor; the first barcode found ends the screen.
                val imageAnalysis = ImageAnalysis.Builder().build()
                imageAnalysis.setAnalyzer(cameraExecutor, BarcodeAnalyzer { barcodes ->
                    // Only the first barcode is used; posted to the preview, so it runs on the main thread.
                    val barcode = barcodes.firstOrNull() ?: return@BarcodeAnalyzer
                    binding.preview.post {
                        setResult(RESULT_OK, Intent().putExtra("barcode", barcode.text))
                        finish()
                    }
                })
                // unbindAll removes use cases bound earlier. Then preview, image capture and
                // analysis are bound together to the back camera under this activity's lifecycle.
                cameraProvider.unbindAll()
                cameraProvider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, cameraHelper, imageAnalysis)
            } catch (exc: Exception) {
                Toast.makeText(this, "Use case binding failed", Toast.LENGTH_SHORT).show()
            }

        }, ContextCompat.getMainExecutor(this))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        // Only the request made in onCreate is handled here. Grants are read again from the system
        // rather than from grantResults.
        if (requestCode == 10) {
            if (requiredPermissions.all { permission ->
                    ActivityCompat.checkSelfPermission(baseContext, permission) ==
                            PackageManager.PERMISSION_GRANTED
                }) {
                startCamera()
            } else {
                Toast.makeText(
                    this, "Permissions not granted by the user.", Toast.LENGTH_SHORT
                ).show()
                finish()
            }

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    companion object {
        private val requiredPermissions = arrayOf(Manifest.permission.CAMERA)
    }
}
