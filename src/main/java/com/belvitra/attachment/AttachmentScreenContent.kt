package com.belvitra.attachment

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.data.models.Attachment2
import app.ui.TopBar
import com.belvitra.R
import com.belvitra.settings.ApplyTheme
import java.io.File
import java.util.UUID
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * AttachmentActivity's screen (the first commit's attachment.AttachmentScreenContent, of another
 * version, draws the same in the app theme: a top bar with the attachment's name and back, and
 * its body): the attachment is downloaded into the cache (AttachmentWorker), its progress shown,
 * and its pages are shown once it is there.
 */
@Composable
fun AttachmentScreenContent(context: AttachmentActivity, attachment: Attachment2?) = ApplyTheme {
    Scaffold(topBar = { TopBar.render(attachment?.filename ?: stringResource(2131820837), null, context::finish) }) { padding ->
        Box(Modifier.padding(padding).fillMaxSize(), contentAlignment = Alignment.Center) {
            if (attachment != null) {
                val download = remember(attachment) { downloadAttachment(context, attachment) }
                val work by WorkManager.getInstance(context).getWorkInfoByIdFlow(download).collectAsState(null)
                when (work?.state) {
                    WorkInfo.State.SUCCEEDED -> PdfPages(File(context.cacheDir, AttachmentActivity.buildAttachmentId(attachment)))
                    WorkInfo.State.FAILED, WorkInfo.State.CANCELLED -> Text(stringResource(R.string.error_network))
                    // How much of it has come (AttachmentDownloader's "progress", in percent).
                    else -> CircularProgressIndicator({ (work?.progress?.getInt("progress", 0) ?: 0) / 100f })
                }
            }
        }
    }
}

/**
 * Downloads [attachment] into the cache file its id names, once a network is connected (as the
 * R8-merged DispatchLambda's kind 6 does); a new download of the screen replaces a waiting one.
 * Answers the download's work id.
 */
private fun downloadAttachment(activity: AttachmentActivity, attachment: Attachment2): UUID {
    val request = OneTimeWorkRequestBuilder<AttachmentWorker>()
        .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
        .setInputData(workDataOf("uri" to attachment.downloadUrl.toString(), "path" to AttachmentActivity.buildAttachmentId(attachment)))
        .build()
    WorkManager.getInstance(activity).enqueueUniqueWork("download_attachment", ExistingWorkPolicy.APPEND_OR_REPLACE, request)
    return request.id
}

/** The PDF [file]'s pages side by side, each rendered at the screen's width once it is shown. */
@Composable
private fun PdfPages(file: File) {
    val renderer = remember(file) { PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)) }
    DisposableEffect(renderer) { onDispose { renderer.close() } }
    // PdfRenderer opens one page at a time.
    val mutex = remember(renderer) { Mutex() }
    val width = LocalContext.current.resources.displayMetrics.widthPixels
    HorizontalPager(rememberPagerState { renderer.pageCount }) { index ->
        val page by produceState<Bitmap?>(null, renderer, index) {
            value = mutex.withLock {
                renderer.openPage(index).use { page ->
                    Bitmap.createBitmap(width, width * page.height / page.width, Bitmap.Config.ARGB_8888)
                        .also { page.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY) }
                }
            }
        }
        page?.let { Image(it.asImageBitmap(), "Page ${index + 1}", Modifier.fillMaxSize()) }
    }
}
