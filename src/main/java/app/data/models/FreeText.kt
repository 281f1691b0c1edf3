/*
 * Models a free-text risk assessment question for JSON and parcels; UtcDateCodec reads and writes
 * its Date fields, and the class's serial name free_text tags it when serialized polymorphically.
 */
@file:UseSerializers(UtcDateCodec::class)

package app.data.models

import app.codec.UtcDateCodec
import java.util.Date
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

/** A risk assessment question answered with a short text typed on the screen. */
@Parcelize
@Serializable
@SerialName("free_text")
data class FreeText(
    override val id: Long,
    val title: String,
    @SerialName("sort_order") val sortOrder: Int,
    @SerialName("created_at") val createdAt: Date,
    @SerialName("updated_at") val updatedAt: Date,
    val placeholder: String? = null,
) : TrackedItem {
    /**
     * The TrackedItem priority is the server's sort_order, with no separate priority field.
     */
    override val priority: Int get() = sortOrder
}
