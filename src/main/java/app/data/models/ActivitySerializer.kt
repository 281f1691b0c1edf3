/*
 * Converts Activity2 values to and from any kotlinx.serialization format by hand, following the
 * same element-index protocol the serialization plugin generates. The descriptor fixes 73 named,
 * optional elements numbered 0 to 72. serialize writes them by index inside one structure and
 * leaves out many of them through a per-element test. deserialize reads indices in whatever order
 * the format returns them and records which ones arrived in three bitmasks, then passes the masks
 * and all values to the Activity2 constructor. Several element serializers are taken from
 * Activity2.childSerializers by the same index, so the descriptor, both methods, childSerializers
 * and the constructor's argument order must all agree on that numbering.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.data.models

import app.codec.BooleanIntCodec
import app.codec.BooleanStringCodec
import app.codec.DurationCodec
import app.codec.NzDateCodec
import app.codec.UtcDateCodec
import java.util.Date
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

// ------------------------------------------------------------------
// Serializer manuel reproduisant le mécanisme du plugin
// ------------------------------------------------------------------
object ActivitySerializer : GeneratedSerializer<Activity2> {

    /**
     * Each addElement position below is the element index used by serialize, deserialize,
     * childSerializers and the Activity2.childSerializers lookups, so inserting or reordering one
     * shifts every later index. The count 73 passed to the descriptor must equal the number of
     * addElement calls. Passing this serializer lets the descriptor obtain element descriptors
     * from childSerializers. Every element is marked optional, so input that omits any key is
     * still accepted by formats that check for required elements.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belvitra.core.data.models.Activity", this, 73).apply {
            // These names are the keys a format reads and writes, and several differ from the
            // Kotlin property names used in serialize and deserialize.
            addElement("id", isOptional = true)
            addElement("activity_type_id", isOptional = true)
            addElement("start_time", isOptional = true)
            addElement("scheduled_start_time", isOptional = true)
            addElement("taking_phone", isOptional = true)
            addElement("notes", isOptional = true)
            addElement("is_round_trip", isOptional = true)
            addElement("starting_latitude", isOptional = true)
            addElement("starting_longitude", isOptional = true)
            addElement("destination_latitude", isOptional = true)
            addElement("destination_longitude", isOptional = true)
            // Index 11 is written from value.destinationAddress, not from a property with this
            // name.
            addElement("destination_alternative_name", isOptional = true)
            // Index 12, the first element with its own named serializer, LegSerializer.
            addElement("destination_leg", isOptional = true)
            addElement("destination_mode", isOptional = true)
            addElement("destination_note", isOptional = true)
            addElement("destination_time_on_site", isOptional = true)
            // Index 16, one of four elements (16, 17, 50, 59) that serialize writes with no
            // presence test.
            addElement("connectivity", isOptional = true)
            addElement("activity_time_type", isOptional = true)
            // Index 18, a nullable Long, unlike index 19 below, which is a primitive long.
            addElement("manual_interval", isOptional = true)
            addElement("reminder_threshold", isOptional = true)
            addElement("other_activity_type_name", isOptional = true)
            addElement("advise_contacts", isOptional = true)
            addElement("is_favourite", isOptional = true)
            addElement("is_planned", isOptional = true)
            addElement("name", isOptional = true)
            addElement("user_id", isOptional = true)
            addElement("created_at", isOptional = true)
            addElement("updated_at", isOptional = true)
            addElement("url", isOptional = true)
            // Index 29 is written from value.startAddress and read into startingAlternativeName.
            addElement("starting_alternative_name", isOptional = true)
            // Index 30 is written from value.reference and read into referenceOrServiceNumber.
            addElement("reference", isOptional = true)
            // Index 31, the last element tracked by the first mask n, and the only one using
            // BooleanStringCodec.
            addElement("battery_saver", isOptional = true)
            // Index 32, the first element tracked by the second mask n1.
            addElement("device_make", isOptional = true)
            addElement("device_model", isOptional = true)
            // Index 34 is written from value.externalGpsDeviceId.
            addElement("gps_device_id", isOptional = true)
            addElement("vehicle_id", isOptional = true)
            addElement("shared_mobile_device_id", isOptional = true)
            addElement("approval_awaiting", isOptional = true)
            addElement("approval_status", isOptional = true)
            addElement("approval_comment", isOptional = true)
            addElement("approval_completed_by", isOptional = true)
            addElement("approval_completed_at", isOptional = true)
            addElement("hide_from_user", isOptional = true)
            addElement("is_active", isOptional = true)
            addElement("is_alerted", isOptional = true)
            // Index 45 is written from value.isDuress and read into isDuress.
            addElement("is_silent_alert", isOptional = true)
            addElement("is_finished", isOptional = true)
            addElement("is_archived", isOptional = true)
            addElement("finish_time", isOptional = true)
            addElement("scheduled_finish_time", isOptional = true)
            addElement("status", isOptional = true)
            addElement("created_from_favourite", isOptional = true)
            addElement("attachment_id", isOptional = true)
            addElement("risk_assessment_version", isOptional = true)
            addElement("risk_assessment_answers", isOptional = true)
            addElement("planned_risk_assessment_answers", isOptional = true)
            addElement("risk_assessment_result", isOptional = true)
            // Index 57 is written from value.timeTarget and read into the Long local
            // checkInDuration.
            addElement("activity_time_target", isOptional = true)
            addElement("activity_time_target_tz", isOptional = true)
            addElement("activity_time_subtype", isOptional = true)
            addElement("checkin", isOptional = true)
            addElement("site", isOptional = true)
            addElement("site_visit", isOptional = true)
            // Index 63, the last element tracked by n1; written from value.message and read into
            // plannedMessage.
            addElement("message", isOptional = true)
            // Index 64, the first element tracked by the third mask n2.
            addElement("message_title", isOptional = true)
            // Index 65 carries the full ActivityType, separate from activity_type_id at index 1.
            addElement("type", isOptional = true)
            addElement("needs_risk_assessment", isOptional = true)
            addElement("needs_planned_risk_assessment", isOptional = true)
            addElement("initial_tracking_freq_seconds", isOptional = true)
            addElement("waypoints", isOptional = true)
            addElement("routes", isOptional = true)
            // Index 71 is written from value.attachments and read into photos.
            addElement("attachments", isOptional = true)
            // Index 72, the last element, which is why the count above is 73.
            addElement("user_nps_data", isOptional = true)
        }

    /* ---------- sérialisation ---------- */
    override fun serialize(encoder: Encoder, value: Activity2) {
        // encodeStructure begins the structure, runs this block and ends the structure after the
        // block returns. Elements are written in ascending index order. Most elements are written
        // only when they differ from a skip value or when the format's shouldEncodeElementDefault
        // asks for defaults. With a format that does not encode defaults, a null property produces
        // no key at all rather than an explicit null.
        encoder.encodeStructure(descriptor) {
            // Activity2.childSerializers is indexed by the same element numbers as the descriptor.
            // The casts below are unchecked on the generic type, so pointing at the wrong slot
            // shows up only when the cast serializer is used.
            val elementsTyped = Activity2.childSerializers
            //  id
            if (shouldEncodeElementDefault(descriptor, 0) || value.id != null)
                // For index 0, a null id is omitted unless defaults are forced, and any non-null
                // id goes through ActivityIdSerializer.
                encodeNullableSerializableElement(
                    descriptor, 0, ActivityIdSerializer, value.id
                )

            //  activity_type
            if (shouldEncodeElementDefault(descriptor,1) || value.activityType != null)
                // The property activityType is written under activity_type_id through
                // ActivityTypeIdSerializer, a different serializer from the ActivityTypeSerializer
                // used for index 65.
                encodeNullableSerializableElement(
                    descriptor, 1, ActivityTypeIdSerializer, value.activityType
                )

            //  startTime
            if (shouldEncodeElementDefault(descriptor, 2) || value.startTime != null)
                // The start, scheduled start, finish, scheduled finish and approval completion
                // times all use UtcDateCodec.
                encodeNullableSerializableElement(
                    descriptor, 2, UtcDateCodec, value.startTime
                )
            //  scheduledStartTime
            if (shouldEncodeElementDefault(descriptor, 3) || value.scheduledStartTime != null)
                encodeNullableSerializableElement(
                    descriptor, 3, UtcDateCodec, value.scheduledStartTime
                )
            //  takingPhone
            if (shouldEncodeElementDefault(descriptor, 4) || !value.takingPhone)
                // Unlike the other non-null flags, takingPhone is skipped when true and written
                // when false, unless defaults are forced. isRoundTrip, index 6 just below, has no
                // test and is always written through BooleanIntCodec.
                encodeSerializableElement(
                    descriptor, 4, BooleanIntCodec, value.takingPhone
                )

            //  notes
            if (shouldEncodeElementDefault(descriptor, 5) || value.notes != null)
                // encodeNullableSerializableElement handles the null case itself, so the plain
                // StringSerializer is passed here, while childSerializers wraps the same
                // serializer in .nullable.
                encodeNullableSerializableElement(
                    descriptor, 5, StringSerializer, value.notes
                )


            //  isRoundTrip
            encodeSerializableElement(
                descriptor, 6, BooleanIntCodec, value.isRoundTrip
            )

            //  startLat
            if (shouldEncodeElementDefault(descriptor, 7) || value.startLat != null)
                // The four coordinates, indices 7 to 10, are tested one by one. A start latitude
                // can therefore be written while its longitude is omitted.
                encodeNullableSerializableElement(
                    descriptor, 7, DoubleSerializer, value.startLat
                )

            //  startLng
            if (shouldEncodeElementDefault(descriptor, 8) || value.startLng != null)
                encodeNullableSerializableElement(
                    descriptor, 8, DoubleSerializer, value.startLng
                )

            //  destinationLat
            if (shouldEncodeElementDefault(descriptor, 9) || value.destinationLat != null)
                encodeNullableSerializableElement(
                    descriptor, 9, DoubleSerializer, value.destinationLat
                )

            //  destinationLng
            if (shouldEncodeElementDefault(descriptor, 10) || value.destinationLng != null)
                encodeNullableSerializableElement(
                    descriptor, 10, DoubleSerializer, value.destinationLng
                )

            //  destinationAddress
            if (shouldEncodeElementDefault(descriptor, 11) || value.destinationAddress != null)
                // destinationAddress goes out under the key destination_alternative_name.
                encodeNullableSerializableElement(
                    descriptor, 11, StringSerializer, value.destinationAddress
                )

            //  destinationLeg
            if (shouldEncodeElementDefault(descriptor, 12) || value.destinationLeg != null)
                // LegSerializer is used bare here, and childSerializers wraps it in .nullable for
                // the same index 12.
                encodeNullableSerializableElement(
                    descriptor, 12, LegSerializer, value.destinationLeg
                )

            //  destinationMode
            if (shouldEncodeElementDefault(descriptor, 13) || value.destinationMode != null)
                // The TravelMode serializer is not named directly but read from
                // Activity2.childSerializers slot 13, the slot this element occupies. deserialize
                // and childSerializers read that same slot.
                encodeNullableSerializableElement(
                    descriptor, 13, elementsTyped[13] as KSerializer<TravelMode>, value.destinationMode
                )

            //  destinationNote
            if (shouldEncodeElementDefault(descriptor, 14) || value.destinationNote != null)
                encodeNullableSerializableElement(
                    descriptor, 14, StringSerializer, value.destinationNote
                )

            //  destinationTimeOnSite
            if (shouldEncodeElementDefault(descriptor, 15) || value.destinationTimeOnSite != null)
                // Only null is skipped for numeric elements like this one, so a time on site of 0
                // is still written.
                encodeNullableSerializableElement(
                    descriptor, 15, IntSerializer, value.destinationTimeOnSite
                )

            //  coverage
            encodeSerializableElement(
                descriptor, 16, elementsTyped[16] as KSerializer<Coverage>, value.coverage
            )

            //  countdownType
            encodeSerializableElement(
                descriptor, 17, elementsTyped[17] as KSerializer<SharingMode>, value.countdownType
            )

            //  manualInterval
            if (shouldEncodeElementDefault(descriptor, 18) || value.manualInterval != null)
                // Indices 16 and 17 just above, coverage and countdownType, are written
                // unconditionally with non-null serializers, so both properties must be non-null
                // for those calls to compile. manualInterval, by contrast, is left out when null.
                encodeNullableSerializableElement(
                    descriptor, 18, LongSerializer, value.manualInterval
                )

            //  reminderThreshold
            encodeLongElement(
                descriptor, 19, value.reminderThreshold
            )

            //  otherActivityTypeName
            if (shouldEncodeElementDefault(descriptor, 20) || value.otherActivityTypeName != null)
                // reminderThreshold at index 19, just above, is always written as a primitive long
                // through encodeLongElement, even when it is 0.
                encodeNullableSerializableElement(
                    descriptor, 20, StringSerializer, value.otherActivityTypeName
                )

            //  adviseContacts
            encodeSerializableElement(
                descriptor, 21, BooleanIntCodec, value.adviseContacts
            )

            //  isFavourite
            encodeSerializableElement(
                descriptor, 22, BooleanIntCodec, value.isFavourite
            )

            //  isPlanned
            if (shouldEncodeElementDefault(descriptor, 23) || value.isPlanned)
                // isPlanned is written only when true, so false is omitted unless defaults are
                // forced. adviseContacts and isFavourite, indices 21 and 22 above, are written
                // whatever their value.
                encodeSerializableElement(descriptor, 23, BooleanIntCodec, value.isPlanned)

            //  name
            if (shouldEncodeElementDefault(descriptor, 24) || value.name != null)
                encodeNullableSerializableElement(
                    descriptor, 24, StringSerializer, value.name
                )

            //  userId
            if (shouldEncodeElementDefault(descriptor, 25) || value.userId != null)
                encodeNullableSerializableElement(
                    descriptor, 25, IntSerializer, value.userId
                )

            //  createdAt
            if (shouldEncodeElementDefault(descriptor, 26) || value.createdAt != null)
                // createdAt and updatedAt use NzDateCodec, whereas the other timestamps use
                // UtcDateCodec. Swapping the codec for an element changes how that timestamp is
                // written and how deserialize parses it back.
                encodeNullableSerializableElement(
                    descriptor, 26, NzDateCodec, value.createdAt
                )

            //  updatedAt
            if (shouldEncodeElementDefault(descriptor, 27) || value.updatedAt != null)
                encodeNullableSerializableElement(
                    descriptor, 27, NzDateCodec, value.updatedAt
                )

            //  url
            if (shouldEncodeElementDefault(descriptor, 28) || value.url != null)
                encodeNullableSerializableElement(
                    descriptor, 28, StringSerializer, value.url
                )

            //  startAddress
            if (shouldEncodeElementDefault(descriptor, 29) || value.startAddress != null)
                // startAddress is written under starting_alternative_name. deserialize keeps the
                // same element in startingAlternativeName.
                encodeNullableSerializableElement(
                    descriptor, 29,StringSerializer, value.startAddress
                )

            //  reference
            if (shouldEncodeElementDefault(descriptor, 30) || value.reference != null)
                // value.reference is written under the key reference. deserialize keeps it in
                // referenceOrServiceNumber.
                encodeNullableSerializableElement(
                    descriptor, 30, StringSerializer, value.reference
                )

            //  batterySaver
            if (shouldEncodeElementDefault(descriptor, 31) || value.batterySaver)
                // batterySaver is written only when true. deviceMake and deviceModel, indices 32
                // and 33 below, are always written with encodeStringElement, so both properties
                // must be non-null strings.
                encodeSerializableElement(
                    descriptor, 31, BooleanStringCodec, value.batterySaver
                )

            //  deviceMake
            encodeStringElement(
                descriptor, 32, value.deviceMake
            )

            //  deviceModel
            encodeStringElement(
                descriptor, 33, value.deviceModel
            )

            //  externalGpsDeviceId
            if (shouldEncodeElementDefault(descriptor, 34) || value.externalGpsDeviceId != null)
                // externalGpsDeviceId is written under gps_device_id.
                encodeNullableSerializableElement(
                    descriptor, 34, IntSerializer, value.externalGpsDeviceId
                )

            //  vehicleId
            if (shouldEncodeElementDefault(descriptor, 35) || value.vehicleId != null)
                encodeNullableSerializableElement(
                    descriptor, 35, IntSerializer, value.vehicleId
                )

            //  sharedMobileDeviceId
            if (shouldEncodeElementDefault(descriptor, 36) || value.sharedMobileDeviceId != null)
                // This id uses SharedMobileDeviceIdSerializer, not the IntSerializer used for
                // vehicleId just above.
                encodeNullableSerializableElement(
                    descriptor, 36, SharedMobileDeviceIdSerializer, value.sharedMobileDeviceId
                )

            //  awaitingApproval
            if (shouldEncodeElementDefault(descriptor, 37) || value.approvalAwaiting)
                // approvalAwaiting is written only when true, under approval_awaiting.
                encodeSerializableElement(
                    descriptor, 37, BooleanIntCodec, value.approvalAwaiting
                )

            //  approvalStatus
            if (shouldEncodeElementDefault(descriptor, 38) || value.approvalStatus != null)
                // The ApprovalStatus serializer is taken from Activity2.childSerializers slot 38.
                encodeNullableSerializableElement(
                    descriptor, 38, elementsTyped[38] as KSerializer<ApprovalStatus>, value.approvalStatus
                )

            //  approvalComment
            if (shouldEncodeElementDefault(descriptor, 39) || value.approvalComment != null)
                encodeNullableSerializableElement(
                    descriptor, 39, StringSerializer, value.approvalComment
                )

            //  approvalCompletedBy
            if (shouldEncodeElementDefault(descriptor, 40) || value.approvalCompletedBy != null)
                encodeNullableSerializableElement(
                    descriptor, 40, StringSerializer, value.approvalCompletedBy
                )

            //  approvalCompletedAt
            if (shouldEncodeElementDefault(descriptor, 41) || value.approvalCompletedAt != null)
                encodeNullableSerializableElement(
                    descriptor, 41, UtcDateCodec, value.approvalCompletedAt
                )

            //  hideFromUser
            if (shouldEncodeElementDefault(descriptor, 42) || value.hideFromUser)
                // hideFromUser is written only when true.
                encodeSerializableElement(
                    descriptor, 42, BooleanIntCodec, value.hideFromUser
                )

            //  isActive
            if (shouldEncodeElementDefault(descriptor, 43) || value.isActive != null)
                // isActive, isAlerted, isDuress and isFinished are nullable Booleans written
                // through the plain BooleanSerializer. For them null is omitted, but false is
                // written like true.
                encodeNullableSerializableElement(
                    descriptor, 43, BooleanSerializer, value.isActive
                )

            //  isAlerted
            if (shouldEncodeElementDefault(descriptor, 44) || value.isAlerted != null)
                encodeNullableSerializableElement(
                    descriptor, 44, BooleanSerializer, value.isAlerted
                )

            //  isDuress
            if (shouldEncodeElementDefault(descriptor, 45) || value.isDuress != null)
                // isDuress is written under the key is_silent_alert.
                encodeNullableSerializableElement(
                    descriptor, 45, BooleanSerializer, value.isDuress
                )

            //  isFinished
            if (shouldEncodeElementDefault(descriptor, 46) || value.isFinished != null)
                encodeNullableSerializableElement(
                    descriptor, 46, BooleanSerializer, value.isFinished
                )

            //  isArchived
            if (shouldEncodeElementDefault(descriptor, 47) || value.isArchived)
                // isArchived is a non-null Boolean written as a primitive with
                // encodeBooleanElement, and only when true.
                encodeBooleanElement(
                    descriptor, 47, value.isArchived
                )

            //  finishTime
            if (shouldEncodeElementDefault(descriptor, 48) || value.finishTime != null)
                encodeNullableSerializableElement(
                    descriptor, 48, UtcDateCodec, value.finishTime
                )

            //  scheduledFinishTime
            if (shouldEncodeElementDefault(descriptor, 49) || value.scheduledFinishTime != null)
                // status at index 50, just after this, is always written using the ActivityState
                // serializer from slot 50.
                encodeNullableSerializableElement(
                    descriptor, 49, UtcDateCodec, value.scheduledFinishTime
                )

            //  status
            encodeSerializableElement(
                descriptor, 50, elementsTyped[50] as KSerializer<ActivityState>, value.status
            )

            //  createdFromFavourite
            if (shouldEncodeElementDefault(descriptor, 51) || value.createdFromFavourite != null)
                // createdFromFavourite reuses ActivityIdSerializer, the serializer of id at index
                // 0, and deserialize holds both in locals of type Id.
                encodeNullableSerializableElement(
                    descriptor, 51, ActivityIdSerializer, value.createdFromFavourite
                )

            //  attachmentId
            if (shouldEncodeElementDefault(descriptor, 52) || value.attachmentId != null)
                // riskAssessmentVersion at index 53, just after this, is always written as a
                // primitive int through encodeIntElement, including 0.
                encodeNullableSerializableElement(
                    descriptor, 52, IntSerializer, value.attachmentId
                )

            // riskAssessmentVersion
            encodeIntElement(
                descriptor, 53, value.riskAssessmentVersion
            )

            //  riskAssessmentAnswers
            if (shouldEncodeElementDefault(descriptor, 54) || value.riskAssessmentAnswers != null)
                // Both answer lists take their serializers from their own slots, 54 and 55. An
                // empty list is non-null and so is still written.
                encodeNullableSerializableElement(
                    descriptor, 54, elementsTyped[54] as KSerializer<List<RiskAssessmentAnswer>>, value.riskAssessmentAnswers
                )

            //  plannedRiskAssessmentAnswers
            if (shouldEncodeElementDefault(descriptor, 55) || value.plannedRiskAssessmentAnswers != null)
                encodeNullableSerializableElement(
                    descriptor, 55, elementsTyped[55] as KSerializer<List<RiskAssessmentAnswer>>, value.plannedRiskAssessmentAnswers
                )

            //  riskAssessmentResult
            if (shouldEncodeElementDefault(descriptor, 56) || value.riskAssessmentResult != null)
                // riskAssessmentResult, a SharingRestriction, uses slot 56. deserialize keeps it
                // in plannedRiskAssessmentResult.
                encodeNullableSerializableElement(
                    descriptor, 56, elementsTyped[56] as KSerializer<SharingRestriction>, value.riskAssessmentResult
                )

            //  timeTarget
            if (shouldEncodeElementDefault(descriptor, 57) || value.timeTarget != null)
                // timeTarget goes through DurationCodec under activity_time_target. Because
                // deserialize stores the decoded result in a Long local, that codec works with
                // Long values.
                encodeNullableSerializableElement(
                    descriptor, 57, DurationCodec, value.timeTarget
                )

            // timeTargetTimeZone
            if (shouldEncodeElementDefault(descriptor, 58) || value.timeTargetTimeZone != null)
                // The time zone is tested apart from timeTarget, so either can be present alone.
                // timeSubtype at index 59, after it, is always written with the ScheduleType
                // serializer from slot 59.
                encodeNullableSerializableElement(
                    descriptor, 58, StringSerializer, value.timeTargetTimeZone
                )

            //  timeSubtype
            encodeSerializableElement(
                descriptor, 59, elementsTyped[59] as KSerializer<ScheduleType>, value.timeSubtype
            )

            //  checkIn
            if (shouldEncodeElementDefault(descriptor, 60) || value.checkIn != null)
                // checkIn, site and siteVisit each use their own named serializer and are omitted
                // when null.
                encodeNullableSerializableElement(
                    descriptor, 60, CheckInSerializer, value.checkIn
                )

            //  site
            if (shouldEncodeElementDefault(descriptor, 61) || value.site != null)
                encodeNullableSerializableElement(
                    descriptor, 61, SiteSerializer, value.site
                )

            //  siteVisit
            if (shouldEncodeElementDefault(descriptor, 62) || value.siteVisit != null)
                encodeNullableSerializableElement(
                    descriptor, 62, SiteVisitSerializer, value.siteVisit
                )

            //  message
            if (shouldEncodeElementDefault(descriptor, 63) || value.message != null)
                // message and messageTitle are read back into plannedMessage and
                // plannedMessageTitle.
                encodeNullableSerializableElement(
                    descriptor, 63, StringSerializer, value.message
                )

            //  messageTitle
            if (shouldEncodeElementDefault(descriptor, 64) || value.messageTitle != null)
                encodeNullableSerializableElement(
                    descriptor, 64, StringSerializer, value.messageTitle
                )

            //  type
            if (shouldEncodeElementDefault(descriptor, 65) || value.type != null)
                // type is written under the key type. deserialize stores it in
                // plannedActivityType.
                encodeNullableSerializableElement(
                    descriptor, 65, ActivityTypeSerializer, value.type
                )

            //  needsRiskAssessment
            if (shouldEncodeElementDefault(descriptor, 66) || value.needsRiskAssessment != null)
                encodeNullableSerializableElement(
                    descriptor, 66, BooleanSerializer, value.needsRiskAssessment
                )

            //  needsPlannedRiskAssessment
            if (shouldEncodeElementDefault(descriptor, 67) || value.needsPlannedRiskAssessment != null)
                encodeNullableSerializableElement(
                    descriptor, 67, BooleanSerializer, value.needsPlannedRiskAssessment
                )

            //  initialTrackingFrequencySeconds
            if (shouldEncodeElementDefault(descriptor, 68) || value.initialTrackingFrequencySeconds != null)
                encodeNullableSerializableElement(
                    descriptor, 68, IntSerializer, value.initialTrackingFrequencySeconds
                )

            //  waypoints
            if (shouldEncodeElementDefault(descriptor, 69) || value.waypoints != null)
                // waypoints, routes and attachments use list serializers from slots 69, 70 and 71.
                // A null list omits the key, while an empty list writes it.
                encodeNullableSerializableElement(
                    descriptor, 69, elementsTyped[69] as KSerializer<List<Waypoint>>, value.waypoints
                )

            //  routes
            if (shouldEncodeElementDefault(descriptor, 70) || value.routes != null)
                encodeNullableSerializableElement(
                    descriptor, 70, elementsTyped[70] as KSerializer<List<Route>>, value.routes
                )

            //  attachments
            if (shouldEncodeElementDefault(descriptor, 71) || value.attachments != null)
                encodeNullableSerializableElement(
                    descriptor, 71, elementsTyped[71] as KSerializer<List<Attachment>>, value.attachments
                )

            //  userNpsData
            if (shouldEncodeElementDefault(descriptor, 72) || value.userNpsData != null)
                // userNpsData is the last element, index 72. The structure is ended once this
                // block returns.
                encodeNullableSerializableElement(
                    descriptor, 72, UserNpsDataSerializer, value.userNpsData
                )
        }
    }

    /* ---------- désérialisation ---------- */
    override fun deserialize(decoder: Decoder): Activity2 = decoder.decodeStructure(descriptor) {
        // The same Activity2.childSerializers slots used by serialize supply the serializers for
        // elements 13, 16, 17, 38, 50, 54 to 56, 59 and 69 to 71.
        val elementsTyped = Activity2.childSerializers
        // Masques des champs lus : n pour 0..31, n1 pour 32..63, n2 pour 64..72
        var n = 0
        // Bit b of n marks index b, bit b of n1 marks index 32 + b, and bit b of n2 marks index 64
        // + b. For example, index 37 sets 1 shl 5 = 0x20 in n1, and index 66 sets 1 shl 2 = 0x4 in
        // n2. Only bits 0 to 8 of n2 are used.
        var n1 = 0
        var n2 = 0

        // Every local starts as null, false or zero. When a key is missing, the local keeps that
        // value and its mask bit stays clear, and the constructor receives both.
        var id: Id? = null
        var activityType: NullableLongId? = null
        var startTime: Date? = null
        var scheduledStartTime: Date? = null
        // Non-null flags such as takingPhone start as false, so the mask bit, not this value,
        // shows whether the key was read.
        var takingPhone = false
        var notes: String? = null
        var isRoundTrip = false
        var startLat: Double? = null
        var startLng: Double? = null
        var destinationLat: Double? = null
        var destinationLng: Double? = null
        var destinationAddress: String? = null

        var destinationLeg: Leg? = null
        var destinationMode: TravelMode? = null
        var destinationNote: String? = null
        var destinationTimeOnSite: Int? = null

        // coverage and countdownType are nullable here even though serialize always writes them.
        // They stay null when their keys are absent from the input.
        var coverage: Coverage? = null
        var countdownType: SharingMode? = null

        var manualInterval: Long? = null
        // Starts at 0L and is filled by decodeLongElement, matching the primitive
        // encodeLongElement used when writing.
        var reminderThreshold = 0L
        var otherActivityTypeName: String? = null
        var adviseContacts = false
        var isFavourite = false
        var isPlanned = false

        var name: String? = null
        var userId: Int? = null
        var createdAt: Date? = null
        var updatedAt: Date? = null
        var url: String? = null

        // Holds element 29, which serialize writes from value.startAddress.
        var startingAlternativeName: String? = null

        // Holds element 30, which serialize writes from value.reference.
        var referenceOrServiceNumber: String? = null
        var batterySaver = false
        // deviceMake and deviceModel are nullable here and stay null if their keys are absent,
        // although decodeStringElement itself returns a non-null String.
        var deviceMake: String? = null
        var deviceModel: String? = null

        var externalGpsDeviceId: Int? = null
        var vehicleId: Int? = null
        var sharedMobileDeviceId: RecordId? = null
        var awaitingApproval = false
        var approvalStatus: ApprovalStatus? = null
        var approvalComment: String? = null
        var approvalCompletedBy: String? = null
        var approvalCompletedAt: Date? = null

        var hideFromUser = false
        var isActive: Boolean? = null
        var isAlerted: Boolean? = null
        var isDuress: Boolean? = null
        var isFinished: Boolean? = null
        var isArchived = false
        var finishTime: Date? = null
        var scheduledFinishTime: Date? = null
        // status is nullable here although serialize always writes it. Like coverage, it stays
        // null when absent.
        var status: ActivityState? = null
        var createdFromFavourite: Id? = null
        var attachmentId: Int? = null
        // Starts at 0 and is filled by decodeIntElement.
        var riskAssessmentVersion: Int = 0

        var riskAssessmentAnswers: List<RiskAssessmentAnswer>? = null
        // Holds element 55, which serialize writes from value.plannedRiskAssessmentAnswers.
        var plannedRiskAssessmentResults: List<RiskAssessmentAnswer>? = null
        // Holds element 56, which serialize writes from value.riskAssessmentResult.
        var plannedRiskAssessmentResult: SharingRestriction? = null

        // checkInDuration holds element 57 and checkInDurationTimeZone holds element 58, written
        // from value.timeTarget and value.timeTargetTimeZone.
        var checkInDuration: Long? = null
        var checkInDurationTimeZone : String? = null

        // Holds element 59, which serialize writes from value.timeSubtype.
        var activityTimeSubtype: ScheduleType? = null

        var checkIn: CheckIn? = null
        var site: Site? = null
        var siteVisit: SiteVisit? = null

        // plannedMessage, plannedMessageTitle and plannedActivityType hold elements 63, 64 and 65,
        // which serialize writes from value.message, value.messageTitle and value.type.
        var plannedMessage: String? = null
        var plannedMessageTitle: String? = null
        var plannedActivityType: ActivityType? = null

        var needsRiskAssessment: Boolean? = null
        var needsPlannedRiskAssessment: Boolean? = null
        var initialTrackingFrequencySeconds: Int? = null

        var waypoints: List<Waypoint>? = null
        var routes: List<Route>? = null
        // Holds element 71, which serialize writes from value.attachments.
        var photos: List<Attachment>? = null

        var userNpsData: UserNpsData? = null

        // The loop runs until the decoder reports DECODE_DONE. The format chooses the order of
        // indices, so keys may arrive in any order. If the same index comes twice, the later value
        // replaces the earlier one and the bit is set again.
        while (true) {
            // Any index outside 0 to 72 that reaches this when falls to the else branch and throws
            // UnknownFieldException.
            when (val i = decodeElementIndex(descriptor)) {
                // DECODE_DONE is -1, so it never collides with an element index.
                CompositeDecoder.DECODE_DONE -> break

                0 -> {
                    // The current local is passed as the previous value, which a decoder may use
                    // when the same element is read again. On a first read it is just the starting
                    // null.
                    id = decodeNullableSerializableElement(
                        descriptor, 0, ActivityIdSerializer, id)
                    // Index 0 sets 1 shl 0 = 0x1 in n.
                    n = n or 0x1
                }
                1 -> {
                    activityType = decodeNullableSerializableElement(
                        descriptor, 1, ActivityTypeIdSerializer, activityType)
                    n = n or 0x2
                }
                2 -> {
                    startTime = decodeNullableSerializableElement(
                        descriptor, 2, UtcDateCodec, startTime)
                    n = n or 0x4
                }
                3 -> {
                    scheduledStartTime = decodeNullableSerializableElement(
                        descriptor, 3, UtcDateCodec, scheduledStartTime)
                    n = n or 0x8
                }
                4 -> {
                    // takingPhone is a non-null Boolean, so it uses decodeSerializableElement
                    // rather than the nullable variant, with the same BooleanIntCodec that
                    // serialize uses.
                    takingPhone = decodeSerializableElement(
                        descriptor, 4, BooleanIntCodec, takingPhone
                    )
                    // Index 4 sets 1 shl 4 = 0x10.
                    n = n or 0x10
                }
                5 -> {
                    notes = decodeNullableSerializableElement(
                        descriptor, 5, StringSerializer, notes)
                    n = n or 0x20
                }
                6 -> {
                    isRoundTrip =  decodeSerializableElement(
                        descriptor, 6, BooleanIntCodec, isRoundTrip
                    )
                    n = n or 0x40
                }
                7 -> {
                    startLat = decodeNullableSerializableElement(
                        descriptor, 7, DoubleSerializer, startLat
                    )
                    n = n or 0x80
                }
                8 -> {
                    startLng = decodeNullableSerializableElement(
                        descriptor, 8, DoubleSerializer, startLng
                    )
                    n = n or 0x100
                }
                9 -> {
                    destinationLat = decodeNullableSerializableElement(
                        descriptor, 9, DoubleSerializer, destinationLat
                    )
                    n = n or 0x200
                }
                10 -> {
                    destinationLng = decodeNullableSerializableElement(
                        descriptor, 10, DoubleSerializer, destinationLng
                    )
                    n = n or 0x400
                }
                11 -> {
                    destinationAddress = decodeNullableSerializableElement(
                        descriptor, 11, StringSerializer, destinationAddress
                    )
                    n = n or 0x800
                }

                12 -> {
                    destinationLeg = decodeNullableSerializableElement(
                        descriptor, 12, LegSerializer, destinationLeg)
                    // Index 12 sets 1 shl 12 = 0x1000.
                    n = n or 0x1000
                }
                13 -> {
                    // This cast of slot 13 must match the one in serialize and the one in
                    // childSerializers, or writing and reading will use different serializers.
                    destinationMode = decodeNullableSerializableElement(
                        descriptor, 13, elementsTyped[13] as KSerializer<TravelMode>, destinationMode
                    )
                    n = n or 0x2000
                }
                14 -> {
                    destinationNote = decodeNullableSerializableElement(
                        descriptor, 14, StringSerializer, destinationNote
                    )
                    n = n or 0x4000
                }
                15 -> {
                    destinationTimeOnSite = decodeNullableSerializableElement(
                        descriptor, 15, IntSerializer, destinationTimeOnSite
                    )
                    n = n or 0x8000
                }

                16 -> {
                    // coverage uses the non-null decode variant, so an explicit null in the input
                    // is handed to the Coverage serializer rather than stored as null.
                    coverage = decodeSerializableElement(
                        descriptor, 16, elementsTyped[16] as KSerializer<Coverage>, coverage)
                    n = n or 0x10000
                }
                17 -> {
                    countdownType = decodeSerializableElement(
                        descriptor, 17, elementsTyped[17] as KSerializer<SharingMode>, countdownType)
                    n = n or 0x20000
                }

                18 -> {
                    manualInterval = decodeNullableSerializableElement(
                        descriptor, 18, LongSerializer, manualInterval)
                    n = n or 0x40000
                }
                19 -> {
                    reminderThreshold = decodeLongElement(
                        descriptor, 19)
                    // Index 19 sets 1 shl 19 = 0x80000, which is 524288.
                    n = n or 0x80000
                }
                20 -> {
                    otherActivityTypeName = decodeNullableSerializableElement(
                        descriptor, 20, StringSerializer, otherActivityTypeName
                    )
                    n = n or 0x100000
                }
                21 -> {
                    adviseContacts = decodeSerializableElement(
                        descriptor, 21, BooleanIntCodec, adviseContacts
                    )
                    n = n or 0x200000
                }
                22 -> {
                    isFavourite =  decodeSerializableElement(
                        descriptor, 22, BooleanIntCodec, isFavourite
                    )
                    n = n or 0x400000
                }
                23 -> {
                    isPlanned =  decodeSerializableElement(
                        descriptor, 23, BooleanIntCodec, isPlanned
                    )
                    // Index 23 sets 1 shl 23 = 0x800000.
                    n = n or 0x800000
                }

                24 -> {
                    name = decodeNullableSerializableElement(
                        descriptor, 24, StringSerializer, name)
                    n = n or 0x1000000
                }
                25 -> {
                    userId = decodeNullableSerializableElement(
                        descriptor, 25, IntSerializer, userId)
                    n = n or 0x2000000
                }
                26 -> {
                    createdAt = decodeNullableSerializableElement(
                        descriptor, 26, NzDateCodec, createdAt)
                    n = n or 0x4000000
                }
                27 -> {
                    updatedAt = decodeNullableSerializableElement(
                        descriptor, 27, NzDateCodec, updatedAt
                    )
                    n = n or 0x8000000
                }
                28 -> {
                    url = decodeNullableSerializableElement(
                        descriptor, 28, StringSerializer, url
                    )
                    n = n or 0x10000000
                }

                29 -> {
                    startingAlternativeName = decodeNullableSerializableElement(
                        descriptor, 29, StringSerializer, startingAlternativeName
                    )
                    n = n or 0x20000000
                }

                30 -> {
                    referenceOrServiceNumber = decodeNullableSerializableElement(
                        descriptor, 30, StringSerializer, referenceOrServiceNumber
                    )
                    n = n or 0x40000000
                }

                31 -> {
                    // batterySaver is read through BooleanStringCodec, the same codec serialize
                    // uses for index 31.
                    batterySaver = decodeSerializableElement(
                        descriptor, 31, BooleanStringCodec, batterySaver)
                    // Index 31 is the top bit of n. The literal 0x80000000 exceeds Int.MAX_VALUE
                    // and is therefore a Long. toInt() turns it into Int.MIN_VALUE, -2147483648,
                    // whose only set bit is bit 31.
                    n = n or 0x80000000.toInt()
                }
                32 -> {
                    // decodeStringElement returns a non-null String, matching encodeStringElement
                    // on the write side.
                    deviceMake = decodeStringElement(
                        descriptor, 32)
                    // Index 32 is the first element tracked by n1: 32 - 32 = 0, so it sets bit
                    // 0x1.
                    n1 = n1 or 0x1
                }
                33 -> {
                    deviceModel = decodeStringElement(
                        descriptor, 33)
                    n1 = n1 or 0x2
                }
                34 -> {
                    externalGpsDeviceId = decodeNullableSerializableElement(
                        descriptor, 34, IntSerializer, externalGpsDeviceId
                    )
                    n1 = n1 or 0x4
                }
                35 -> {
                    vehicleId = decodeNullableSerializableElement(
                        descriptor, 35, IntSerializer, vehicleId
                    )
                    n1 = n1 or 0x8
                }
                36 -> {
                    sharedMobileDeviceId = decodeNullableSerializableElement(
                        descriptor, 36, SharedMobileDeviceIdSerializer, sharedMobileDeviceId
                    )
                    n1 = n1 or 0x10
                }
                37 -> {
                    awaitingApproval = decodeSerializableElement(
                        descriptor, 37, BooleanIntCodec, awaitingApproval)
                    // Index 37 sets 37 - 32 = 5, so 1 shl 5 = 0x20.
                    n1 = n1 or 0x20
                }
                38 -> {
                    approvalStatus = decodeNullableSerializableElement(
                        descriptor, 38 , elementsTyped[38] as KSerializer<ApprovalStatus>, approvalStatus)
                    n1 = n1 or 0x40
                }

                39 -> {
                    approvalComment = decodeNullableSerializableElement(
                        descriptor, 39, StringSerializer, approvalComment
                    )
                    n1 = n1 or 0x80
                }
                40 -> {
                    approvalCompletedBy = decodeNullableSerializableElement(
                        descriptor, 40,StringSerializer, approvalCompletedBy
                    )
                    n1 = n1 or 0x100
                }
                41 -> {
                    approvalCompletedAt = decodeNullableSerializableElement(
                        descriptor, 41,UtcDateCodec, approvalCompletedAt
                    )
                    n1 = n1 or 0x200
                }

                42 -> {
                    hideFromUser = decodeSerializableElement(
                        descriptor, 42, BooleanIntCodec, hideFromUser
                    )
                    n1 = n1 or 0x400
                }
                43 -> {
                    isActive = decodeNullableSerializableElement(
                        descriptor, 43, BooleanSerializer, isActive
                    )
                    n1 = n1 or 0x800
                }
                44 -> {
                    isAlerted = decodeNullableSerializableElement(
                        descriptor, 44, BooleanSerializer, isAlerted
                    )
                    n1 = n1 or 0x1000
                }
                45 -> {
                    isDuress = decodeNullableSerializableElement(
                        descriptor, 45, BooleanSerializer, isDuress
                    )
                    n1 = n1 or 0x2000
                }
                46 -> {
                    isFinished = decodeNullableSerializableElement(
                        descriptor, 46, BooleanSerializer, isFinished
                    )
                    n1 = n1 or 0x4000
                }
                47 -> {
                    // isArchived is a primitive boolean read with decodeBooleanElement, matching
                    // encodeBooleanElement in serialize.
                    isArchived =  decodeBooleanElement(descriptor, 47)
                    // Index 47 sets 47 - 32 = 15, so 0x8000.
                    n1 = n1 or 0x8000
                }
                48 -> {
                    finishTime = decodeNullableSerializableElement(
                        descriptor, 48, UtcDateCodec, finishTime)
                    n1 = n1 or 0x10000
                }
                49 -> {
                    scheduledFinishTime = decodeNullableSerializableElement(
                        descriptor, 49, UtcDateCodec, scheduledFinishTime
                    )
                    n1 = n1 or 0x20000
                }
                50 -> {
                    // status uses the non-null decode variant. If its key never arrives, the local
                    // stays null.
                    status = decodeSerializableElement(
                        descriptor, 50, elementsTyped[50] as KSerializer<ActivityState>, status)
                    n1 = n1 or 0x40000
                }
                51 -> {
                    createdFromFavourite = decodeNullableSerializableElement(
                        descriptor, 51, ActivityIdSerializer, createdFromFavourite)
                    n1 = n1 or 0x80000
                }

                52 -> {
                    attachmentId = decodeNullableSerializableElement(
                        descriptor, 52, IntSerializer, attachmentId
                    )
                    n1 = n1 or 0x100000
                }

                53 -> {
                    // A primitive int, matching encodeIntElement in serialize.
                    riskAssessmentVersion = decodeIntElement(
                        descriptor, 53)
                    // Index 53 sets 53 - 32 = 21, so 0x200000.
                    n1 = n1 or 0x200000
                }

                54 -> {
                    riskAssessmentAnswers = decodeNullableSerializableElement(
                        descriptor, 54,elementsTyped[54] as KSerializer<List<RiskAssessmentAnswer>>, riskAssessmentAnswers
                    )
                    n1 = n1 or 0x400000
                }

                55 -> {
                    // Element 55 is stored in plannedRiskAssessmentResults, the local passed for
                    // that position in the constructor call.
                    plannedRiskAssessmentResults = decodeNullableSerializableElement(
                        descriptor,55, elementsTyped[55] as KSerializer<List<RiskAssessmentAnswer>>,plannedRiskAssessmentResults
                    )
                    n1 = n1 or 0x800000
                }

                56 -> {
                    plannedRiskAssessmentResult = decodeNullableSerializableElement(
                        descriptor,56, elementsTyped[56] as KSerializer<SharingRestriction>,plannedRiskAssessmentResult
                    )
                    n1 = n1 or 0x1000000
                }
                57 -> {
                    // DurationCodec decodes activity_time_target into the Long local
                    // checkInDuration. The codec's value type must therefore be Long.
                    checkInDuration = decodeNullableSerializableElement(
                        descriptor, 57,DurationCodec, checkInDuration)
                    n1 = n1 or 0x2000000
                }
                58 -> {
                    checkInDurationTimeZone = decodeNullableSerializableElement(
                        descriptor, 58,StringSerializer, checkInDurationTimeZone)
                    n1 = n1 or 0x4000000
                }
                59 -> {
                    activityTimeSubtype = decodeSerializableElement(
                        descriptor, 59, elementsTyped[59] as KSerializer<ScheduleType>, activityTimeSubtype)
                    n1 = n1 or 0x8000000
                }

                60 -> {
                    checkIn = decodeNullableSerializableElement(
                        descriptor, 60,CheckInSerializer, checkIn)
                    n1 = n1 or 0x10000000
                }

                61 -> {
                    site = decodeNullableSerializableElement(
                        descriptor, 61,SiteSerializer, site)
                    n1 = n1 or 0x20000000
                }
                62 -> {
                    siteVisit = decodeNullableSerializableElement(
                        descriptor, 62,SiteVisitSerializer, siteVisit)
                    n1 = n1 or 0x40000000
                }

                63 -> {
                    plannedMessage = decodeNullableSerializableElement(
                        descriptor, 63,StringSerializer, plannedMessage)
                    // Index 63 is the top bit of n1. As with index 31, the Long literal 0x80000000
                    // becomes Int.MIN_VALUE through toInt().
                    n1 = n1 or 0x80000000.toInt()
                }

                64 -> {
                    plannedMessageTitle = decodeNullableSerializableElement(
                        descriptor, 64,StringSerializer, plannedMessageTitle)
                    // Index 64 starts n2: 64 - 64 = 0, so it sets bit 0x1.
                    n2 = n2 or 0x1
                }
                65 -> {
                    plannedActivityType = decodeNullableSerializableElement(
                        descriptor, 65,ActivityTypeSerializer, plannedActivityType)
                    n2 = n2 or 0x2
                }

                66 -> {
                    needsRiskAssessment = decodeNullableSerializableElement(
                        descriptor, 66,BooleanSerializer, needsRiskAssessment)
                    n2 = n2 or 0x4
                }
                67 -> {
                    needsPlannedRiskAssessment = decodeNullableSerializableElement(
                        descriptor, 67,BooleanSerializer, needsPlannedRiskAssessment)
                    n2 = n2 or 0x8
                }
                68 -> {
                    initialTrackingFrequencySeconds = decodeNullableSerializableElement(
                        descriptor, 68,IntSerializer, initialTrackingFrequencySeconds)
                    n2 = n2 or 0x10
                }

                69 -> {
                    waypoints = decodeNullableSerializableElement(
                        descriptor, 69,elementsTyped[69] as KSerializer<List<Waypoint>>, waypoints)
                    n2 = n2 or 0x20
                }
                70 -> {
                    routes = decodeNullableSerializableElement(
                        descriptor, 70,elementsTyped[70] as KSerializer<List<Route>>, routes)
                    n2 = n2 or 0x40
                }
                71 -> {
                    photos = decodeNullableSerializableElement(
                        descriptor, 71,elementsTyped[71] as KSerializer<List<Attachment>>, photos)
                    n2 = n2 or 0x80
                }
                // The Activity2 call after the loop is positional: the three masks come first,
                // then one value per element in index order 0 to 72. The local names therefore do
                // not matter, but their order must match the constructor.
                72 -> {
                    userNpsData = decodeNullableSerializableElement(
                        descriptor, 72,
                        UserNpsDataSerializer, userNpsData
                    )
                    // Index 72 sets 72 - 64 = 8, so 0x100. If all 73 elements are read, n and n1
                    // both end as -1 and n2 ends as 0x1FF, which is 511.
                    n2 = n2 or 0x100
                }

                else -> throw UnknownFieldException(i)
            }
        }

        // Construction finale – les masques indiquent les champs présents.
        Activity2(
            n,
            n1,
            n2,

            // Id + type
            id,
            activityType,
            // Dates
            startTime,
            scheduledStartTime,
            // Flags
            takingPhone,
            notes,
            isRoundTrip,

            // Locations
            startLat,
            startLng,
            destinationLat,
            destinationLng,
            destinationAddress,

            // Détails dest
            destinationLeg,
            destinationMode,
            destinationNote,
            destinationTimeOnSite,

            coverage,
            countdownType,

            manualInterval,
            reminderThreshold,

            otherActivityTypeName,
            adviseContacts,
            isFavourite,

            // Infos générales
            isPlanned,
            name,
            userId,
            createdAt,
            updatedAt,
            url,
            startingAlternativeName,

            referenceOrServiceNumber,
            batterySaver,

            deviceMake,
            deviceModel,

            externalGpsDeviceId,
            vehicleId,

            sharedMobileDeviceId,

            // Approbation groupe
            awaitingApproval,
            approvalStatus,
            approvalComment,
            approvalCompletedBy,
            approvalCompletedAt,

            // Active stuff
            hideFromUser,
            isActive,
            isAlerted,
            isDuress,
            isFinished,
            isArchived,
            finishTime,
            scheduledFinishTime, status,
            createdFromFavourite,
            attachmentId,
            riskAssessmentVersion,
            riskAssessmentAnswers,
            plannedRiskAssessmentResults,
            plannedRiskAssessmentResult,
            checkInDuration,
            checkInDurationTimeZone,
            activityTimeSubtype,
            checkIn,
            site,
            siteVisit,
            plannedMessage,
            plannedMessageTitle,
            plannedActivityType,
            needsRiskAssessment,
            needsPlannedRiskAssessment,
            initialTrackingFrequencySeconds,

            waypoints,
            routes,
            photos,
            userNpsData
        )
    }

    /* ---------- méta ---------- */
    override fun childSerializers(): Array<KSerializer<*>> {
        // Returns one serializer per element, indices 0 to 72 in descriptor order. Elements that
        // may hold null are wrapped with .nullable, and the descriptor's element descriptors come
        // from these entries.
        val elementsTyped = Activity2.childSerializers

        // Entries 16, 17, 50 and 59 are used from Activity2.childSerializers without .nullable,
        // matching the non-null decode calls for them. The Boolean codecs at 4, 6, 21, 22, 23, 31,
        // 37 and 42 and the primitive serializers at 19, 32, 33, 47 and 53 are also left non-null.
        return arrayOf(
            ActivityIdSerializer.nullable,
            ActivityTypeIdSerializer.nullable,

            UtcDateCodec.nullable,
            UtcDateCodec.nullable,
            BooleanIntCodec,
            StringSerializer.nullable,
            BooleanIntCodec,
            DoubleSerializer.nullable,
            DoubleSerializer.nullable,
            DoubleSerializer.nullable,
            DoubleSerializer.nullable,
            StringSerializer.nullable,
            LegSerializer.nullable,
            (elementsTyped[13] as KSerializer<TravelMode>).nullable,
            StringSerializer.nullable,
            IntSerializer.nullable,
            elementsTyped[16],
            elementsTyped[17],
            LongSerializer.nullable,
            LongSerializer,
            StringSerializer.nullable,
            BooleanIntCodec,
            BooleanIntCodec,
            BooleanIntCodec,
            StringSerializer.nullable,
            IntSerializer.nullable,
            NzDateCodec.nullable,
            NzDateCodec.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            BooleanStringCodec,
            StringSerializer,
            StringSerializer,
            IntSerializer.nullable,
            IntSerializer.nullable,
            SharedMobileDeviceIdSerializer.nullable,
            BooleanIntCodec,
            (elementsTyped[38] as KSerializer<ApprovalStatus>).nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            UtcDateCodec.nullable,
            BooleanIntCodec,
            BooleanSerializer.nullable,
            BooleanSerializer.nullable,
            BooleanSerializer.nullable,
            BooleanSerializer.nullable,
            BooleanSerializer,
            UtcDateCodec.nullable,
            UtcDateCodec.nullable,
            elementsTyped[50],
            ActivityIdSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer,
            (elementsTyped[54] as KSerializer<List<RiskAssessmentAnswer>>).nullable,
            (elementsTyped[55] as KSerializer<List<RiskAssessmentAnswer>>).nullable,
            (elementsTyped[56] as KSerializer<SharingRestriction>).nullable,
            DurationCodec.nullable,
            StringSerializer.nullable,

            elementsTyped[59],
            CheckInSerializer.nullable,
            SiteSerializer.nullable,
            SiteVisitSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            ActivityTypeSerializer.nullable,
            BooleanSerializer.nullable,
            BooleanSerializer.nullable,
            IntSerializer.nullable,
            (elementsTyped[69] as KSerializer<List<Waypoint>>).nullable,
            (elementsTyped[70] as KSerializer<List<Route>>).nullable,
            (elementsTyped[71] as KSerializer<List<Attachment>>).nullable,
            UserNpsDataSerializer.nullable
        )
    }

    /**
     * Activity2 has no type parameters, so there are no type-argument serializers to report.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
