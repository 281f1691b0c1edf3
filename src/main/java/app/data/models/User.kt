/*
 * Describes a user account as a kotlinx.serialization class in which every property has a default,
 * so decoding accepts input that omits any key. The file-wide UseSerializers registers
 * UtcDateCodec and UserIdCompanionSerializer for their types, which is how the Date fields are
 * encoded. getFullName builds a display name from the two name parts.
 */
@file:UseSerializers(UtcDateCodec::class, UserIdCompanionSerializer::class)

package app.data.models

import app.codec.UtcDateCodec
import java.util.Date
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

/**
 * Properties declared var, such as the pins, password, smsCredit and invitation, can be reassigned
 * after decoding, while the val ones keep their decoded or default values.
 */
@Serializable
data class User(
    val id: UserId? = null,
    var email: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var country: String? = null,
    var timezone: String? = null,
    var phoneNumber: String? = null,
    val yearOfBirth: Int? = null,
    val gender: String? = null,
    var accessPin: String? = null,
    var duressPin: String? = null,
    val address: String? = null,
    val alternatePhone: String? = null,
    val carrier: String? = null,
    val vBttnSerialNumber: String? = null,
    val defaultReminderTime: Int? = null,
    var smsCredit: Int? = null,
    val organisationId: Int? = null,
    var invitation: Boolean? = null,
    var password: String? = null,
    val sendStartEmail: Boolean? = null,
    val sendEndEmail: Boolean? = null,
    val sendAlertEmail: Boolean? = null,
    val sendReminderEmail: Boolean? = null,
    val sendAlertSMS: Boolean? = null,
    val sendReminderSMS: Boolean? = null,
    val organisations: List<Organisation>? = null,
    val createdAt: Date? = null,
    val lastLogin: Date? = null,
    val newsletterSubscribed: Boolean = false,
    val hasFCMToken: Boolean = false,
    val locationProvider: LocationProvider = LocationProvider.FUSED,
    val shouldTrackEvents: Boolean = false,
    val region: String? = null,
    val analyticsId: String? = null
) {
    /**
     * Returns firstName alone when either part is null or blank, so a null first name gives null
     * and a blank one is returned as it is. For example, "Ann" with "" gives "Ann", while "Ann"
     * with "Lee" gives "Ann Lee".
     */
    fun getFullName(): String? {
        return if (firstName == null || firstName!!.isBlank() || lastName == null || lastName!!.isBlank()) {
            firstName
        } else
            "$firstName $lastName"
    }
}
