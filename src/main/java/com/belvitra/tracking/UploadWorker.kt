/*
 * Uploads an image named by the "image_uri" input in a background work job, then records the
 * upload through a second endpoint. doWork fetches upload credentials, and uploadImage decodes the
 * image, downscales it into a temporary JPEG if either side exceeds MaxDimension, reads its MIME
 * type and display name, and streams it to the credential URL. A 2xx response leads to uploadPhoto
 * with the credential fields and file name; any other status becomes an ErrorResult. The temporary
 * file is kept in a field so that doWork's finally block can delete it.
 */
package com.belvitra.tracking

import F5.HttpError
import H5.AuthSession
import H5.UploadApi
import I5.UploadMetadata
import I5.UploadCredentials
import I5.ErrorDetails
import Rd.ContextFactory
import S3.ErrorResult
import S3.SuccessResult
import Sb.ResourceFactory
import Wb.ClientEngine
import X6.BodyProvider
import X6.ErrorHandler
import Zb.IoDispatcher
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.os.Build
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import androidx.core.graphics.scale
import androidx.core.net.toUri
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.belvitra.core.data.endpoints.Success
import gc.HeaderAuth
import gc.RequestBuilder
import ic.ResponseBodyReader
import ic.HttpCall
import java.io.File
import java.io.FileNotFoundException
import kotlin.text.Charsets
import lc.RequestMethod
import timber.log.Timber
import ud.Endpoint
import ud.EndpointCalls

internal class UploadWorker(
    private val appContext: Context,
    params: WorkerParameters,
    private val miscEndpoint: Endpoint<AuthSession>,
    private val activitiesEndpoint: Endpoint<UploadApi>,
    private val fileProviderAuthority: String,
) : CoroutineWorker(appContext, params) {
    /**
     * Set only when the image was downscaled, so the cleanup in doWork deletes nothing otherwise.
     */
    private var scaledImageTempFile: File? = null

    override suspend fun doWork(): Result {
        return try {
            // The credential request decides the path: success goes on to the upload, and an error
            // becomes retry or failure depending on canRetry.
            val result = EndpointCalls.first(miscEndpoint).requestUpload()
            when (result) {
                is SuccessResult -> uploadImage(result.value)
                is ErrorResult -> if (result.value.canRetry) Result.retry() else Result.failure()
            }
        } catch (t: Throwable) {
            // Any exception thrown here or in uploadImage, such as a decode or I/O error, ends the
            // job as a failure and never as a retry.
            Timber.e(t)
            Result.failure()
        } finally {
            // Runs on every outcome, including the early failure returns inside uploadImage.
            scaledImageTempFile?.delete()
        }
    }

    private suspend fun uploadImage(success: Success<UploadCredentials>): Result {
        // Missing ids default to 0 and are passed on as they are; only a missing URI fails the
        // job.
        val activityId = inputData.getLong("activity_id", 0)
        val checkInId = inputData.getLong("check_in_id", 0)
        val imageUri = inputData.getString("image_uri")
        val uri = imageUri?.toUri() ?: return Result.failure()

        @Suppress("DEPRECATION") // MediaStore.Images.Media.getBitmap is only used below API 28
        val image = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ImageDecoder.decodeBitmap(ImageDecoder.createSource(appContext.contentResolver, uri))
        } else {
            MediaStore.Images.Media.getBitmap(appContext.contentResolver, uri)
        }
        val (width, height) = image.run { width to height }

        // Images larger than MaxDimension on either side are downscaled into a temporary file
        val scaledUri = if (width > MaxDimension || height > MaxDimension) {
            val scaledWidth: Int
            val scaledHeight: Int

            // Keeps the aspect ratio with the longer side set to 1600, for example 4000x3000
            // becomes 1600x1200; square images take the else branch, and integer division
            // truncates, so 4000x3001 also gives 1200.
            if (width > height) {
                scaledWidth = MaxDimension
                scaledHeight = height * MaxDimension / width
            } else {
                scaledWidth = width * MaxDimension / height
                scaledHeight = MaxDimension
            }

            val scaledImage = image.scale(scaledWidth, scaledHeight, filter = false)
            val scaledFile = File.createTempFile("scaled_", ".jpeg", appContext.externalCacheDir)
            scaledImageTempFile = scaledFile

            scaledFile.outputStream().use {
                scaledImage.compress(
                    Bitmap.CompressFormat.JPEG,
                    @Suppress("MagicNumber") JpegQuality,
                    it,
                )
            }

            scaledImage.recycle()

            // A content URI for the temporary file lets the same ContentResolver lookups below
            // serve both scaled and original images.
            FileProvider.getUriForFile(appContext, fileProviderAuthority, scaledFile)
        } else {
            uri
        }

        // An unknown MIME type fails the job, as does a query that returns no cursor for the
        // display name.
        val mediaType = appContext.contentResolver.getType(scaledUri)
            ?: return Result.failure()
        val fileName = appContext.contentResolver
            .query(scaledUri, null, null, null, null)
            ?.use { cursor ->
                val nameColumn = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                cursor.moveToFirst()
                cursor.getString(nameColumn)
            }
            ?: return Result.failure()
        // A missing file surfaces either as FileNotFoundException or as a null stream, and both
        // paths end in failure.
        val inputStream = try {
            appContext.contentResolver.openInputStream(scaledUri)
        } catch (e: FileNotFoundException) {
            Timber.e(e)
            null
        }

        if (inputStream == null) {
            return Result.failure()
        }

        // The stream and the client are both closed once the upload request has completed
        val response = inputStream.use {
            ResourceFactory.create(ClientEngine, ContextFactory(15)).use { client ->
                val request = RequestBuilder()
                HeaderAuth.setUrl(request, success.data.url)
                request.body = BodyProvider(mediaType, inputStream)
                request.bodyType = null
                request.attributes.put(IoDispatcher.handlerKey, ErrorHandler(this@UploadWorker))
                request.method = RequestMethod.Upload
                HttpCall(request, client).execute()
            }
        }

        val status = response.status.code
        // Only statuses 200 to 299 count as an accepted upload, so 204 continues while 301 or 404
        // becomes an error result.
        val result = if (200 <= status && status < 300) {
            val uploadApi = EndpointCalls.first(activitiesEndpoint)
            val metadata = UploadMetadata(
                success.data.id,
                success.data.key,
                success.data.token,
                fileName,
                fileName.split(".").last(),
            )
            uploadApi.uploadPhoto(activityId, checkInId, metadata)
        } else {
            val body = ResponseBodyReader.readText(response, Charsets.UTF_8)
            // The response body, read as UTF-8, and the status code are wrapped so the same
            // canRetry check below decides between retry and failure.
            ErrorResult(HttpError(ErrorDetails(body), response.status.code))
        }

        return when (result) {
            is SuccessResult -> Result.success()
            is ErrorResult -> if (result.value.canRetry) Result.retry() else Result.failure()
        }
    }

    companion object {
        /**
         * The longest side in pixels an image may have before it is downscaled.
         */
        private const val MaxDimension = 1600

        /**
         * The highest value on the 0 to 100 JPEG quality scale.
         */
        private const val JpegQuality = 100
    }
}
