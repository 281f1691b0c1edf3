package com.belvitra.attachment

import android.content.Context
import androidx.work.ListenableWorker
import java.io.File
import java.net.URL

/**
 * Downloads [uri] into [file]. The bytes go to a temporary file in the cache first, so a download
 * that breaks off leaves no [file] that would later count as cached.
 */
internal fun saveAttachment(context: Context, uri: String, file: File): ListenableWorker.Result {
    val partial = File.createTempFile("attachment", null, context.cacheDir)
    try {
        URL(uri).openStream().use { input -> partial.outputStream().use { input.copyTo(it) } }
        file.parentFile?.mkdirs()
        check(partial.renameTo(file)) { "Could not store $file." }
    } finally {
        partial.delete()
    }
    return ListenableWorker.Result.success()
}
