/*
 * Holds one activity record that maps snake_case JSON keys to Kotlin properties and can also be
 * passed between Android components as a Parcelable. File-wide serializers handle dates and the
 * status and sharing enums, while per-field codecs turn integer or string booleans and durations
 * into Kotlin types. Underscore-prefixed fields keep the raw stored values, and public getters
 * derive from them: flags fall back to the status enum's ordinal, and timing values combine start,
 * finish and the current clock. fromRequest copies the record with settings from an ActivityType,
 * then calls setFinishTime and setTimeTarget on that copy, which change its var fields in place.
 */
@file:UseSerializers(UtcDateCodec::class, ActivityStateSerializer::class, ApprovalStatusSerializer::class, SharingRestrictionSerializer::class, SharingModeSerializer::class, ScheduleTypeSerializer::class)

package app.data.models

import android.os.Build
import android.os.Parcelable
import app.codec.UtcDateCodec
import app.codec.BooleanIntCodec
import app.codec.BooleanStringCodec
import app.codec.DurationCodec
import app.codec.NzDateCodec
import kotlinx.serialization.SerialName
import java.util.Date
import java.util.TimeZone
import kotlin.math.max
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

/**
 * Every constructor parameter has a default, so absent JSON keys decode without error. deviceMake
 * and deviceModel default to the running device's Build values, and a null or blank value becomes
 * "Unknown". _reminderThreshold defaults to 30 and riskAssessmentVersion defaults to 4.
 */
@Serializable
@Parcelize
data class Activity2(
    var id: Id? = null,
    @SerialName("activity_type_id")
    val activityTypeId: NullableLongId? = null,
    @SerialName("start_time")
    var _startTime: Date? = null,
    @SerialName("scheduled_start_time")
    val scheduledStartTime: Date? = null,
    @SerialName("taking_phone") @Serializable(with = BooleanIntCodec::class)
    val takingPhone: Boolean = true,
    val notes: String? = null,
    @SerialName("is_round_trip") @Serializable(with = BooleanIntCodec::class)
    val isRoundTrip: Boolean = false,
    @SerialName("starting_latitude")
    var startLat: Double? = null,
    @SerialName("starting_longitude")
    var startLng: Double? = null,
    @SerialName("destination_latitude")
    val destinationLat: Double? = null,
    @SerialName("destination_longitude")
    val destinationLng: Double? = null,
    @SerialName("destination_alternative_name")
    val destinationAddress: String? = null,
    @SerialName("destination_leg")
    val destinationLeg: Leg? = null,
    @SerialName("destination_mode")
    val destinationMode: TravelMode? = null,
    @SerialName("destination_note")
    val destinationNote: String? = null,
    @SerialName("destination_time_on_site")
    val destinationTimeOnSite: Int? = null,
    @SerialName("connectivity")
    val coverage: Coverage = Coverage.UNKNOWN,
    @SerialName("activity_time_type")
    val countdownType: PreferredTimeType = PreferredTimeType.COUNTDOWN,
    @SerialName("manual_interval")
    var _manualInterval: Long? = null,
    @SerialName("reminder_threshold")
    var _reminderThreshold: Long = 30,
    @SerialName("other_activity_type_name")
    val otherActivityTypeName: String? = null,
    @SerialName("advise_contacts") @Serializable(with = BooleanIntCodec::class)
    val adviseContacts: Boolean = false,
    @SerialName("is_favourite") @Serializable(with = BooleanIntCodec::class)
    val isFavourite: Boolean = false,
    @SerialName("is_planned") @Serializable(with = BooleanIntCodec::class)
    val isPlanned: Boolean = false,
    val name: String? = null,
    @SerialName("user_id")
    val userId: Int? = null,
    @SerialName("created_at") @Serializable(with = NzDateCodec::class)
    val createdAt: Date? = null,
    @SerialName("updated_at") @Serializable(with = NzDateCodec::class)
    val updatedAt: Date? = null,
    val url: String? = null,
    @SerialName("starting_alternative_name")
    var startAddress: String? = null,
    val reference: String? = null,
    @SerialName("battery_saver") @Serializable(with = BooleanStringCodec::class)
    val batterySaver: Boolean = false,
    @SerialName("device_make")
    val deviceMake: String = Build.MANUFACTURER?.ifBlank { null } ?: "Unknown",
    @SerialName("device_model")
    val deviceModel: String = Build.MODEL?.ifBlank { null } ?: "Unknown",
    @SerialName("gps_device_id")
    val externalGPSDeviceID: Int? = null,
    @SerialName("vehicle_id")
    val vehicleID: Int? = null,
    @SerialName("shared_mobile_device_id")
    var sharedMobileDeviceId: RecordId? = null,
    @SerialName("approval_awaiting") @Serializable(with = BooleanIntCodec::class)
    val approvalAwaiting: Boolean = false,
    @SerialName("approval_status")
    val approvalStatus: ApprovalStatus? = null,
    @SerialName("approval_comment")
    val approvalComment: String? = null,
    @SerialName("approval_completed_by")
    val approvalCompletedBy: String? = null,
    @SerialName("approval_completed_at")
    val approvalCompletedAt: Date? = null,
    @SerialName("hide_from_user") @Serializable(with = BooleanIntCodec::class)
    val hideFromUser: Boolean = false,
    @SerialName("is_active")
    var _isActive: Boolean? = null,
    @SerialName("is_alerted")
    var _isAlerted: Boolean? = null,
    @SerialName("is_silent_alert")
    var _isDuress: Boolean? = null,
    @SerialName("is_finished")
    var _isFinished: Boolean? = null,
    @SerialName("is_archived")
    val isArchived: Boolean = false,
    @SerialName("finish_time")
    var finishTime: Date? = null,
    @SerialName("scheduled_finish_time")
    val scheduledFinishTime: Date? = null,
    @SerialName("status")
    var _status: ActivityState = ActivityState.INACTIVE,
    @SerialName("created_from_favourite")
    val createdFromFavourite: Id? = null,
    @SerialName("attachment_id")
    val attachmentId: Int? = null,
    @SerialName("risk_assessment_version")
    val riskAssessmentVersion: Int = 4,
    @SerialName("risk_assessment_answers")
    var riskAssessmentAnswers: List<RiskAssessment.Answer>? = null,
    @SerialName("planned_risk_assessment_answers")
    val plannedRiskAssessmentAnswers: List<RiskAssessment.Answer>? = null,
    @SerialName("risk_assessment_result")
    val riskAssessmentResult: SharingRestriction? = null,
    @SerialName("activity_time_target") @Serializable(with = DurationCodec::class)
    var _timeTarget: Long? = null,
    @SerialName("activity_time_target_tz")
    var timeTargetTimeZone: String? = null,
    @SerialName("activity_time_subtype")
    val timeSubtype: PreferredTimeSubtype = PreferredTimeSubtype.STANDARD,
    @SerialName("checkin")
    val checkIn: CheckIn? = null,
    val site: Site? = null,
    @SerialName("site_visit")
    val siteVisit: SiteVisit? = null,
    val message: String? = null,
    @SerialName("message_title")
    val messageTitle: String? = null,
    val type: ActivityType? = null,
    @SerialName("needs_risk_assessment")
    val needsRiskAssessment: Boolean? = null,
    @SerialName("needs_planned_risk_assessment")
    val needsPlannedRiskAssessment: Boolean? = null,
    @SerialName("initial_tracking_freq_seconds")
    var initialTrackingFrequencySeconds: Int? = null,
    val waypoints: List<Waypoint>? = null,
    val routes: List<Route>? = null,
    val attachments: List<Attachment>? = null,
    @SerialName("user_nps_data")
    val userNPSData: UserNpsData? = null,
) : Parcelable {
    // Finish minus start, or null when either is missing. For example, a start of 10:00 and a
    // finish of 10:45 give 45 minutes, and a finish earlier than the start gives a negative
    // duration.
    val duration: Duration?
        get() = run {
            val start = _startTime ?: return@run null
            val finish = finishTime ?: return@run null
            finish.time.milliseconds - start.time.milliseconds
        }

    // Returning 0 declares that the parcel holds no special objects such as file descriptors.
    override fun describeContents() = 0

    // Clamped at zero, so a finish time five minutes in the past reads as Duration.ZERO. A missing
    // finishTime also yields ZERO, so it counts as already elapsed.
    val timeRemaining: Duration
        get() = finishTime?.let { finishTime ->
            val remaining = max(0L, finishTime.time - System.currentTimeMillis())

            remaining.milliseconds
        } ?: Duration.ZERO

    // Requires isActive, excludes a silent alert whether it comes from the _isDuress flag or from
    // the status, and excludes archived or favourite records.
    val isAlertable: Boolean
        get() = isActive && _isDuress != true && _status != ActivityState.SILENT_ALERT && !isArchived && !isFavourite

    // Non-null only when both coordinates are present; a latitude without a longitude gives null.
    val startLocation get() = startLat?.let { lat -> startLng?.let { lng -> Location(latitude = lat, longitude = lng) } }
    // _timeTarget is stored in milliseconds, as setTimeTarget writes it.
    val timeTargetDuration get() = _timeTarget?.milliseconds
    val startTime get() = _startTime
    val status get() = _status

    // fallbacks match on the declaration order of ActivityState
    val isActive get() = _isActive ?: (_status.ordinal in listOf(1, 3, 4, 5, 6))
    // Ordinals 3, 4 and 6 are a subset of the active list, so a status-derived alert is always
    // also status-derived active.
    val isAlerted get() = _isAlerted ?: (_status.ordinal in listOf(3, 4, 6))
    // Because timeRemaining is ZERO when finishTime is null, an active, unalerted activity without
    // a finish time counts as overdue.
    val isOverdue
        get() = isActive && !isAlerted && _isDuress != true && _status != ActivityState.SILENT_ALERT &&
            timeRemaining <= Duration.ZERO
    // Ordinals 2 and 7 share nothing with the active list, so the status fallbacks never report an
    // activity as both active and finished.
    val isFinished get() = _isFinished ?: (_status.ordinal in listOf(2, 7))
    val hasExternalGpsDevice get() = externalGPSDeviceID != null
    // True only for the COUNTDOWN time type combined with the TIME_OF_DAY subtype.
    val isTimeOfDayCountdown get() = countdownType == PreferredTimeType.COUNTDOWN && timeSubtype == PreferredTimeSubtype.TIME_OF_DAY

    // _manualInterval is stored in whole minutes, and setFinishTime writes it.
    val manualInterval: Duration?
        get() = _manualInterval?.minutes

    // The changes in also apply to the new copy, not to this instance. The copy keeps this
    // record's _startTime, so the finish time is measured from it. otherActivityTypeName is set to
    // an empty string.
    fun fromRequest(c: ActivityType) = copy(
        activityTypeId = c.id,
        countdownType = c.preferredTimeType ?: PreferredTimeType.COUNTDOWN,
        otherActivityTypeName = "",
        timeSubtype = c.preferredTimeSubtype
    ).also {
        // c._duration is read as minutes, and 20 minutes is used when it is null.
        it.setFinishTime(c._duration?.minutes ?: (20.minutes))
        // c._preferredTimeTarget is read as milliseconds, and 12 hours is used when it is null.
        it.setTimeTarget(c._preferredTimeTarget?.milliseconds ?: 12.hours)
    }

    // When there is no start time yet, the current time is stored as _startTime before the finish
    // is computed from it. A null duration leaves finishTime unchanged.
    fun setFinishTime(duration: Duration?) {
        duration?.let { duration ->
            val start = _startTime
                ?: Date().let {
                    val previousDuration = this.duration
                    _startTime = it
                    setFinishTime(previousDuration)
                    it
                }
            // For example, a start of 09:00 with a duration of 90 minutes gives a finish of 10:30;
            // sub-millisecond parts of the duration are dropped.
            finishTime = Date(start.time + duration.inWholeMilliseconds)
        }
        // This runs even for a null duration, which clears the interval. The value is truncated to
        // whole minutes, so 90 seconds is stored as 1.
        _manualInterval = duration?.inWholeMinutes
    }

    // Stores the target in milliseconds, matching what timeTargetDuration reads back.
    fun setTimeTarget(duration: Duration?) {
        _timeTarget = duration?.inWholeMilliseconds
        // Records the device's default zone ID at the moment of setting, and a null duration
        // clears both fields.
        timeTargetTimeZone = if (duration != null) TimeZone.getDefault().id else null
    }
}
