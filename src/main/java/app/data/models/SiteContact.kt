/*
 * Holds a site contact that can be serialized through SiteContactSerializer and can also be
 * parceled. A secondary constructor turns a decoder's bit mask into a checked instance.
 */
@file:OptIn(InternalSerializationApi::class)

package app.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = SiteContactSerializer::class)
@Parcelize
data class SiteContact(
    @SerialName("id") val id: Long,
    @SerialName("email") val email: String?,
    @SerialName("full_name") val fullName: String,
    @SerialName("mobile") val mobile: String?
) : Parcelable {

    // Used by SiteContactSerializer; seen has a bit set for every decoded element
    constructor(seen: Int, id: Long, email: String?, fullName: String?, mobile: String?) : this(
        run {
            // Mask 5 covers bits 1 and 4, that is id and full_name; with seen 0b0011 (id and email
            // only), full_name is absent, so the check fails and a missing-field exception is
            // thrown.
            if (5 != (seen and 5)) throwMissingFieldException(seen, 5, SiteContactSerializer.descriptor)
            id
        },
        if ((seen and 2) == 0) null else email,
        fullName!!,
        if ((seen and 8) == 0) null else mobile
    )

    override fun toString(): String = "Contact(id=$id, email=$email, fullName=$fullName, mobile=$mobile)"

    companion object
}
