package com.belvitra.workers

import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toByteReadChannel
import java.io.InputStream

/** A request body read from [stream], of the given media type (UploadWorker's photo upload). */
class InputStreamRequestBody(mediaType: String, private val stream: InputStream) : OutgoingContent.ReadChannelContent() {
    override val contentType: ContentType = ContentType.parse(mediaType)

    override fun readFrom(): ByteReadChannel = stream.toByteReadChannel()
}
