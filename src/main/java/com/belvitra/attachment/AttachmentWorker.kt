package com.belvitra.attachment

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** In the app's worker factory through TasksModule (its kapt stub cannot be read for @HiltWorker here). */
internal class AttachmentWorker internal constructor(
    private val appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // A missing uri or path returns failure, not retry, so the work is not rescheduled.
        val uri = inputData.getString("uri") ?: return Result.failure()
        val file = File(appContext.cacheDir, inputData.getString("path") ?: return Result.failure())
        // Already cached, nothing to do.
        if (file.exists()) {
            return Result.success()
        }
        // Any exception thrown while saving is reported as failure.
        return runCatching {
            // Saving blocks on I/O, so it runs off the worker's default dispatcher.
            withContext(Dispatchers.IO) {
                saveAttachment(appContext, uri, file)
            }
        }.getOrElse { Result.failure() }
    }
}
