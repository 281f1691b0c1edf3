/*
 * Runs the check-in screen and its optional photo. A capture first asks for any camera or storage
 * permission still missing, then creates an empty MediaStore image entry, stores its uri in the
 * view model and launches the capture; a cancelled capture deletes that entry. Separately, once
 * the state first carries an activity, the photo is queued for upload if both ids and the uri are
 * present, and the activity finishes either way.
 */
package com.belvitra.features.tracking

import app.actions.ScreenIntentContract
import android.Manifest
import android.content.ContentValues
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.checkin.ui.OnAppear
import app.checkin.ui.OnSetPhotoUri
import com.belvitra.R
import com.belvitra.tracking.checkin.CheckInViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import permissions.hasPermission
import app.activity.ProfileState
import app.activity.ResumeSource
import app.checkin.ui.CheckInScreen
import app.ui.CheckInPhotoUpload
import kotlinx.coroutines.flow.first

@AndroidEntryPoint(AppCompatActivity::class)
class CheckInActivity : Hilt_CheckInActivity() {

    @Inject
    lateinit var state: ProfileState

    @Inject
    lateinit var session: ResumeSource

    /**
     * The empty callback means a grant does not resume the capture; it starts only on the next
     * launchCameraCapture call.
     */
    private val permissionsLauncher = registerForActivityResult(ScreenIntentContract(10)) { }
    private val mediaLauncher = registerForActivityResult(ScreenIntentContract(19)) { }
    private val takePictureLauncher = registerForActivityResult(ScreenIntentContract(14)) { taken ->
        // A cancelled capture leaves an empty entry: it is deleted and the photo cleared.
        val photoUri = viewModel.state.value.photoUri
        if (taken != true && photoUri != null) {
            contentResolver.delete(photoUri, null, null)
            viewModel.onEvent(OnAppear)
        }
    }

    private val viewModel: CheckInViewModel by viewModels()

    private fun launchCameraCapture() {
        // Only permissions not yet granted are kept, so an empty list means all are held; below Q
        // the storage pair is needed as well.
        val permissions = buildList {
            add(Manifest.permission.CAMERA)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                add(Manifest.permission.READ_EXTERNAL_STORAGE)
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }.filter { !this.hasPermission(it) }
        if (permissions.isEmpty()) {
            val resolver = this.contentResolver

            val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // RELATIVE_PATH exists only from Q on, hence the version check.
                    put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/${getString(R.string.app_name)}/")
                }
            }

            // insert can return null, in which case no uri is stored and nothing is captured.
            resolver.insert(collection, values)?.let {
                // Set before launching so the result callback can read the uri back from the state
                // and delete the entry on cancel.
                viewModel.onEvent(OnSetPhotoUri(it))
                takePictureLauncher.launch(it)
            }
        } else {
            permissionsLauncher.launch(permissions.toTypedArray())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            CheckInScreen(state, viewModel, ::launchCameraCapture, ::finish)
        }

        lifecycleScope.launch {
            // Once the server has the check-in, its photo is uploaded and the screen closes.
            val done = viewModel.state.first { it.activity != null }
            val activityId = done.activity?.id
            val checkInId = done.activity?.checkIn?.id
            if (activityId != null && checkInId != null && done.photoUri != null) {
                CheckInPhotoUpload.enqueue(this@CheckInActivity, activityId.value, checkInId.value, done.photoUri)
            }
            finish()
        }
    }

}
