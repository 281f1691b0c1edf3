/*
 * Encodes and decodes User for kotlinx.serialization as a flat structure of 35 elements, and the
 * descriptor, childSerializers, serialize and deserialize all share each element's fixed index.
 * Encoding walks the indices in order and skips any element whose value equals its default (null,
 * false or FUSED) unless the encoder asks for defaults. Decoding takes elements in whatever order
 * the input gives and records each one it sees in two bit masks. It then passes the masks and the
 * values to a User constructor. Several Boolean fields go through BooleanIntCodec, the dates go
 * through UtcDateCodec and the id goes through UserIdSerializer.
 */
package app.data.models

import app.codec.BooleanIntCodec
import app.codec.UtcDateCodec
import java.util.Date
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object UserSerializer : GeneratedSerializer<User> {
    /**
     * All 35 elements are added with optional set to true, so no element is required. The order of
     * the addElement calls fixes each name's index, starting at 0 for id.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belvitra.core.data.models.User", UserSerializer, 35).also {
            it.addElement("id", true)
            it.addElement("email", true)
            it.addElement("first_name", true)
            it.addElement("last_name", true)
            it.addElement("country", true)
            it.addElement("timezone", true)
            // Some serial names differ from the property names used below: mobile holds
            // phoneNumber and silent_alert_pin holds duressPin.
            it.addElement("mobile", true)
            it.addElement("year_of_birth", true)
            it.addElement("gender", true)
            it.addElement("access_pin", true)
            it.addElement("silent_alert_pin", true)
            it.addElement("address", true)
            it.addElement("alternative_phone", true)
            it.addElement("carrier", true)
            it.addElement("v_bttn_serial_number", true)
            it.addElement("default_reminder_time", true)
            it.addElement("sms_credit", true)
            it.addElement("organisation_id", true)
            it.addElement("invitation", true)
            it.addElement("password", true)
            it.addElement("start_email", true)
            it.addElement("end_email", true)
            it.addElement("email_alerted", true)
            it.addElement("reminder_email", true)
            it.addElement("sms_alerted", true)
            it.addElement("reminder_sms", true)
            it.addElement("organisations", true)
            it.addElement("created_at", true)
            it.addElement("last_login", true)
            it.addElement("newsletter_subscribed", true)
            it.addElement("has_fcm_token", true)
            // android_gps_provider at index 31 holds locationProvider, and user_region at index 33
            // holds region.
            it.addElement("android_gps_provider", true)
            it.addElement("should_track_events", true)
            it.addElement("user_region", true)
            // analytics_id is the last element, at index 34, which is why the descriptor is built
            // with 35 elements.
            it.addElement("analytics_id", true)
        }

    /**
     * Entry n gives the serializer for element n and must stay in step with the descriptor. Only
     * elements 29 to 32 use serializers without nullable, matching the non-null properties
     * newsletterSubscribed, hasFCMToken, locationProvider and shouldTrackEvents.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // Only entries 26 and 31 are taken from User.childSerializers, and the rest are built
        // here.
        val serializers = User.childSerializers
        return arrayOf(
            UserIdSerializer.nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Int.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            BooleanIntCodec.nullable,
            String.serializer().nullable,
            BooleanIntCodec.nullable,
            BooleanIntCodec.nullable,
            BooleanIntCodec.nullable,
            BooleanIntCodec.nullable,
            BooleanIntCodec.nullable,
            BooleanIntCodec.nullable,
            (serializers[26] as KSerializer<Any>).nullable,
            UtcDateCodec.nullable,
            UtcDateCodec.nullable,
            BooleanIntCodec,
            Boolean.serializer(),
            serializers[31],
            Boolean.serializer(),
            String.serializer().nullable,
            String.serializer().nullable
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * Each element is written only when shouldEncodeElementDefault returns true for its index or
     * when the value differs from its default. With default settings, a User whose email is null
     * therefore produces no email element at all.
     */
    override fun serialize(encoder: Encoder, value: User) {
        val desc: SerialDescriptor = this.descriptor
        val output = encoder.beginStructure(desc)
        // The id is written through UserIdSerializer, the same serializer that childSerializers
        // gives for index 0.
        if (output.shouldEncodeElementDefault(desc, 0) || value.id != null) {
            output.encodeNullableSerializableElement(desc, 0, UserIdSerializer, value.id)
        }
        if (output.shouldEncodeElementDefault(desc, 1) || value.email != null) {
            output.encodeNullableSerializableElement(desc, 1, String.serializer(), value.email)
        }
        if (output.shouldEncodeElementDefault(desc, 2) || value.firstName != null) {
            output.encodeNullableSerializableElement(desc, 2, String.serializer(), value.firstName)
        }
        if (output.shouldEncodeElementDefault(desc, 3) || value.lastName != null) {
            output.encodeNullableSerializableElement(desc, 3, String.serializer(), value.lastName)
        }
        if (output.shouldEncodeElementDefault(desc, 4) || value.country != null) {
            output.encodeNullableSerializableElement(desc, 4, String.serializer(), value.country)
        }
        if (output.shouldEncodeElementDefault(desc, 5) || value.timezone != null) {
            output.encodeNullableSerializableElement(desc, 5, String.serializer(), value.timezone)
        }
        if (output.shouldEncodeElementDefault(desc, 6) || value.phoneNumber != null) {
            output.encodeNullableSerializableElement(desc, 6, String.serializer(), value.phoneNumber)
        }
        if (output.shouldEncodeElementDefault(desc, 7) || value.yearOfBirth != null) {
            // yearOfBirth, defaultReminderTime, smsCredit and organisationId are nullable Ints
            // written with Int.serializer().
            output.encodeNullableSerializableElement(desc, 7, Int.serializer(), value.yearOfBirth)
        }
        if (output.shouldEncodeElementDefault(desc, 8) || value.gender != null) {
            output.encodeNullableSerializableElement(desc, 8, String.serializer(), value.gender)
        }
        if (output.shouldEncodeElementDefault(desc, 9) || value.accessPin != null) {
            // accessPin and duressPin are nullable strings and follow the same null-skip rule as
            // the other text fields.
            output.encodeNullableSerializableElement(desc, 9, String.serializer(), value.accessPin)
        }
        if (output.shouldEncodeElementDefault(desc, 10) || value.duressPin != null) {
            output.encodeNullableSerializableElement(desc, 10, String.serializer(), value.duressPin)
        }
        if (output.shouldEncodeElementDefault(desc, 11) || value.address != null) {
            output.encodeNullableSerializableElement(desc, 11, String.serializer(), value.address)
        }
        if (output.shouldEncodeElementDefault(desc, 12) || value.alternatePhone != null) {
            output.encodeNullableSerializableElement(desc, 12, String.serializer(), value.alternatePhone)
        }
        if (output.shouldEncodeElementDefault(desc, 13) || value.carrier != null) {
            output.encodeNullableSerializableElement(desc, 13, String.serializer(), value.carrier)
        }
        if (output.shouldEncodeElementDefault(desc, 14) || value.vBttnSerialNumber != null) {
            output.encodeNullableSerializableElement(desc, 14, String.serializer(), value.vBttnSerialNumber)
        }
        if (output.shouldEncodeElementDefault(desc, 15) || value.defaultReminderTime != null) {
            output.encodeNullableSerializableElement(desc, 15, Int.serializer(), value.defaultReminderTime)
        }
        if (output.shouldEncodeElementDefault(desc, 16) || value.smsCredit != null) {
            output.encodeNullableSerializableElement(desc, 16, Int.serializer(), value.smsCredit)
        }
        if (output.shouldEncodeElementDefault(desc, 17) || value.organisationId != null) {
            output.encodeNullableSerializableElement(desc, 17, Int.serializer(), value.organisationId)
        }
        if (output.shouldEncodeElementDefault(desc, 18) || value.invitation != null) {
            // invitation and the flags at indices 20 to 25 are nullable Booleans written through
            // BooleanIntCodec rather than the plain Boolean serializer.
            output.encodeNullableSerializableElement(desc, 18, BooleanIntCodec, value.invitation)
        }
        if (output.shouldEncodeElementDefault(desc, 19) || value.password != null) {
            // password is a nullable String and, like the others, is left out when null unless
            // defaults are requested.
            output.encodeNullableSerializableElement(desc, 19, String.serializer(), value.password)
        }
        if (output.shouldEncodeElementDefault(desc, 20) || value.sendStartEmail != null) {
            output.encodeNullableSerializableElement(desc, 20, BooleanIntCodec, value.sendStartEmail)
        }
        if (output.shouldEncodeElementDefault(desc, 21) || value.sendEndEmail != null) {
            output.encodeNullableSerializableElement(desc, 21, BooleanIntCodec, value.sendEndEmail)
        }
        if (output.shouldEncodeElementDefault(desc, 22) || value.sendAlertEmail != null) {
            // sendAlertEmail is written under email_alerted and sendAlertSMS under sms_alerted, so
            // here the serial name and the property name do not match.
            output.encodeNullableSerializableElement(desc, 22, BooleanIntCodec, value.sendAlertEmail)
        }
        if (output.shouldEncodeElementDefault(desc, 23) || value.sendReminderEmail != null) {
            output.encodeNullableSerializableElement(desc, 23, BooleanIntCodec, value.sendReminderEmail)
        }
        if (output.shouldEncodeElementDefault(desc, 24) || value.sendAlertSMS != null) {
            output.encodeNullableSerializableElement(desc, 24, BooleanIntCodec, value.sendAlertSMS)
        }
        if (output.shouldEncodeElementDefault(desc, 25) || value.sendReminderSMS != null) {
            output.encodeNullableSerializableElement(desc, 25, BooleanIntCodec, value.sendReminderSMS)
        }
        // User.childSerializers[26] is cast to KSerializer<Any> so that it accepts
        // value.organisations. deserialize reads this element back with the same serializer and
        // casts the result to List<*>.
        if (output.shouldEncodeElementDefault(desc, 26)
            || value.organisations != null
        ) {
            output.encodeNullableSerializableElement(
                desc,
                26,
                User.childSerializers[26] as KSerializer<Any>,
                value.organisations
            )
        }
        // createdAt and lastLogin are written through UtcDateCodec, and a null date is skipped
        // like any other null.
        if (output.shouldEncodeElementDefault(desc, 27) || value.createdAt != null) {
            output.encodeNullableSerializableElement(desc, 27, UtcDateCodec, value.createdAt)
        }
        if (output.shouldEncodeElementDefault(desc, 28) || value.lastLogin != null) {
            output.encodeNullableSerializableElement(desc, 28, UtcDateCodec, value.lastLogin)
        }
        // newsletterSubscribed is non-null and defaults to false, so false is left out unless
        // defaults are requested. When it is written, it goes through BooleanIntCodec with the
        // non-nullable encodeSerializableElement.
        if (output.shouldEncodeElementDefault(desc, 29) || value.newsletterSubscribed) {
            output.encodeSerializableElement(
                desc,
                29,
                BooleanIntCodec,
                value.newsletterSubscribed
            )
        }
        // hasFCMToken uses the format's plain boolean element, and only true is written by
        // default.
        if (output.shouldEncodeElementDefault(desc, 30) || value.hasFCMToken) {
            output.encodeBooleanElement(desc, 30, value.hasFCMToken)
        }
        // locationProvider is left out when it is FUSED, and any other provider is written with
        // the serializer from User.childSerializers[31].
        if (output.shouldEncodeElementDefault(desc, 31)
            || value.locationProvider != LocationProvider.FUSED
        ) {
            output.encodeSerializableElement(
                desc,
                31,
                User.childSerializers[31] as KSerializer<LocationProvider>,
                value.locationProvider
            )
        }
        // shouldTrackEvents, like hasFCMToken, is written only when true unless defaults are
        // requested.
        if (output.shouldEncodeElementDefault(desc, 32) || value.shouldTrackEvents) {
            output.encodeBooleanElement(desc, 32, value.shouldTrackEvents)
        }
        if (output.shouldEncodeElementDefault(desc, 33) || value.region != null) {
            // region and analyticsId close the structure with the same null-skip rule as the first
            // elements.
            output.encodeNullableSerializableElement(desc, 33, String.serializer(), value.region)
        }
        if (output.shouldEncodeElementDefault(desc, 34) || value.analyticsId != null) {
            output.encodeNullableSerializableElement(desc, 34, String.serializer(), value.analyticsId)
        }
        // endStructure closes the beginStructure call above, after all 35 indices have been
        // considered.
        output.endStructure(desc)
    }

    /**
     * Reads elements until decodeElementIndex returns -1, storing each one in a local and setting
     * its presence bit, then builds User from the two masks and the locals.
     */
    override fun deserialize(decoder: Decoder): User {
        val desc: SerialDescriptor = this.descriptor
        val input = decoder.beginStructure(desc)
        // Presence bits: seen0 covers elements 0..31, seen1 covers elements 32..34
        var seen0 = 0
        var seen1 = 0
        // Locals start at null, or at false for the three non-null Booleans, and keep that value
        // when their element never arrives.
        var id: UserId? = null
        var email: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var country: String? = null
        var timezone: String? = null
        var phoneNumber: String? = null
        var yearOfBirth: Int? = null
        var gender: String? = null
        var accessPin: String? = null
        var duressPin: String? = null
        var address: String? = null
        var alternatePhone: String? = null
        var carrier: String? = null
        var vBttnSerialNumber: String? = null
        var defaultReminderTime: Int? = null
        var smsCredit: Int? = null
        var organisationId: Int? = null
        var invitation: Boolean? = null
        var password: String? = null
        var sendStartEmail: Boolean? = null
        var sendEndEmail: Boolean? = null
        var sendAlertEmail: Boolean? = null
        var sendReminderEmail: Boolean? = null
        var sendAlertSMS: Boolean? = null
        var sendReminderSMS: Boolean? = null
        var organisations: List<*>? = null
        var createdAt: Date? = null
        var lastLogin: Date? = null
        var newsletterSubscribed = false
        var hasFCMToken = false
        // locationProvider starts as null here, not FUSED, and stays null if android_gps_provider
        // is absent; in that case bit 31 of seen0 stays clear.
        var locationProvider: LocationProvider? = null
        var shouldTrackEvents = false
        var region: String? = null
        var analyticsId: String? = null

        while (true) {
            // Indices can come in any order. If an index comes twice, the later decode result is
            // stored and the same bit is simply set again.
            val index = input.decodeElementIndex(desc)
            when (index) {
                0 -> {
                    // Index n sets bit 1 shl n in seen0: id at index 0 sets 1, country at index 4
                    // sets 16, and organisations at index 26 sets 67108864.
                    seen0 = seen0 or 1
                    // The current id is passed as the previous value, so the decoder can see what
                    // was already read for this index.
                    id = input.decodeNullableSerializableElement(desc, 0, UserIdSerializer, id)
                }

                1 -> {
                    seen0 = seen0 or 2
                    email = input.decodeNullableSerializableElement(desc, 1, String.serializer(), email)
                }

                2 -> {
                    seen0 = seen0 or 4
                    firstName = input.decodeNullableSerializableElement(desc, 2, String.serializer(), firstName)
                }

                3 -> {
                    seen0 = seen0 or 8
                    lastName = input.decodeNullableSerializableElement(desc, 3, String.serializer(), lastName)
                }

                4 -> {
                    seen0 = seen0 or 16
                    country = input.decodeNullableSerializableElement(desc, 4, String.serializer(), country)
                }

                5 -> {
                    seen0 = seen0 or 32
                    timezone = input.decodeNullableSerializableElement(desc, 5, String.serializer(), timezone)
                }

                6 -> {
                    seen0 = seen0 or 64
                    phoneNumber = input.decodeNullableSerializableElement(desc, 6, String.serializer(), phoneNumber)
                }

                7 -> {
                    seen0 = seen0 or 128
                    yearOfBirth = input.decodeNullableSerializableElement(desc, 7, Int.serializer(), yearOfBirth)
                }

                8 -> {
                    seen0 = seen0 or 256
                    gender = input.decodeNullableSerializableElement(desc, 8, String.serializer(), gender)
                }

                9 -> {
                    seen0 = seen0 or 512
                    accessPin = input.decodeNullableSerializableElement(desc, 9, String.serializer(), accessPin)
                }

                10 -> {
                    seen0 = seen0 or 1024
                    duressPin = input.decodeNullableSerializableElement(desc, 10, String.serializer(), duressPin)
                }

                11 -> {
                    seen0 = seen0 or 2048
                    address = input.decodeNullableSerializableElement(desc, 11, String.serializer(), address)
                }

                12 -> {
                    seen0 = seen0 or 4096
                    alternatePhone = input.decodeNullableSerializableElement(desc, 12, String.serializer(), alternatePhone)
                }

                13 -> {
                    seen0 = seen0 or 8192
                    carrier = input.decodeNullableSerializableElement(desc, 13, String.serializer(), carrier)
                }

                14 -> {
                    seen0 = seen0 or 16384
                    vBttnSerialNumber = input.decodeNullableSerializableElement(desc, 14, String.serializer(), vBttnSerialNumber)
                }

                15 -> {
                    seen0 = seen0 or 32768
                    defaultReminderTime = input.decodeNullableSerializableElement(desc, 15, Int.serializer(), defaultReminderTime)
                }

                16 -> {
                    seen0 = seen0 or 65536
                    smsCredit = input.decodeNullableSerializableElement(desc, 16, Int.serializer(), smsCredit)
                }

                17 -> {
                    seen0 = seen0 or 131072
                    organisationId = input.decodeNullableSerializableElement(desc, 17, Int.serializer(), organisationId)
                }

                18 -> {
                    seen0 = seen0 or 262144
                    // invitation and the flags that follow it are read through BooleanIntCodec,
                    // matching how serialize wrote them.
                    invitation = input.decodeNullableSerializableElement(desc, 18, BooleanIntCodec, invitation)
                }

                19 -> {
                    seen0 = seen0 or 524288
                    password = input.decodeNullableSerializableElement(desc, 19, String.serializer(), password)
                }

                20 -> {
                    seen0 = seen0 or 1048576
                    sendStartEmail = input.decodeNullableSerializableElement(desc, 20, BooleanIntCodec, sendStartEmail)
                }

                21 -> {
                    seen0 = seen0 or 2097152
                    sendEndEmail = input.decodeNullableSerializableElement(desc, 21, BooleanIntCodec, sendEndEmail)
                }

                22 -> {
                    seen0 = seen0 or 4194304
                    sendAlertEmail = input.decodeNullableSerializableElement(desc, 22, BooleanIntCodec, sendAlertEmail)
                }

                23 -> {
                    seen0 = seen0 or 8388608
                    sendReminderEmail = input.decodeNullableSerializableElement(desc, 23, BooleanIntCodec, sendReminderEmail)
                }

                24 -> {
                    seen0 = seen0 or 16777216
                    sendAlertSMS = input.decodeNullableSerializableElement(desc, 24, BooleanIntCodec, sendAlertSMS)
                }

                25 -> {
                    seen0 = seen0 or 33554432
                    sendReminderSMS = input.decodeNullableSerializableElement(desc, 25, BooleanIntCodec, sendReminderSMS)
                }

                26 -> {
                    seen0 = seen0 or 67108864
                    // The stored serializer is cast to KSerializer<Any> to decode, and its result
                    // is cast to List<*>?, so that serializer has to produce a list or null.
                    organisations = input.decodeNullableSerializableElement(desc, 26, User.childSerializers[26] as KSerializer<Any>, organisations) as List<*>?
                }

                27 -> {
                    seen0 = seen0 or 134217728
                    // Dates come back through UtcDateCodec, the codec serialize used for the same
                    // indices.
                    createdAt = input.decodeNullableSerializableElement(desc, 27, UtcDateCodec, createdAt)
                }

                28 -> {
                    seen0 = seen0 or 268435456
                    lastLogin = input.decodeNullableSerializableElement(desc, 28, UtcDateCodec, lastLogin)
                }

                29 -> {
                    seen0 = seen0 or 536870912
                    // The non-nullable decode is used here because newsletterSubscribed is a plain
                    // Boolean that starts at false.
                    newsletterSubscribed = input.decodeSerializableElement(desc, 29, BooleanIntCodec, newsletterSubscribed)
                }

                30 -> {
                    seen0 = seen0 or 1073741824
                    // Like in serialize, hasFCMToken and shouldTrackEvents use the format's own
                    // boolean rather than BooleanIntCodec.
                    hasFCMToken = input.decodeBooleanElement(desc, 30)
                }

                31 -> {
                    // Bit 31 is the sign bit of Int, so 1 shl 31 is written as -2147483648
                    // (Int.MIN_VALUE). seen0 then becomes negative, which is still a valid mask.
                    seen0 = seen0 or -2147483648
                    locationProvider = input.decodeSerializableElement(
                        desc,
                        31,
                        User.childSerializers[31] as KSerializer<LocationProvider>,
                        locationProvider
                    )
                }

                32 -> {
                    // seen0 is full after index 31, so seen1 starts again at bit 0: index 32 sets
                    // 1, index 33 sets 2 and index 34 sets 4.
                    seen1 = seen1 or 1
                    shouldTrackEvents = input.decodeBooleanElement(desc, 32)
                }

                33 -> {
                    seen1 = seen1 or 2
                    region = input.decodeNullableSerializableElement(desc, 33, String.serializer(), region)
                }

                34 -> {
                    seen1 = seen1 or 4
                    // analyticsId is the last index the loop accepts. An index of 35 or more, or
                    // any other value besides -1, throws UnknownFieldException.
                    analyticsId = input.decodeNullableSerializableElement(desc, 34, String.serializer(), analyticsId)
                }

                -1 -> break

                else -> throw UnknownFieldException(index)
            }
        }

        // endStructure is reached only after -1, because an UnknownFieldException from the else
        // branch leaves the loop before it.
        input.endStructure(desc)
        // The two masks come first, then the 35 values in index order. For example, input holding
        // only id and user_region gives seen0 = 1 and seen1 = 2.
        return User(
            seen0,
            seen1,
            id,
            email,
            firstName,
            lastName,
            country,
            timezone,
            phoneNumber,
            yearOfBirth,
            gender,
            accessPin,
            duressPin,
            address,
            alternatePhone,
            carrier,
            vBttnSerialNumber,
            defaultReminderTime,
            smsCredit,
            organisationId,
            invitation,
            password,
            sendStartEmail,
            sendEndEmail,
            sendAlertEmail,
            sendReminderEmail,
            sendAlertSMS,
            sendReminderSMS,
            organisations,
            createdAt,
            lastLogin,
            newsletterSubscribed,
            hasFCMToken,
            locationProvider,
            shouldTrackEvents,
            region,
            analyticsId
        )
    }
}
