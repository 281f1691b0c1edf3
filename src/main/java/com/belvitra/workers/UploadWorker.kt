/*
 * Fetches a signed storage URL, decodes the image named by the work input, and shrinks it to at
 * most 1600px on its longer side into a temporary JPEG served through FileProvider. It then PUTs
 * the bytes to the signed URL, publishing upload progress as work progress. On a 2xx response it
 * registers the stored object as an attachment of the given activity and check-in. Every Either
 * outcome maps to retry or failure through isRetryable. The temp file lives in a field so that
 * doWork's finally block deletes it however upload ends.
 */
package com.belvitra.workers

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
import app.api.ActivityApi
import app.api.BackendApi as HomeSafeApi
import arrow.core.Either
import com.belvitra.core.data.endpoints.Success
import app.network.ApiError
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.onUpload
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import app.data.models.Attachment
import app.data.models.GHSError as ErrorResponse
import app.data.models.SignedStorageURL
import timber.log.Timber
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

/**
 * This worker is enqueued when a user attaches a photo to a check-in.
 * It fetches a signed storage URL and uploads the image. On success
 * the attachment is registered with the check-in on the backend service.
 */
class UploadWorker(
  private val context: Context,
  params: WorkerParameters,
  private val miscEndpoint: Flow<HomeSafeApi>,
  private val activitiesEndpoint: Flow<ActivityApi>,
  private val fileProviderAuthority: String
) : CoroutineWorker(context, params) {

  /**
   * Set only when upload scales the image, and read only by the finally block in doWork.
   */
  private var scaledImageTempFile: File? = null

  override suspend fun doWork(): Result {
    return try {
      val api = miscEndpoint.first()
      when (val result = api.getSignedStorageUrl()) {
        is Either.Right -> upload(result.value)
        is Either.Left -> {
          // A failed signed-URL request is retried only when the error reports itself as
          // retryable.
          if (result.value.isRetryable()) Result.retry()
          else Result.failure()
        }
      }
    } catch (e: IOException) {
      Timber.d(e)
      Result.retry()
    } catch (e: Throwable) {
      Timber.d(e)
      Result.failure()
    } finally {
      // Runs on success, retry and failure alike. A retried run decodes the original URI from the
      // input again, so the deleted file is never needed.
      scaledImageTempFile?.delete()
    }
  }

  /**
   * After getting the inputData for the work, images larger than 1600px on either side are
   * scaled down into a temporary JPEG file, preserving aspect-ratio, before being uploaded.
   */
  suspend fun upload(success: Success<SignedStorageURL>): Result {
    // Missing or non-Long ids fall back to 0L instead of failing the work.
    val activityId = inputData.keyValueMap["activity_id"] as? Long ?: 0L
    val checkInId  = inputData.keyValueMap["check_in_id"] as? Long ?: 0L
    val imageUri   = inputData.getString("image_uri") ?: return Result.failure()
    var uri = Uri.parse(imageUri) ?: return Result.failure()

    val bitmap = try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        ImageDecoder.decodeBitmap(ImageDecoder.createSource(context.contentResolver, uri))
      } else {
        @Suppress("DEPRECATION")
        MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
      }
    } catch (e: IOException) {
      // The picked image is gone or unreadable: a retry would meet the same error.
      Timber.d(e)
      return Result.failure()
    }

    val width  = bitmap.width
    val height = bitmap.height

    // For 4000x3000 the target is 1600x1200; for 3000x4000 it is 1200x1600; for 2000x2000 both
    // sides are 1600. Integer division truncates the shorter side.
    if (width > 1600 || height > 1600) {
      val scaledBitmap = Bitmap.createScaledBitmap(
        bitmap,
        if (width > height) 1600 else 1600 * width / height,
        if (height <= width) 1600 * height / width else 1600,
        false
      )
      val tempFile = File.createTempFile("scaled_", ".jpeg", context.externalCacheDir)
      // Recorded before writing, so the file is still deleted if compression throws.
      scaledImageTempFile = tempFile
      tempFile.outputStream().use { outputStream ->
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
      }
      scaledBitmap.recycle()

      // From here on, the type, name and stream lookups all resolve to the scaled JPEG rather than
      // the picked image.
      uri = FileProvider.getUriForFile(context, fileProviderAuthority, tempFile)
    }

    val mediaType = context.contentResolver.getType(uri) ?: return Result.failure()
    val fileName = context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
      val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
      // The name comes from the first row; a null cursor fails the work.
      cursor.moveToFirst()
      cursor.getString(nameIndex)
    } ?: return Result.failure()
    val inputStream = try {
      context.contentResolver.openInputStream(uri)
    } catch (e: FileNotFoundException) {
      null
    } ?: return Result.failure()

    // The input stream and the client are both closed once the PUT returns.
    val uploadResponse = inputStream.use { stream ->
      HttpClient(OkHttp).use { client ->
        client.put(success.data.url) {
          setBody(InputStreamRequestBody(mediaType, stream))
          onUpload { bytesSentTotal, contentLength ->
            setProgress(workDataOf("bytes_sent" to bytesSentTotal, "content_length" to contentLength))
          }
        }
      }
    }

    val result = when {
      uploadResponse.status.value in 200..299 -> {
        val api = activitiesEndpoint.first()

        val input = Attachment(
          uuid = success.data.uuid,
          bucket = success.data.bucket,
          key = success.data.key,
          filename = fileName,
          extension = fileName.split(".").last()
        )

        api.uploadCheckInAttachment(activityId, checkInId, input)
      }
      else -> {
        val body = uploadResponse.bodyAsText()
        val errorResponse = ErrorResponse(
          title = body
        )
        // The response body becomes the error title, paired with the HTTP status so isRetryable
        // can judge it.
        Either.Left(ApiError(errorResponse, uploadResponse.status.value))
      }
    }

    return when (result) {
      is Either.Right -> Result.success()
      is Either.Left -> if (result.value.isRetryable()) Result.retry() else Result.failure()
    }
  }
}
