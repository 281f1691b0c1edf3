/*
 * Streams the body of a URL into the destination file in 1024-byte chunks. While it copies, it
 * publishes percentage progress through the given worker, and it returns a successful work result
 * once the stream ends.
 */
package attachment

import androidx.work.Data
import androidx.work.ListenableWorker
import com.belvitra.attachment.AttachmentWorker
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import io.sentry.instrumentation.file.SentryFileOutputStream

internal class AttachmentDownloader(
    private val url: String,
    private val destination: File,
    private val downloadWorker: AttachmentWorker
    ) {

    suspend fun download(): Any? {
        val urlConnection = URL(url).openConnection()
        // contentLength is -1 when the server sends no length, which turns off progress reporting
        // below.
        val size = urlConnection.contentLength
        return urlConnection.getInputStream().use { input ->
            BufferedInputStream(input).use { bufferedInput ->
                SentryFileOutputStream.Factory.create(FileOutputStream(destination), destination).use { outStream ->
                    val dataArray = ByteArray(1024)
                    var downloadedSize = 0
                    while (true) {
                        val readData = bufferedInput.read(dataArray, 0, 1024)
                        if (readData == -1)
                            break
                        // With a 2048-byte body, the first full read gives 1024 * 100L / 2048 =
                        // 50, and the Long product keeps large files from overflowing Int.
                        downloadedSize += readData
                        // Percentage of the announced content length
                        val progress = if (size > 0) (downloadedSize * 100L / size).toInt() else 0
                        val builder = Data.Builder()
                        builder.put("progress", progress)
                        val data = builder.build()
                        if (size > 0) downloadWorker.setProgress(data)
                        outStream.write(dataArray, 0, readData)
                    }
                    // This is reached only at end of stream, and the use blocks close all three
                    // streams, even on an exception.
                    ListenableWorker.Result.success()
                }
            }
        }
    }
}
