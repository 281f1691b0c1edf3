/*
 * Describes a downloadable file's metadata, read from snake_case JSON keys and passable between
 * Android components as a Parcelable.
 */
package app.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import java.net.URI
import app.codec.UriCodec
import kotlinx.serialization.SerialName

@Parcelize @Serializable
data class Attachment2(
	val id: Long,
	@SerialName("download_url") @Serializable(with = UriCodec::class) val downloadUrl: URI,
	val extension: String,
	@SerialName("file_hash") val fileHash: String?,
	val filename: String,
	val mime: String,
	val size: Long,
	@SerialName("updated_at") val updatedAt: String,
) : Parcelable
