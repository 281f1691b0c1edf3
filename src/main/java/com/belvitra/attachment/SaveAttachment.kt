package com.belvitra.attachment

import android.content.Context
import androidx.work.ListenableWorker
import attachment.AttachmentDownloader
import java.io.File

/** Downloads [uri] into [file], reporting the download's progress as the worker's (AttachmentDownloader). */
internal suspend fun AttachmentWorker.saveAttachment(context: Context, uri: String, file: File): ListenableWorker.Result =
    AttachmentDownloader(uri, file, this).download() as ListenableWorker.Result
