@file:UseSerializers(SharingModeSerializer::class, ScheduleTypeSerializer::class)

package app.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

/**
 * Every property has a default, so an empty JSON object or an object with keys missing still
 * decodes. Absent keys take the values below: for example, GPS frequency 120 seconds, warning 20
 * seconds, and panic 60 seconds.
 */
@Serializable
@Parcelize
data class ActivityType(
    val id: NullableLongId? = null,
    val name: String? = null,
    val activityTypeCategoryId: Int? = null,
    val suggestion: String? = null,
    val organisationId: Int? = null,
    val _duration: Long? = null,
    val preferredTimeType: PreferredTimeType? = null,
    val requiresApproval: Boolean? = null,
    val checkInNoteRequired: Boolean? = null,
    val checkInNotePromptText: String? = null,
    val riskAssessment: RiskAssessment? = null,
    val plannedRiskAssessment: RiskAssessment? = null,
    val _preferredTimeTarget: Long? = null,
    val preferredTimeSubtype: PreferredTimeSubtype = PreferredTimeSubtype.STANDARD,
    val showCoverage: Boolean = true,
    val showNotes: Boolean = true,
    val showReference: Boolean? = null,
    val showDestination: Boolean = true,
    val isTimerEditable: Boolean = true,
    val isGPSFrequencyEditable: Boolean = false,
    val defaultGPSFrequencySeconds: Int = 120,
    val userMotionMonitoring: Boolean = true,
    val defaultMotionEnabled: Boolean = false,
    val defaultMotionAutoEnable: Boolean = false,
    val defaultWarningSeconds: Int = 20,
    val defaultPanicSeconds: Int = 60,
    val isQuickStart: Boolean = false
): Parcelable {

    /**
     * The label is "Type", not the class name, and every property is listed. Keep this in step
     * when adding fields.
     */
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
