// PluginGeneratedSerialDescriptor is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.data.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Maps Features to thirteen flags, every one declared optional. Eleven are plain Booleans
 * defaulting to false. gps_devices and vehicles are nullable Booleans defaulting to null.
 */
object OrganisationFeaturesSerializer : GeneratedSerializer<Features> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belvitra.core.data.models.Organisation.Features", OrganisationFeaturesSerializer, 13).apply {
            // Each element's position here is its index in serialize, childSerializers and the
            // deserialize branches. Adding or moving a flag means updating all four in step, plus
            // the constructor call at the end.
            addElement("barcode_scan", true)
            addElement("adjustable_gps_tracking_frequency", true)
            addElement("shared_mobile_devices", true)
            addElement("photo_checkin", true)
            addElement("risk_assessment_features", true)
            addElement("sites", true)
            addElement("quick_panic", true)
            addElement("gps_devices", true)
            addElement("vehicles", true)
            addElement("waypoints", true)
            addElement("flight_tracking", true)
            addElement("scheduling", true)
            addElement("time_and_mileage", true)
        }

    /**
     * Every flag follows one rule: it is written when the format requests defaults or when the
     * value differs from its default. As a result, false Booleans and null nullable flags are
     * normally left out of the output.
     */
    override fun serialize(encoder: Encoder, value: Features) {
        val compositeOutput = encoder.beginStructure(descriptor)
        // For example, with barcodeScan false and default encoding off, nothing is emitted for
        // barcode_scan, and a reader falls back to false.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || value.barcodeScan) compositeOutput.encodeBooleanElement(
            descriptor,
            0, value.barcodeScan
        )
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || value.adjustableGPSTrackingFrequency) compositeOutput.encodeBooleanElement(
            descriptor,
            1, value.adjustableGPSTrackingFrequency
        )
        if (compositeOutput.shouldEncodeElementDefault(
                descriptor,
                2
            ) || value.sharedMobileDevices
        ) compositeOutput.encodeBooleanElement(descriptor, 2, value.sharedMobileDevices)
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 3) || value.photoCheckIn) compositeOutput.encodeBooleanElement(
            descriptor,
            3, value.photoCheckIn
        )
        if (compositeOutput.shouldEncodeElementDefault(
                descriptor,
                4
            ) || value.riskAssessmentFeatures
        ) compositeOutput.encodeBooleanElement(descriptor, 4, value.riskAssessmentFeatures)
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 5) || value.sites) compositeOutput.encodeBooleanElement(
            descriptor,
            5, value.sites
        )
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 6) || value.quickPanic) compositeOutput.encodeBooleanElement(
            descriptor,
            6, value.quickPanic
        )
        // gps_devices is skipped when null. Otherwise it is written through
        // encodeNullableSerializableElement with the Boolean serializer, so a non-null true or
        // false is always written.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 7) || value.gpsDevices != null) compositeOutput.encodeNullableSerializableElement(
            descriptor,
            7, Boolean.serializer(), value.gpsDevices
        )
        // vehicles uses the same nullable handling, so both absent input and an explicit null read
        // back as null.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 8) || value.vehicles != null) compositeOutput.encodeNullableSerializableElement(
            descriptor,
            8, Boolean.serializer(), value.vehicles
        )
        // From waypoints onward the flags are plain Booleans again, with the same skip-when-false
        // rule.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 9) || value.waypoints) compositeOutput.encodeBooleanElement(
            descriptor,
            9, value.waypoints
        )
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 10) || value.flightTracking) compositeOutput.encodeBooleanElement(
            descriptor,
            10, value.flightTracking
        )
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 11) || value.scheduling) compositeOutput.encodeBooleanElement(
            descriptor,
            11, value.scheduling
        )
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 12) || value.timeAndMileage) compositeOutput.encodeBooleanElement(
            descriptor,
            12, value.timeAndMileage
        )
        compositeOutput.endStructure(descriptor)
    }

    /**
     * Entries 7 and 8 are nullable Boolean serializers, matching the nullable gps_devices and
     * vehicles. Every other entry is a plain Boolean serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Boolean.serializer(), Boolean.serializer(), Boolean.serializer(), Boolean.serializer(),
            Boolean.serializer(), Boolean.serializer(), Boolean.serializer(), Boolean.serializer().nullable,
            Boolean.serializer().nullable, Boolean.serializer(), Boolean.serializer(), Boolean.serializer(), Boolean.serializer()
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    /**
     * Every flag starts at its default and only the flags the decoder reports are overwritten. Any
     * missing key therefore keeps false, or null for the two nullable flags.
     */
    override fun deserialize(decoder: Decoder): Features {
        val dec = decoder.beginStructure(descriptor)
        var flag = true
        // One bit per element index, from 0x1 for barcode_scan up to 0x1000 for time_and_mileage.
        // For example, seeing only sites and vehicles gives 0x20 | 0x100 = 0x120.
        var index = 0
        var barcodeScan = false
        var adjustableGpsTrackingFrequency = false
        var sharedMobileDevices = false
        var photoCheckIn = false
        var riskAssessmentFeatures = false
        var sites = false
        var quickPanic = false
        // These two start as null rather than false, so null, false and true remain three distinct
        // outcomes after a round trip.
        var gpsDevices: Boolean? = null
        var vehicles: Boolean? = null
        var waypoints = false
        var flightTracking = false
        var scheduling = false
        var timeAndMileage = false
        while (flag) {
            // The loop ends when decodeElementIndex returns -1. Any index outside 0 to 12 raises
            // UnknownFieldException.
            when (val element = dec.decodeElementIndex(descriptor)) {
                -1 -> flag = false
                0 -> {
                    barcodeScan = dec.decodeBooleanElement(descriptor, 0)
                    index = index or 0x00000001
                }
                1 -> {
                    adjustableGpsTrackingFrequency = dec.decodeBooleanElement(descriptor, 1)
                    index = index or 0x00000002
                }
                2 -> {
                    sharedMobileDevices = dec.decodeBooleanElement(descriptor, 2)
                    index = index or 0x00000004
                }
                3 -> {
                    photoCheckIn = dec.decodeBooleanElement(descriptor, 3)
                    index = index or 0x00000008
                }
                4 -> {
                    riskAssessmentFeatures = dec.decodeBooleanElement(descriptor, 4)
                    index = index or 0x00000010
                }
                5 -> {
                    sites = dec.decodeBooleanElement(descriptor, 5)
                    index = index or 0x00000020
                }
                6 -> {
                    quickPanic = dec.decodeBooleanElement(descriptor, 6)
                    index = index or 0x00000040
                }
                7 -> {
                    // The previous value is passed in, and the decoded result may itself be null.
                    gpsDevices =
                        dec.decodeNullableSerializableElement(descriptor, 7, Boolean.serializer(), gpsDevices)
                    index = index or 0x00000080
                }
                8 -> {
                    vehicles =
                        dec.decodeNullableSerializableElement(descriptor, 8, Boolean.serializer(), vehicles)
                    index = index or 0x00000100
                }
                9 -> {
                    waypoints = dec.decodeBooleanElement(descriptor, 9)
                    index = index or 0x00000200
                }
                10 -> {
                    flightTracking = dec.decodeBooleanElement(descriptor, 10)
                    index = index or 0x00000400
                }
                11 -> {
                    scheduling = dec.decodeBooleanElement(descriptor, 11)
                    index = index or 0x00000800
                }
                12 -> {
                    timeAndMileage = dec.decodeBooleanElement(descriptor, 12)
                    index = index or 0x00001000
                }
                else -> throw UnknownFieldException(element)
            }
        }
        // No missing-field check follows, because every element is optional and has a default.
        dec.endStructure(descriptor)
        // Values are passed positionally in element-index order, so they must stay aligned with
        // the parameter order of the Features constructor.
        return Features(
            barcodeScan,
            adjustableGpsTrackingFrequency,
            sharedMobileDevices,
            photoCheckIn,
            riskAssessmentFeatures,
            sites,
            quickPanic,
            gpsDevices,
            vehicles,
            waypoints,
            flightTracking,
            scheduling,
            timeAndMileage
        )
    }
}
