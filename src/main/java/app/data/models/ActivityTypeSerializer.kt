/*
 * Converts ActivityType objects to and from any kotlinx.serialization format through a
 * hand-written serializer with 27 optional elements. The descriptor, childSerializers, the seen
 * bits in deserialize and the element indices in serialize all follow one index order, so moving
 * an element means changing it in every one of them. deserialize reads elements in whatever order
 * the decoder yields them, records each one in a bit mask, and passes the mask and the values to
 * an ActivityType constructor. serialize writes an element only when the format asks for defaults
 * or when the value differs from the default its condition tests.
 */
package app.data.models

import app.codec.BooleanIntCodec
import app.codec.DurationCodec
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * The opt-ins cover GeneratedSerializer, which is internal API, and the experimental element calls
 * used below, such as shouldEncodeElementDefault and decodeNullableSerializableElement.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object ActivityTypeSerializer : GeneratedSerializer<ActivityType> {
    /**
     * Every element is optional, so a decoder accepts input with any subset of these keys. The
     * serial names are the wire keys: for example, the name property travels under the key type,
     * and isQuickStart under is_quick_start.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.belvitra.core.data.models.Activity.Type") {
            // Takes each element's descriptor from childSerializers, so element k here and entry k
            // there must describe the same field.
            val children = childSerializers()
            element("id", children[0].descriptor, isOptional = true)
            element("type", children[1].descriptor, isOptional = true)
            element("activity_type_category_id", children[2].descriptor, isOptional = true)
            element("suggestion", children[3].descriptor, isOptional = true)
            element("organisation_id", children[4].descriptor, isOptional = true)
            element("duration", children[5].descriptor, isOptional = true)
            element("prefered_time_type", children[6].descriptor, isOptional = true)
            element("requires_approval", children[7].descriptor, isOptional = true)
            element("checkin_note_required", children[8].descriptor, isOptional = true)
            element("checkin_note_prompt_text", children[9].descriptor, isOptional = true)
            element("risk_assessment", children[10].descriptor, isOptional = true)
            element("planned_risk_assessment", children[11].descriptor, isOptional = true)
            element("prefered_time_target", children[12].descriptor, isOptional = true)
            element("prefered_time_subtype", children[13].descriptor, isOptional = true)
            element("show_coverage", children[14].descriptor, isOptional = true)
            element("show_notes", children[15].descriptor, isOptional = true)
            element("show_reference", children[16].descriptor, isOptional = true)
            element("show_destination", children[17].descriptor, isOptional = true)
            element("editable_timer", children[18].descriptor, isOptional = true)
            element("editable_gps_frequency", children[19].descriptor, isOptional = true)
            element("default_gps_frequency_seconds", children[20].descriptor, isOptional = true)
            element("user_motion_monitoring", children[21].descriptor, isOptional = true)
            element("default_motion_enabled", children[22].descriptor, isOptional = true)
            element("default_motion_auto_enable", children[23].descriptor, isOptional = true)
            element("default_motion_warning_seconds", children[24].descriptor, isOptional = true)
            element("default_motion_alert_seconds", children[25].descriptor, isOptional = true)
            element("is_quick_start", children[26].descriptor, isOptional = true)
        }

    /**
     * Returns one serializer per element, in index order. The nullable wrappers mark which
     * elements may hold null, while entries 13 to 26 except 16 are non-null, matching the non-null
     * decode and encode calls used for them.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // Reuses the serializer that ActivityType keeps for element 6; the cast only restores the
        // type that Array<KSerializer<*>> erases, and the result is then wrapped as nullable like
        // its neighbours.
        @Suppress("UNCHECKED_CAST")
        val child6 = ActivityType.childSerializers[6] as KSerializer<PreferredTimeType>
        // Element 13 is used unwrapped, so it carries no nullable marker; deserialize and
        // serialize use the non-null element calls for it to match.
        val child13 = ActivityType.childSerializers[13]
        return arrayOf(
            NullableLongIdSerializer.nullable,
            String.serializer().nullable,
            Int.serializer().nullable,
            String.serializer().nullable,
            Int.serializer().nullable,
            Long.serializer().nullable,
            child6.nullable,
            BooleanIntCodec.nullable,
            BooleanIntCodec.nullable,
            String.serializer().nullable,
            RiskAssessmentSerializer.nullable,
            RiskAssessmentSerializer.nullable,
            DurationCodec.nullable,
            child13,
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer().nullable,
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Int.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Int.serializer(),
            Int.serializer(),
            Boolean.serializer()
        )
    }

    /**
     * Asks the decoder for the next element index until DECODE_DONE, stores each value in a local
     * and sets bit 1 shl index in seen. The locals and the mask then go to the ActivityType
     * constructor.
     */
    override fun deserialize(decoder: Decoder): ActivityType {
        val desc = descriptor
        val c = decoder.beginStructure(desc)
        // Bit k set means element k was present in the input; for example, a payload with only id
        // and duration gives 0x1 or 0x20 = 0x21.
        var seen = 0
        var id: NullableLongId? = null
        var name: String? = null
        var activityTypeCategoryId: Int? = null
        var suggestion: String? = null
        var organisationId: Int? = null
        var duration: Long? = null
        var preferredTimeType: PreferredTimeType? = null
        var requiresApproval: Boolean? = null
        var checkInNoteRequired: Boolean? = null
        var checkInNotePromptText: String? = null
        var riskAssessment: RiskAssessment? = null
        var plannedRiskAssessment: RiskAssessment? = null
        var preferredTimeTarget: Long? = null
        var preferredTimeSubtype: PreferredTimeSubtype? = null
        // These initial values are only what the constructor receives for elements whose bit stays
        // clear in seen.
        var showCoverage = false
        var showNotes = false
        var showReference: Boolean? = null
        var showDestination = false
        var isTimerEditable = false
        var isGPSFrequencyEditable = false
        var defaultGPSFrequencySeconds = 0
        var userMotionMonitoring = false
        var defaultMotionEnabled = false
        var defaultMotionAutoEnable = false
        var defaultWarningSeconds = 0
        var defaultPanicSeconds = 0
        var isQuickStart = false
        // Uses the same element serializers that ActivityType holds, so the time-type and subtype
        // serializers match those used by childSerializers and serialize.
        val childSerializers = ActivityType.childSerializers
        @Suppress("UNCHECKED_CAST")
        val child6 = childSerializers[6] as KSerializer<PreferredTimeType>
        @Suppress("UNCHECKED_CAST")
        val child13 = childSerializers[13] as KSerializer<PreferredTimeSubtype>
        var loop = true
        while (loop) {
            // Indices arrive in input order, not 0 to 26. A repeated key decodes again and
            // overwrites the earlier value while its bit stays set, and any other index ends
            // decoding with UnknownFieldException.
            when (val i = c.decodeElementIndex(desc)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                // The current local is passed as the previous value, which the decoder may use
                // when the same key appears more than once.
                0 -> { id = c.decodeNullableSerializableElement(desc, 0, NullableLongIdSerializer, id); seen = seen or 0x1 }
                1 -> { name = c.decodeNullableSerializableElement(desc, 1, String.serializer(), name); seen = seen or 0x2 }
                2 -> { activityTypeCategoryId = c.decodeNullableSerializableElement(desc, 2, Int.serializer(), activityTypeCategoryId); seen = seen or 0x4 }
                3 -> { suggestion = c.decodeNullableSerializableElement(desc, 3, String.serializer(), suggestion); seen = seen or 0x8 }
                4 -> { organisationId = c.decodeNullableSerializableElement(desc, 4, Int.serializer(), organisationId); seen = seen or 0x10 }
                5 -> { duration = c.decodeNullableSerializableElement(desc, 5, Long.serializer(), duration); seen = seen or 0x20 }
                6 -> { preferredTimeType = c.decodeNullableSerializableElement(desc, 6, child6, preferredTimeType); seen = seen or 0x40 }
                // Elements 7 and 8 are Boolean? values decoded through BooleanIntCodec rather than
                // Boolean.serializer(), so their wire form is whatever that codec reads; serialize
                // uses the same codec.
                7 -> { requiresApproval = c.decodeNullableSerializableElement(desc, 7, BooleanIntCodec, requiresApproval); seen = seen or 0x80 }
                8 -> { checkInNoteRequired = c.decodeNullableSerializableElement(desc, 8, BooleanIntCodec, checkInNoteRequired); seen = seen or 0x100 }
                9 -> { checkInNotePromptText = c.decodeNullableSerializableElement(desc, 9, String.serializer(), checkInNotePromptText); seen = seen or 0x200 }
                10 -> { riskAssessment = c.decodeNullableSerializableElement(desc, 10, RiskAssessmentSerializer, riskAssessment); seen = seen or 0x400 }
                11 -> { plannedRiskAssessment = c.decodeNullableSerializableElement(desc, 11, RiskAssessmentSerializer, plannedRiskAssessment); seen = seen or 0x800 }
                // preferred_time_target is stored in a Long? through DurationCodec, the same codec
                // serialize uses for element 12.
                12 -> { preferredTimeTarget = c.decodeNullableSerializableElement(desc, 12, DurationCodec, preferredTimeTarget); seen = seen or 0x1000 }
                // Read with the non-null call to match the unwrapped child13, so this branch never
                // stores null itself.
                13 -> { preferredTimeSubtype = c.decodeSerializableElement(desc, 13, child13, preferredTimeSubtype); seen = seen or 0x2000 }
                14 -> { showCoverage = c.decodeBooleanElement(desc, 14); seen = seen or 0x4000 }
                15 -> { showNotes = c.decodeBooleanElement(desc, 15); seen = seen or 0x8000 }
                // Unlike the other show_ flags, show_reference is nullable and goes through
                // Boolean.serializer(), so null stays distinct from false.
                16 -> { showReference = c.decodeNullableSerializableElement(desc, 16, Boolean.serializer(), showReference); seen = seen or 0x10000 }
                17 -> { showDestination = c.decodeBooleanElement(desc, 17); seen = seen or 0x20000 }
                18 -> { isTimerEditable = c.decodeBooleanElement(desc, 18); seen = seen or 0x40000 }
                19 -> { isGPSFrequencyEditable = c.decodeBooleanElement(desc, 19); seen = seen or 0x80000 }
                20 -> { defaultGPSFrequencySeconds = c.decodeIntElement(desc, 20); seen = seen or 0x100000 }
                21 -> { userMotionMonitoring = c.decodeBooleanElement(desc, 21); seen = seen or 0x200000 }
                22 -> { defaultMotionEnabled = c.decodeBooleanElement(desc, 22); seen = seen or 0x400000 }
                23 -> { defaultMotionAutoEnable = c.decodeBooleanElement(desc, 23); seen = seen or 0x800000 }
                24 -> { defaultWarningSeconds = c.decodeIntElement(desc, 24); seen = seen or 0x1000000 }
                25 -> { defaultPanicSeconds = c.decodeIntElement(desc, 25); seen = seen or 0x2000000 }
                26 -> { isQuickStart = c.decodeBooleanElement(desc, 26); seen = seen or 0x4000000 }
                else -> throw UnknownFieldException(i)
            }
        }
        // Runs only after the decoder reports DECODE_DONE and before the object is built, so the
        // format can close the structure first.
        c.endStructure(desc)
        // The mask comes first, followed by the values in element index order; the constructor's
        // parameter order must follow the descriptor.
        return ActivityType(
            seen,
            id,
            name,
            activityTypeCategoryId,
            suggestion,
            organisationId,
            duration,
            preferredTimeType,
            requiresApproval,
            checkInNoteRequired,
            checkInNotePromptText,
            riskAssessment,
            plannedRiskAssessment,
            preferredTimeTarget,
            preferredTimeSubtype,
            showCoverage,
            showNotes,
            showReference,
            showDestination,
            isTimerEditable,
            isGPSFrequencyEditable,
            defaultGPSFrequencySeconds,
            userMotionMonitoring,
            defaultMotionEnabled,
            defaultMotionAutoEnable,
            defaultWarningSeconds,
            defaultPanicSeconds,
            isQuickStart
        )
    }

    // Fields are written only when they differ from their defaults, unless defaults are to be encoded.
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ActivityType) {
        val desc = descriptor
        val c = encoder.beginStructure(desc)
        val companion = ActivityType.Companion
        // Each check skips its element when the value equals the default implied by its condition:
        // null for nullable elements, STANDARD for 13, true for 14, 15, 17, 18 and 21, false for
        // 19, 22, 23 and 26, 120 for 20, 20 for 24, and 60 for 25.
        if (c.shouldEncodeElementDefault(desc, 0) || value.id != null) c.encodeNullableSerializableElement(desc, 0, NullableLongIdSerializer, value.id)
        if (c.shouldEncodeElementDefault(desc, 1) || value.name != null) c.encodeNullableSerializableElement(desc, 1, String.serializer(), value.name)
        if (c.shouldEncodeElementDefault(desc, 2) || value.activityTypeCategoryId != null) c.encodeNullableSerializableElement(desc, 2, Int.serializer(), value.activityTypeCategoryId)
        if (c.shouldEncodeElementDefault(desc, 3) || value.suggestion != null) c.encodeNullableSerializableElement(desc, 3, String.serializer(), value.suggestion)
        if (c.shouldEncodeElementDefault(desc, 4) || value.organisationId != null) c.encodeNullableSerializableElement(desc, 4, Int.serializer(), value.organisationId)
        if (c.shouldEncodeElementDefault(desc, 5) || value.duration != null) c.encodeNullableSerializableElement(desc, 5, Long.serializer(), value.duration)
        if (c.shouldEncodeElementDefault(desc, 6) || value.preferredTimeType != null) c.encodeNullableSerializableElement(desc, 6, ActivityType.childSerializers[6] as KSerializer<PreferredTimeType>, value.preferredTimeType)
        if (c.shouldEncodeElementDefault(desc, 7) || value.requiresApproval != null) c.encodeNullableSerializableElement(desc, 7, BooleanIntCodec, value.requiresApproval)
        if (c.shouldEncodeElementDefault(desc, 8) || value.checkInNoteRequired != null) c.encodeNullableSerializableElement(desc, 8, BooleanIntCodec, value.checkInNoteRequired)
        if (c.shouldEncodeElementDefault(desc, 9) || value.checkInNotePromptText != null) c.encodeNullableSerializableElement(desc, 9, String.serializer(), value.checkInNotePromptText)
        if (c.shouldEncodeElementDefault(desc, 10) || value.riskAssessment != null) c.encodeNullableSerializableElement(desc, 10, RiskAssessmentSerializer, value.riskAssessment)
        if (c.shouldEncodeElementDefault(desc, 11) || value.plannedRiskAssessment != null) c.encodeNullableSerializableElement(desc, 11, RiskAssessmentSerializer, value.plannedRiskAssessment)
        if (c.shouldEncodeElementDefault(desc, 12) || value.preferredTimeTarget != null) c.encodeNullableSerializableElement(desc, 12, DurationCodec, value.preferredTimeTarget)
        // Compares against the enum constant, so any subtype other than STANDARD is written; the
        // non-null call matches child13.
        if (c.shouldEncodeElementDefault(desc, 13) || value.preferredTimeSubtype != PreferredTimeSubtype.STANDARD) c.encodeSerializableElement(desc, 13, ActivityType.childSerializers[13] as KSerializer<PreferredTimeSubtype>, value.preferredTimeSubtype)
        // show_coverage is written only when false, so a true value leaves the key out entirely.
        if (c.shouldEncodeElementDefault(desc, 14) || !value.showCoverage) c.encodeBooleanElement(desc, 14, value.showCoverage)
        if (c.shouldEncodeElementDefault(desc, 15) || !value.showNotes) c.encodeBooleanElement(desc, 15, value.showNotes)
        if (c.shouldEncodeElementDefault(desc, 16) || value.showReference != null) c.encodeNullableSerializableElement(desc, 16, Boolean.serializer(), value.showReference)
        if (c.shouldEncodeElementDefault(desc, 17) || !value.showDestination) c.encodeBooleanElement(desc, 17, value.showDestination)
        if (c.shouldEncodeElementDefault(desc, 18) || !value.isTimerEditable) c.encodeBooleanElement(desc, 18, value.isTimerEditable)
        // This is the opposite test from element 18: editable_gps_frequency is written only when
        // true.
        if (c.shouldEncodeElementDefault(desc, 19) || value.isGPSFrequencyEditable) c.encodeBooleanElement(desc, 19, value.isGPSFrequencyEditable)
        // With defaults off, a value of 120 is left out, while 90 is written as
        // default_gps_frequency_seconds = 90.
        if (c.shouldEncodeElementDefault(desc, 20) || value.defaultGPSFrequencySeconds != 120) c.encodeIntElement(desc, 20, value.defaultGPSFrequencySeconds)
        if (c.shouldEncodeElementDefault(desc, 21) || !value.userMotionMonitoring) c.encodeBooleanElement(desc, 21, value.userMotionMonitoring)
        if (c.shouldEncodeElementDefault(desc, 22) || value.defaultMotionEnabled) c.encodeBooleanElement(desc, 22, value.defaultMotionEnabled)
        if (c.shouldEncodeElementDefault(desc, 23) || value.defaultMotionAutoEnable) c.encodeBooleanElement(desc, 23, value.defaultMotionAutoEnable)
        // Warning and alert seconds skip 20 and 60 respectively; for example, warning 30 with
        // alert 60 writes only default_motion_warning_seconds.
        if (c.shouldEncodeElementDefault(desc, 24) || value.defaultWarningSeconds != 20) c.encodeIntElement(desc, 24, value.defaultWarningSeconds)
        if (c.shouldEncodeElementDefault(desc, 25) || value.defaultPanicSeconds != 60) c.encodeIntElement(desc, 25, value.defaultPanicSeconds)
        if (c.shouldEncodeElementDefault(desc, 26) || value.isQuickStart) c.encodeBooleanElement(desc, 26, value.isQuickStart)
        // Closes the structure after all 27 checks. Elements go out in index order, but
        // deserialize does not depend on that order.
        c.endStructure(desc)
    }

    /**
     * ActivityType has no type parameters, so there are no type-argument serializers to supply.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
