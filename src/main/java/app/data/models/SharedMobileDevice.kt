/*
 * Serializable record of a shared mobile device; the file-level serializers route every Date
 * through UtcDateCodec and ReadyState through ReadyStateSerializer, and fields with defaults may
 * be missing from decoded input.
 */
@file:UseSerializers(UtcDateCodec::class, ReadyStateSerializer::class)

package app.data.models

import app.codec.UtcDateCodec
import java.util.Date
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

@Serializable
public data class SharedMobileDevice(
    val id: RecordId,
    val name: String,
    val model: String,
    val phoneNumber: String,
    val status: ReadyState? = null,
    val imei: String,
    val organisationId: Long,
    val enterpriseId: Long? = null,
    val teamIds: List<Long>,
    val createdAt: Date,
    val updatedAt: Date,
    val lastUsedAt: Date? = null,
)
