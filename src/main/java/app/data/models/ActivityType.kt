/*
 * Holds one activity type's settings so they can be decoded from JSON with kotlinx.serialization
 * and passed between Android components as a Parcelable. The file-level UseSerializers line makes
 * SharingModeSerializer and ScheduleTypeSerializer the serializers for their target types anywhere
 * in this file, without a per-property annotation. Two of the flags, requiresApproval and
 * checkInNoteRequired, go through BooleanIntCodec. The preferred time target goes through
 * DurationCodec, while _duration, also a Long, is decoded with no codec. Parcelize builds the
 * Parcel read and write code from the same constructor properties that serialization uses.
 */
@file:UseSerializers(SharingModeSerializer::class, ScheduleTypeSerializer::class)

package app.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.codec.BooleanIntCodec
import app.codec.DurationCodec
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

/**
 * Every property has a default, so an empty JSON object or an object with keys missing still
 * decodes. Absent keys take the values below: for example, GPS frequency 120 seconds, warning 20
 * seconds, and panic 60 seconds.
 * Each property goes under the server's name for it (as ActivityTypeSerializer reads them).
 */
@Serializable
@Parcelize
data class ActivityType(
    val id: NullableLongId? = null,
    @SerialName("type")
    val name: String? = null,
    @SerialName("activity_type_category_id")
    val activityTypeCategoryId: Int? = null,
    val suggestion: String? = null,
    @SerialName("organisation_id")
    val organisationId: Int? = null,
    @SerialName("duration")
    val _duration: Long? = null,
    @SerialName("prefered_time_type")
    val preferredTimeType: PreferredTimeType? = null,
    @SerialName("requires_approval") @Serializable(with = BooleanIntCodec::class)
    val requiresApproval: Boolean? = null,
    @SerialName("checkin_note_required") @Serializable(with = BooleanIntCodec::class)
    val checkInNoteRequired: Boolean? = null,
    @SerialName("checkin_note_prompt_text")
    val checkInNotePromptText: String? = null,
    @SerialName("risk_assessment")
    val riskAssessment: RiskAssessment? = null,
    @SerialName("planned_risk_assessment")
    val plannedRiskAssessment: RiskAssessment? = null,
    @SerialName("prefered_time_target") @Serializable(with = DurationCodec::class)
    val _preferredTimeTarget: Long? = null,
    @SerialName("prefered_time_subtype")
    val preferredTimeSubtype: PreferredTimeSubtype = PreferredTimeSubtype.STANDARD,
    @SerialName("show_coverage")
    val showCoverage: Boolean = true,
    @SerialName("show_notes")
    val showNotes: Boolean = true,
    @SerialName("show_reference")
    val showReference: Boolean? = null,
    @SerialName("show_destination")
    val showDestination: Boolean = true,
    @SerialName("editable_timer")
    val isTimerEditable: Boolean = true,
    @SerialName("editable_gps_frequency")
    val isGPSFrequencyEditable: Boolean = false,
    @SerialName("default_gps_frequency_seconds")
    val defaultGPSFrequencySeconds: Int = 120,
    @SerialName("user_motion_monitoring")
    val userMotionMonitoring: Boolean = true,
    @SerialName("default_motion_enabled")
    val defaultMotionEnabled: Boolean = false,
    @SerialName("default_motion_auto_enable")
    val defaultMotionAutoEnable: Boolean = false,
    @SerialName("default_motion_warning_seconds")
    val defaultWarningSeconds: Int = 20,
    @SerialName("default_motion_alert_seconds")
    val defaultPanicSeconds: Int = 60,
    @SerialName("is_quick_start")
    val isQuickStart: Boolean = false
): Parcelable {

    // This replaces the toString a data class would otherwise generate, so it prints the label
    // "Type" instead of "ActivityType" and lists every constructor property in declaration order.
    // A property added to the constructor will not show up here until it is added to this string
    // by hand.
    override fun toString(): String =
        "Type(id=$id, name=$name, activityTypeCategoryId=$activityTypeCategoryId, suggestion=$suggestion, " +
            "organisationId=$organisationId, _duration=$_duration, preferredTimeType=$preferredTimeType, " +
            "requiresApproval=$requiresApproval, checkInNoteRequired=$checkInNoteRequired, " +
            "checkInNotePromptText=$checkInNotePromptText, riskAssessment=$riskAssessment, " +
            "plannedRiskAssessment=$plannedRiskAssessment, _preferredTimeTarget=$_preferredTimeTarget, " +
            "preferredTimeSubtype=$preferredTimeSubtype, showCoverage=$showCoverage, showNotes=$showNotes, " +
            "showReference=$showReference, showDestination=$showDestination, isTimerEditable=$isTimerEditable, " +
            "isGPSFrequencyEditable=$isGPSFrequencyEditable, defaultGPSFrequencySeconds=$defaultGPSFrequencySeconds, " +
            "userMotionMonitoring=$userMotionMonitoring, defaultMotionEnabled=$defaultMotionEnabled, " +
            "defaultMotionAutoEnable=$defaultMotionAutoEnable, defaultWarningSeconds=$defaultWarningSeconds, " +
            "defaultPanicSeconds=$defaultPanicSeconds, isQuickStart=$isQuickStart)"
}
