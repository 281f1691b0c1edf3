/*
 * Describes a site with an id, a name, optional location, schedule, ownership and date fields, and
 * its contacts. The class can be serialized, with both timestamps going through UtcDateCodec, and
 * passed between Android components as a Parcelable. Every field except id and name has a default,
 * either null or an empty contacts list, so input that leaves those keys out still builds a Site.
 */
package app.data.models

import android.os.Parcelable
import app.codec.UtcDateCodec
import java.util.Date
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Site(
    val id: SiteId,
    val name: String,
    val address: String? = null,
    val referenceId: String? = null,
    val description: String? = null,
    val category: String? = null,
    val openingTime: String? = null,
    val closingTime: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val organisationId: Long? = null,
    val enterpriseId: Long? = null,
    val contacts: List<SiteContact> = emptyList(),
    @Serializable(with = UtcDateCodec::class)
    val createdAt: Date? = null,
    @Serializable(with = UtcDateCodec::class)
    val updatedAt: Date? = null,
) : Parcelable {

    companion object {
        /**
         * Returns a new Site with every field taken from site except contacts, which is replaced
         * by the given list.
         */
        fun copyWithContacts(site: Site, contacts: ArrayList<SiteContact>): Site {
            return Site(
                id = site.id,
                name = site.name,
                address = site.address,
                referenceId = site.referenceId,
                description = site.description,
                category = site.category,
                openingTime = site.openingTime,
                closingTime = site.closingTime,
                latitude = site.latitude,
                longitude = site.longitude,
                organisationId = site.organisationId,
                enterpriseId = site.enterpriseId,
                contacts = contacts,
                createdAt = site.createdAt,
                updatedAt = site.updatedAt
            )
        }
    }
}
