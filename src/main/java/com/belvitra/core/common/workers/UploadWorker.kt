/*
 * Runs as a background job that uploads one image: it asks the misc endpoint for an upload
 * location, decodes the image named by the "image_uri" input, shrinks it to fit 1600x1600 when
 * larger, and PUTs its bytes to the location's upload URL while publishing byte progress. After a
 * 2xx response it attaches the file to the activity and check-in ids taken from the input data. A
 * NetworkError from either endpoint asks for a retry; other errors and thrown exceptions fail the
 * work. A scaled copy goes to a temp file whose reference uploadImage keeps in a field, so
 * doWork's finally block can delete it.
 */
package com.belvitra.core.common.workers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import api.ActivitiesEndpoint
import api.MiscEndpoint
import arrow.core.Either
import com.belvitra.core.common.api.adapter.Success
import endpoint.ApiEndpoint
import errors.HttpError
import errors.NetworkError
import io.ktor.client.HttpClient
import io.ktor.client.plugins.onUpload
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import logging.ErrorLogger
import model.ImageUpload
import model.Location
import payload.ErrorPayload
import support.awaitValue
import upload.InputStreamContent

class UploadWorker(
    context: Context,
    params: WorkerParameters,
    private val miscEndpoint: ApiEndpoint<MiscEndpoint>,
    private val activitiesEndpoint: ApiEndpoint<ActivitiesEndpoint>,
    private val fileProviderAuthority: String
) : CoroutineWorker(context, params) {

    private val appContext: Context = context

    /**
     * Set only when the image was scaled; it holds the JPEG copy so doWork can delete it after
     * success, failure or an exception.
     */
    private var scaledImageTempFile: File? = null

    override suspend fun doWork(): Result {
        try {
            when (val uploadLocationResult = miscEndpoint.awaitValue().getUploadLocation()) {
                is Either.Right -> return uploadImage(uploadLocationResult.value)
                is Either.Left -> return if (uploadLocationResult.value is NetworkError) Result.retry() else Result.failure()
            }
        } catch (e: Throwable) {
            // Any exception from decoding, file I/O or the HTTP request inside uploadImage ends
            // here, failing the work without a retry.
            ErrorLogger.e(e)
            return Result.failure()
        } finally {
            scaledImageTempFile?.delete()
        }
    }

    private suspend fun uploadImage(uploadLocation: Success<Location>): Result {
        // Retrieve data.
        val inputValues = inputData.keyValueMap
        // A missing id, or one not stored as a Long, falls back to 0.
        val activityId = inputValues["activity_id"] as? Long ?: 0L
        val checkInId = inputValues["check_in_id"] as? Long ?: 0L
        // Without an image URI there is nothing to upload, so the work fails at once.
        val imageUri = inputData.getString("image_uri") ?: return Result.failure()
        var imageUriParsed = Uri.parse(imageUri) ?: return Result.failure()

        // Load bitmap and scale down the image if needed.
        val imageBitmap: Bitmap
        // ImageDecoder exists only from API 28; older devices use the MediaStore call.
        if (Build.VERSION.SDK_INT >= 28) {
            imageBitmap = ImageDecoder.decodeBitmap(
                ImageDecoder.createSource(appContext.contentResolver, imageUriParsed)
            )
        } else {
            imageBitmap = MediaStore.Images.Media.getBitmap(appContext.contentResolver, imageUriParsed)
        }
        val originalWidth = imageBitmap.width
        val originalHeight = imageBitmap.height
        if (originalWidth > MAX_IMAGE_WIDTH || originalHeight > MAX_IMAGE_HEIGHT) {
            // Keep the aspect ratio, fitting the longer side to the maximum size.
            var scaledWidth = MAX_IMAGE_WIDTH
            var scaledHeight = MAX_IMAGE_HEIGHT
            // The longer side becomes 1600 and the other keeps the ratio, rounded down by integer
            // division: 4000x3000 becomes 1600x1200, since 3000*1600/4000 = 1200, and 1000x2000
            // becomes 800x1600.
            if (originalWidth > originalHeight) {
                scaledHeight = originalHeight * MAX_IMAGE_WIDTH / originalWidth
            } else {
                scaledWidth = originalWidth * MAX_IMAGE_HEIGHT / originalHeight
            }
            val scaledBitmap =
                Bitmap.createScaledBitmap(imageBitmap, scaledWidth, scaledHeight, false /* filter */)

            // Create new temp location for the scaled image.
            val scaledImageFile = File.createTempFile(
                "scaled_",
                ".jpeg",
                appContext.externalCacheDir
            )
            // Stored before writing, so the file is deleted even if compression or the later
            // upload throws.
            scaledImageTempFile = scaledImageFile

            // Compress scaled image.
            FileOutputStream(scaledImageFile).use { outputStream ->
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            }
            // After this the upload reads the scaled file through a FileProvider URI instead of
            // the original URI, so type, name and stream all come from the JPEG.
            scaledBitmap.recycle()

            // Update the image uri.
            imageUriParsed = FileProvider.getUriForFile(appContext,
                fileProviderAuthority, scaledImageFile)
        }

        // Get file type.
        val type = appContext.contentResolver.getType(imageUriParsed) ?: return Result.failure()

        // Get file name.
        val name = appContext.contentResolver
            .query(imageUriParsed, null, null, null, null)
            ?.use { cursor ->
                val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                // The display name comes from the first row; if the query returns no cursor the
                // work fails.
                cursor.moveToFirst()
                cursor.getString(columnIndex)
            }
            ?: return Result.failure()

        // Upload the file.
        val inputStream = try {
            // A missing file, or a null stream, fails the work instead of throwing.
            appContext.contentResolver.openInputStream(imageUriParsed)
        } catch (e: FileNotFoundException) {
            null
        } ?: return Result.failure()
        // Both the client and the stream are closed when the request finishes or throws.
        val uploadResult = HttpClient().use { client -> inputStream.use {
            client.put(uploadLocation.success.uploadUrl) {
                setBody(InputStreamContent(inputStream, type))
                // Each callback publishes the bytes sent so far and the total length as this
                // work's progress data.
                onUpload { bytesSentTotal, contentLength ->
                    setProgress(workDataOf("bytes_sent" to bytesSentTotal, "content_length" to contentLength))
                }
            }
        } }

        // Once the file is successfully uploaded, link it to the check-in (or activity).
        val result = if (uploadResult.status.value in 200..299) {
            // Only a 2xx upload leads to attaching; the extension is the text after the name's
            // last dot, so "photo.jpg" gives "jpg".
            activitiesEndpoint.awaitValue().attachImage(
                activityId,
                checkInId,
                ImageUpload(
                    uploadLocation.success.id,
                    uploadLocation.success.key,
                    uploadLocation.success.path,
                    name,
                    name.split(".").last()
                )
            )
        } else {
            // A non-2xx response becomes a Left HttpError with the status and raw body, handled by
            // the same result check as an attach failure.
            val errorBody = uploadResult.bodyAsText()
            Either.Left(HttpError(uploadResult.status.value, ErrorPayload(errorBody)))
        }

        when (result) {
            is Either.Right -> return Result.success()
            is Either.Left -> return if (result.value is NetworkError) Result.retry() else Result.failure()
        }
    }

    companion object {
        /**
         * Limit in pixels for each side of the uploaded image; larger images are scaled down to
         * fit.
         */
        const val MAX_IMAGE_WIDTH = 1600
        const val MAX_IMAGE_HEIGHT = 1600
    }
}
