package app.ui

import android.content.Context
import android.net.Uri
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.belvitra.workers.UploadWorker
import java.util.UUID

/**
 * Uploads the photo taken for a check-in once there is a network: enqueues UploadWorker with the
 * activity's and the check-in's ids and the photo's URI, and answers the work's id (the check-in
 * screen follows its progress).
 */
object CheckInPhotoUpload {
    fun enqueue(context: Context, activityId: Long, checkInId: Long, photoUri: Uri): UUID {
        val request = OneTimeWorkRequestBuilder<UploadWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setInputData(workDataOf("activity_id" to activityId, "check_in_id" to checkInId, "image_uri" to photoUri.toString()))
            .build()
        WorkManager.getInstance(context).enqueue(request)
        return request.id
    }
}
