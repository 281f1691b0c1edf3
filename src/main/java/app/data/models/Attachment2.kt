package app.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import java.net.URI

/**
 * fileHash has no default, so it may be null but is not optional.
 */
@Parcelize @Serializable
data class Attachment2(
	val id: Long,
	val downloadUrl: URI,
	val extension: String,
	val fileHash: String?,
	val filename: String,
	val mime: String,
	val size: Long,
	val updatedAt: String,
) : Parcelable
