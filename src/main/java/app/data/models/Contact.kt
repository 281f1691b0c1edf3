package app.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A contact of a user (name and e-mail required; the id is the bare long on the wire).
 */
@Parcelize @Serializable
data class Contact(
    @SerialName("id") val contactId: LongId? = null,
    val name: String,
    val email: String,
    val phone: String? = null,
    @SerialName("organisation_id") val organisationId: Int? = null,
) : Parcelable
