/*
 * Encodes and decodes UserPreferences by hand under the kotlinx GeneratedSerializer contract, for
 * sixteen optional elements covering organisation details, last selections, warning thresholds and
 * device toggles. The descriptor's element order is the index shared by childSerializers,
 * deserialize, serialize and the presence bit mask, so any change to the element list has to be
 * made in all of them at once. deserialize fills one local per element, starting from false, zero
 * or null, and sets one mask bit for each element it reads. It then passes the mask and the values
 * to the UserPreferences constructor. serialize skips each element that still equals its default,
 * unless the format asks for defaults.
 */
package app.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object UserPreferencesSerializer : GeneratedSerializer<UserPreferences> {

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    /**
     * All sixteen elements are optional. The camelCase names are the wire keys, and their
     * positions 0 to 15 are the indexes used by every method below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.belvitra.core.data.models.UserPreferences",
        generatedSerializer = UserPreferencesSerializer,
        elementsCount = 16
    ).apply {
        addElement("orgCode", isOptional = true)
        addElement("organisation", isOptional = true)
        addElement("alertsMuted", isOptional = true)
        addElement("lastCheckedAppVersion", isOptional = true)
        addElement("lastSelectedVehicle", isOptional = true)
        addElement("lastSelectedGPSDevice", isOptional = true)
        addElement("phoneMotion", isOptional = true)
        addElement("panicButton", isOptional = true)
        addElement("gpsAccuracyWarningEnabled", isOptional = true)
        addElement("gpsAccuracyWarningMeters", isOptional = true)
        addElement("lostCoverageWarningEnabled", isOptional = true)
        addElement("lostCoverageWarningMinutes", isOptional = true)
        addElement("gpsTrackingFrequencyCache", isOptional = true)
        addElement("locationProvider", isOptional = true)
        addElement("autoConnectFlic", isOptional = true)
        addElement("alertConnectivityFlic", isOptional = true)
    }

    /**
     * Primitive elements use the built-in serializers, and nested objects use their own serializer
     * objects. Organisation, vehicle and GPS device are wrapped as nullable, while phone motion
     * and panic button are not. Entries 12 and 13 come from UserPreferences.childSerializers, with
     * entry 13 made nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable,
            OrganisationSerializer.nullable,
            Boolean.serializer(),
            Long.serializer(),
            VehicleSerializer.nullable,
            GpsDeviceSerializer.nullable,
            PhoneMotionSerializer,
            PanicButtonSerializer,
            Boolean.serializer(),
            Int.serializer(),
            Boolean.serializer(),
            Int.serializer(),
            UserPreferences.childSerializers[12],
            (UserPreferences.childSerializers[13] as KSerializer<Any>).nullable,
            Boolean.serializer(),
            Boolean.serializer(),
        )
    }

    override fun deserialize(decoder: Decoder): UserPreferences {
        // The descriptor is held in a local so every decode call below uses the same instance.
        val serialDescriptor: SerialDescriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        val childSerializers = UserPreferences.childSerializers
        // Bit mask of the elements read from the input
        var seenMask = 0
        var orgCode: String? = null
        var organisation: Organisation? = null
        // Primitive locals start at false or 0. Only the mask shows whether such an element was
        // present, because a decoded false or 0 looks the same as the starting value.
        var alertsMuted = false
        var lastCheckedAppVersion: Long = 0
        var lastSelectedVehicle: Vehicle? = null
        var lastSelectedGPSDevice: GpsDevice? = null
        var phoneMotion: PhoneMotionSettings? = null
        var panicButton: PanicButtonSettings? = null
        var gpsAccuracyWarningEnabled = false
        var gpsAccuracyWarningMeters = 0
        var lostCoverageWarningEnabled = false
        var lostCoverageWarningMinutes = 0
        var gpsTrackingFrequencyCache: Map<String, List<String>>? = null
        var locationProvider: LocationProvider? = null
        var autoConnectFlic = false
        var alertConnectivityFlic = false
        var isDecoding = true
        while (isDecoding) {
            // -1 (DECODE_DONE) ends the loop. Any index above 15 raises UnknownFieldException
            // instead of being skipped.
            val idx = compositeDecoder.decodeElementIndex(serialDescriptor)
            when (idx) {
                -1 -> isDecoding = false
                0 -> {
                    // Serializable elements pass the current local as the previous value.
                    // Primitive elements below use typed calls that take no previous value.
                    orgCode = compositeDecoder.decodeNullableSerializableElement(
                        serialDescriptor, 0,
                        String.serializer(), orgCode
                    )
                    seenMask = seenMask or 0x1
                }
                1 -> {
                    organisation = compositeDecoder.decodeNullableSerializableElement(
                        serialDescriptor, 1,
                        OrganisationSerializer, organisation)
                    seenMask = seenMask or 0x2
                }
                2 -> {
                    // Booleans, Ints and the Long are read with the typed decode calls that match
                    // their built-in entries in childSerializers.
                    alertsMuted = compositeDecoder.decodeBooleanElement(serialDescriptor, 2)
                    seenMask = seenMask or 0x4
                }
                3 -> {
                    lastCheckedAppVersion = compositeDecoder.decodeLongElement(serialDescriptor, 3)
                    seenMask = seenMask or 0x8
                }
                4 -> {
                    lastSelectedVehicle = compositeDecoder.decodeNullableSerializableElement(
                        serialDescriptor, 4,
                        VehicleSerializer, lastSelectedVehicle)
                    seenMask = seenMask or 0x10
                }
                5 -> {
                    lastSelectedGPSDevice = compositeDecoder.decodeNullableSerializableElement(
                        serialDescriptor, 5,
                        GpsDeviceSerializer, lastSelectedGPSDevice)
                    seenMask = seenMask or 0x20
                }
                6 -> {
                    // phoneMotion and panicButton go through decodeSerializableElement rather than
                    // the nullable variant, matching their unwrapped entries in childSerializers.
                    phoneMotion = compositeDecoder.decodeSerializableElement(
                        serialDescriptor, 6,
                        PhoneMotionSerializer, phoneMotion)
                    seenMask = seenMask or 0x40
                }
                7 -> {
                    panicButton = compositeDecoder.decodeSerializableElement(
                        serialDescriptor, 7,
                        PanicButtonSerializer, panicButton)
                    seenMask = seenMask or 0x80
                }
                8 -> {
                    gpsAccuracyWarningEnabled = compositeDecoder.decodeBooleanElement(serialDescriptor, 8)
                    // Each mask bit follows the index: element 8 sets 0x100, which is 1 shl 8. If
                    // only alertsMuted (2) and gpsAccuracyWarningMeters (9) appear, the mask is
                    // 0x4 or 0x200, giving 0x204.
                    seenMask = seenMask or 0x100
                }
                9 -> {
                    gpsAccuracyWarningMeters = compositeDecoder.decodeIntElement(serialDescriptor, 9)
                    seenMask = seenMask or 0x200
                }
                10 -> {
                    lostCoverageWarningEnabled = compositeDecoder.decodeBooleanElement(serialDescriptor, 10)
                    seenMask = seenMask or 0x400
                }
                11 -> {
                    lostCoverageWarningMinutes = compositeDecoder.decodeIntElement(serialDescriptor, 11)
                    seenMask = seenMask or 0x800
                }
                12 -> {
                    // Entries 12 and 13 come from the star-projected childSerializers array, so
                    // their results are cast back to the local's type.
                    gpsTrackingFrequencyCache = compositeDecoder.decodeSerializableElement(
                        serialDescriptor, 12,
                        childSerializers[12], gpsTrackingFrequencyCache) as Map<String, List<String>>?
                    seenMask = seenMask or 0x1000
                }
                13 -> {
                    locationProvider = compositeDecoder.decodeNullableSerializableElement(
                        serialDescriptor, 13,
                        childSerializers[13], locationProvider) as LocationProvider?
                    seenMask = seenMask or 0x2000
                }
                14 -> {
                    autoConnectFlic = compositeDecoder.decodeBooleanElement(serialDescriptor, 14)
                    seenMask = seenMask or 0x4000
                }
                15 -> {
                    alertConnectivityFlic = compositeDecoder.decodeBooleanElement(serialDescriptor, 15)
                    // Element 15 sets 0x8000, the highest bit in use, so all sixteen flags fit in
                    // an Int.
                    seenMask = seenMask or 0x8000
                }
                else -> throw UnknownFieldException(idx)
            }
        }
        compositeDecoder.endStructure(serialDescriptor)
        // The constructor call is positional: the mask comes first, then the sixteen values in
        // descriptor order. Reordering either the arguments or the descriptor shifts values into
        // the wrong properties.
        return UserPreferences(
            seenMask, orgCode, organisation, alertsMuted,
            lastCheckedAppVersion, lastSelectedVehicle, lastSelectedGPSDevice,
            phoneMotion, panicButton, gpsAccuracyWarningEnabled, gpsAccuracyWarningMeters,
            lostCoverageWarningEnabled, lostCoverageWarningMinutes, gpsTrackingFrequencyCache,
            locationProvider, autoConnectFlic, alertConnectivityFlic,
        )
    }

    override fun serialize(encoder: Encoder, value: UserPreferences) {
        val serialDescriptor: SerialDescriptor = descriptor
        val serialArray = UserPreferences.childSerializers
        val compositeEncoder = encoder.beginStructure(serialDescriptor)
        // Each element is written if shouldEncodeElementDefault allows that index, or if its value
        // differs from the default compared in that condition. With defaults off, an unchanged
        // preferences object encodes as an empty structure.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || value.orgCode != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, String.serializer(), value.orgCode)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || value.organisation != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1,
                OrganisationSerializer, value.organisation)
        }
        // The Boolean toggles default to false in these checks, so they are written only when
        // true.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || value.alertsMuted) {
            compositeEncoder.encodeBooleanElement(serialDescriptor, 2, value.alertsMuted)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || value.lastCheckedAppVersion != 0L) {
            compositeEncoder.encodeLongElement(serialDescriptor, 3, value.lastCheckedAppVersion)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || value.lastSelectedVehicle != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4,
                VehicleSerializer, value.lastSelectedVehicle)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 5) || value.lastSelectedGPSDevice != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 5,
                GpsDeviceSerializer, value.lastSelectedGPSDevice)
        }
        // phoneMotion and panicButton are compared with freshly built PhoneMotionSettings() and
        // PanicButtonSettings() instances, so the skip depends on those classes' equals.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 6) || value.phoneMotion != PhoneMotionSettings()) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 6,
                PhoneMotionSerializer, value.phoneMotion)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 7) || value.panicButton != PanicButtonSettings()) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 7,
                PanicButtonSerializer, value.panicButton)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 8) || value.gpsAccuracyWarningEnabled) {
            compositeEncoder.encodeBooleanElement(serialDescriptor, 8, value.gpsAccuracyWarningEnabled)
        }
        // The two thresholds have non-zero defaults in these checks. Meters is omitted only at 100
        // and minutes only at 30: a value of 50 meters is written, while 100 is not.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 9) || value.gpsAccuracyWarningMeters != 100) {
            compositeEncoder.encodeIntElement(serialDescriptor, 9, value.gpsAccuracyWarningMeters)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 10) || value.lostCoverageWarningEnabled) {
            compositeEncoder.encodeBooleanElement(serialDescriptor, 10, value.lostCoverageWarningEnabled)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 11) || value.lostCoverageWarningMinutes != 30) {
            compositeEncoder.encodeIntElement(serialDescriptor, 11, value.lostCoverageWarningMinutes)
        }
        // The frequency cache is omitted when it equals an empty map. Map equality compares
        // entries, so any empty map matches.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 12) || value.gpsTrackingFrequencyCache != emptyMap<Any?, Any?>()) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 12,
                serialArray[12] as KSerializer<Any?>, value.gpsTrackingFrequencyCache)
        }
        // locationProvider is written as nullable through entry 13, which deserialize also reads
        // as nullable.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 13) || value.locationProvider != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 13, serialArray[13] as KSerializer<Any>,
                value.locationProvider)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 14) || value.autoConnectFlic) {
            compositeEncoder.encodeBooleanElement(serialDescriptor, 14, value.autoConnectFlic)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 15) || value.alertConnectivityFlic) {
            compositeEncoder.encodeBooleanElement(serialDescriptor, 15, value.alertConnectivityFlic)
        }
        // Closes the object after the last conditional element.
        compositeEncoder.endStructure(serialDescriptor)
    }
}
