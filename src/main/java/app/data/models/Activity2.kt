@file:UseSerializers(UtcDateCodec::class, ActivityStateSerializer::class, ApprovalStatusSerializer::class, SharingRestrictionSerializer::class)

package app.data.models

import android.os.Build
import android.os.Parcelable
import app.codec.UtcDateCodec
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
 * Fields with an underscore prefix hold raw values. The unprefixed properties below derive from
 * them, either converting units or falling back on _status.
 */
@Serializable
@Parcelize
data class Activity2(
    var id: Id? = null,
    val activityTypeId: NullableLongId? = null,
    var _startTime: Date? = null,
    val scheduledStartTime: Date? = null,
    val takingPhone: Boolean = true,
    val notes: String? = null,
    val isRoundTrip: Boolean = false,
    var startLat: Double? = null,
    var startLng: Double? = null,
    val destinationLat: Double? = null,
    val destinationLng: Double? = null,
    val destinationAddress: String? = null,
    val destinationLeg: Leg? = null,
    val destinationMode: TravelMode? = null,
    val destinationNote: String? = null,
    val destinationTimeOnSite: Int? = null,
    val coverage: Coverage = Coverage.UNKNOWN,
    val countdownType: PreferredTimeType = PreferredTimeType.COUNTDOWN,
    var _manualInterval: Long? = null,
    var _reminderThreshold: Long = 30,
    val otherActivityTypeName: String? = null,
    val adviseContacts: Boolean = false,
    val isFavourite: Boolean = false,
    val isPlanned: Boolean = false,
    val name: String? = null,
    val userId: Int? = null,
    val createdAt: Date? = null,
    val updatedAt: Date? = null,
    val url: String? = null,
    var startAddress: String? = null,
    val reference: String? = null,
    val batterySaver: Boolean = false,
    val deviceMake: String = Build.MANUFACTURER?.ifBlank { null } ?: "Unknown",
    val deviceModel: String = Build.MODEL?.ifBlank { null } ?: "Unknown",
    val externalGPSDeviceID: Int? = null,
    val vehicleID: Int? = null,
    var sharedMobileDeviceId: RecordId? = null,
    val approvalAwaiting: Boolean = false,
    val approvalStatus: ApprovalStatus? = null,
    val approvalComment: String? = null,
    val approvalCompletedBy: String? = null,
    val approvalCompletedAt: Date? = null,
    val hideFromUser: Boolean = false,
    var _isActive: Boolean? = null,
    var _isAlerted: Boolean? = null,
    var _isDuress: Boolean? = null,
    var _isFinished: Boolean? = null,
    val isArchived: Boolean = false,
    var finishTime: Date? = null,
    val scheduledFinishTime: Date? = null,
    var _status: ActivityState = ActivityState.INACTIVE,
    val createdFromFavourite: Id? = null,
    val attachmentId: Int? = null,
    val riskAssessmentVersion: Int = 4,
    var riskAssessmentAnswers: List<RiskAssessment.Answer>? = null,
    val plannedRiskAssessmentAnswers: List<RiskAssessment.Answer>? = null,
    val riskAssessmentResult: SharingRestriction? = null,
    var _timeTarget: Long? = null,
    var timeTargetTimeZone: String? = null,
    val timeSubtype: PreferredTimeSubtype = PreferredTimeSubtype.STANDARD,
    val checkIn: CheckIn? = null,
    val site: Site? = null,
    val siteVisit: SiteVisit? = null,
    val message: String? = null,
    val messageTitle: String? = null,
    val type: ActivityType? = null,
    val needsRiskAssessment: Boolean? = null,
    val needsPlannedRiskAssessment: Boolean? = null,
    var initialTrackingFrequencySeconds: Int? = null,
    val waypoints: List<Waypoint>? = null,
    val routes: List<Route>? = null,
    val attachments: List<Attachment>? = null,
    val userNPSData: UserNpsData? = null,
) : Parcelable {
    // Null unless both start and finish are set. It is negative if finish is earlier than start.
    val duration: Duration?
        get() = run {
            val start = _startTime ?: return@run null
            val finish = finishTime ?: return@run null
            finish.time.milliseconds - start.time.milliseconds
        }

    override fun describeContents() = 0

    // Clamped at zero, so a past finish reads as zero rather than negative. A null finishTime also
    // gives zero.
    val timeRemaining: Duration
        get() = finishTime?.let { finishTime ->
            val remaining = max(0L, finishTime.time - System.currentTimeMillis())

            remaining.milliseconds
        } ?: Duration.ZERO

    val isAlertable: Boolean
        get() = isActive && _isDuress != true && _status != ActivityState.SILENT_ALERT && !isArchived && !isFavourite

    // Null unless both coordinates are present.
    val startLocation get() = startLat?.let { lat -> startLng?.let { lng -> Location(latitude = lat, longitude = lng) } }
    val timeTargetDuration get() = _timeTarget?.milliseconds
    val startTime get() = _startTime
    val status get() = _status

    // fallbacks match on the declaration order of ActivityState
    val isActive get() = _isActive ?: (_status.ordinal in listOf(1, 3, 4, 5, 6))
    // An explicit _isAlerted flag always wins. The ordinal list is consulted only when the flag is
    // null.
    val isAlerted get() = _isAlerted ?: (_status.ordinal in listOf(3, 4, 6))
    // With no finishTime, timeRemaining is zero, so an active, unalerted activity counts as
    // overdue.
    val isOverdue
        get() = isActive && !isAlerted && _isDuress != true && _status != ActivityState.SILENT_ALERT &&
            timeRemaining <= Duration.ZERO
    val isFinished get() = _isFinished ?: (_status.ordinal in listOf(2, 7))
    val hasExternalGpsDevice get() = externalGPSDeviceID != null
    val isTimeOfDayCountdown get() = countdownType == PreferredTimeType.COUNTDOWN && timeSubtype == PreferredTimeSubtype.TIME_OF_DAY

    val manualInterval: Duration?
        get() = _manualInterval?.minutes

    // Returns a modified copy. The setters in also run on that copy, and this instance is left
    // unchanged.
    fun fromRequest(c: ActivityType) = copy(
        activityTypeId = c.id,
        countdownType = c.preferredTimeType ?: PreferredTimeType.COUNTDOWN,
        otherActivityTypeName = "",
        timeSubtype = c.preferredTimeSubtype
    ).also {
        // Falls back to 20 minutes, so the copy always gets a finish time.
        it.setFinishTime(c._duration?.minutes ?: (20.minutes))
        // Falls back to 12 hours. The value is stored in milliseconds along with the device's
        // default zone.
        it.setTimeTarget(c._preferredTimeTarget?.milliseconds ?: 12.hours)
    }

    // A null duration leaves finishTime untouched but clears _manualInterval.
    fun setFinishTime(duration: Duration?) {
        duration?.let { duration ->
            val start = _startTime
                ?: Date().let {
                    val previousDuration = this.duration
                    _startTime = it
                    setFinishTime(previousDuration)
                    it
                }
            finishTime = Date(start.time + duration.inWholeMilliseconds)
        }
        // Truncated to whole minutes, for example 90 seconds is stored as 1. This matches
        // manualInterval, which reads the value back as minutes.
        _manualInterval = duration?.inWholeMinutes
    }

    fun setTimeTarget(duration: Duration?) {
        _timeTarget = duration?.inWholeMilliseconds
        // The zone is captured at call time and cleared together with the target.
        timeTargetTimeZone = if (duration != null) TimeZone.getDefault().id else null
    }
}
