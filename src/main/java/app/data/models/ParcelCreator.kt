/*
 * Rebuilds one of many model types from an Android Parcel, with the type chosen by the kind number
 * fixed at construction, so one instance acts as the Parcelable.Creator for a single kind.
 * createFromParcel reads fields in a fixed per-kind order that must mirror the order the type
 * writes them, and newArray returns a matching typed array. Nullable values sit behind an int
 * flag, 0 meaning absent, and booleans are ints, 0 meaning false. Any kind other than 0 to 28,
 * including negatives, builds a SiteVisit.
 */
package app.data.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * Kind codes 0 to 28 each map to one type in both methods, so a code must mean the same type in
 * createFromParcel and newArray.
 */
public class ParcelCreator(
    public val kind: Int,
) : Parcelable.Creator<Any> {
    public override fun createFromParcel(parcel: Parcel): Any {
        return when (kind) {
            // Matches UserNpsData.writeToParcel: one int, where 1 is written for true and any
            // nonzero int reads as true.
            0 ->
                UserNpsData(
                    shouldShowNPSPrompt = when (parcel.readInt()) {
                        0 -> false
                        else -> true
                    },
                )
            // Flags gate each optional field, so a 0 flag for latitude skips its double and the
            // next int read is longitude's flag. The Id is read by its own creator, triggerMode by
            // enum name, where an unknown name makes valueOf throw, and hasSeenTutorial is a bare
            // int without a flag. A null where !! is used, or a createdAt that is null or not a
            // Date, throws.
            1 ->
                CheckIn(
                    id = if (parcel.readInt() == 0) null else Id.CREATOR.createFromParcel(parcel),
                    organisationId = parcel.readString()!!,
                    mobileDeviceId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    triggerMode = TriggerMode.valueOf(parcel.readString()!!),
                    wearerId = parcel.readString()!!,
                    latitude = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    longitude = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    createdAt = parcel.readSerializable().let { it as Date },
                    gpsAccuracyHorizontalInM = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    gpsDeviceId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    gMetric = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    hasSeenTutorial = parcel.readInt() != 0,
                )
            // Single long, the same layout as kinds 6, 25 and 28.
            2 ->
                Id(
                    value = parcel.readLong(),
                )
            // The action kind is stored by enum constant name.
            3 ->
                Action(
                    kind = CheckInActionType.valueOf(parcel.readString()!!),
                    appKey = parcel.readString()!!,
                )
            // AppInfo is read straight through its creator with no presence flag, so it must
            // always have been written.
            4 -> ThirdPartyApp(AppInfo.CREATOR.createFromParcel(parcel))
            // Strings here may be null because readString returns null for a written null; only id
            // and sortOrderNumber use flags.
            5 ->
                Contact(
                    id = if (parcel.readInt() == 0) null else LongId.CREATOR.createFromParcel(parcel),
                    orgId = parcel.readString(),
                    name = parcel.readString(),
                    mobile = parcel.readString(),
                    sortOrderNumber = if (parcel.readInt() == 0) null else parcel.readInt(),
                )
            6 ->
                LongId(
                    value = parcel.readLong(),
                )
            // The id is required; the two millisecond longs come before the optional title and
            // description.
            7 ->
                EventInstance(
                    id = parcel.readString()!!,
                    startMillis = parcel.readLong(),
                    endMillis = parcel.readLong(),
                    title = parcel.readString(),
                    description = parcel.readString(),
                )
            8 ->
                Leg(
                    accessId = parcel.readString()!!,
                )
            // Both strings are required and are read in username, password order.
            9 ->
                Credentials(
                    username = parcel.readString()!!,
                    password = parcel.readString()!!,
                )
            // Shared layout with kinds 17, 18 and 19: long id, title, int sortOrder, two Dates via
            // readSerializable, then description.
            10 ->
                Agreement(
                    id = parcel.readLong(),
                    title = parcel.readString()!!,
                    sortOrder = parcel.readInt(),
                    createdAt = parcel.readSerializable().let { it as Date },
                    leastRepeatDateTime = parcel.readSerializable().let { it as Date },
                    description = parcel.readString()!!,
                )
            // Question id, then a boolean stored as an int.
            11 ->
                Agreement2(
                    questionId = parcel.readLong(),
                    value = when (parcel.readInt()) {
                        0 -> false
                        else -> true
                    },
                )
            // Mirrors MultipleChoiceAnswer.writeToParcel; e.g. long 7, then int 2, then longs 10
            // and 11 give questionId 7 with value [10, 11].
            12 ->
                MultipleChoiceAnswer(
                    questionId = parcel.readLong(),
                    value = MutableList(parcel.readInt()) { parcel.readLong() },
                )
            // The chosen id is nullable, so a flag precedes it.
            13 ->
                SingleChoice(
                    questionId = parcel.readLong(),
                    value = if (parcel.readInt() == 0) null else parcel.readLong(),
                )
            // The text may be null and carries no flag.
            14 ->
                TextAnswer(
                    questionId = parcel.readLong(),
                    value = parcel.readString(),
                )
            // Three states: flag 0 gives null, else the next int decides; e.g. ints 1 then 0 give
            // false.
            15 ->
                YesNo(
                    questionId = parcel.readLong(),
                    value = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                )
            // Unlike the other question types, sortOrder here is a long; the question list comes
            // after the two Dates and before the footer boolean and iVersion.
            16 ->
                RiskAssessment(
                    id = parcel.readLong(),
                    title = parcel.readString()!!,
                    description = parcel.readString()!!,
                    sortOrder = parcel.readLong(),
                    createdAt = parcel.readSerializable().let { it as Date },
                    leastRepeatDateTime = parcel.readSerializable().let { it as Date },
                    riskAssessmentQuestions = MutableList(parcel.readInt()) {
                        // Each element is read as a generic Parcelable, so the class name stored
                        // with it picks the creator, resolved with RiskAssessment's class loader.
                        parcel.readParcelable<Parcelable>(RiskAssessment::class.java.classLoader)
                    },
                    hasActiveRecordFooter = when (parcel.readInt()) {
                        0 -> false
                        else -> true
                    },
                    iVersion = parcel.readInt(),
                )
            // Kinds 17, 18 and 19 share kind 10's layout and differ only in the type built.
            17 ->
                ExtendedText(
                    id = parcel.readLong(),
                    title = parcel.readString()!!,
                    sortOrder = parcel.readInt(),
                    createdAt = parcel.readSerializable().let { it as Date },
                    leastRepeatDateTime = parcel.readSerializable().let { it as Date },
                    description = parcel.readString()!!,
                )
            18 ->
                FreeText(
                    id = parcel.readLong(),
                    title = parcel.readString()!!,
                    sortOrder = parcel.readInt(),
                    createdAt = parcel.readSerializable().let { it as Date },
                    leastRepeatDateTime = parcel.readSerializable().let { it as Date },
                    description = parcel.readString()!!,
                )
            19 ->
                Markdown(
                    id = parcel.readLong(),
                    title = parcel.readString()!!,
                    sortOrder = parcel.readInt(),
                    createdAt = parcel.readSerializable().let { it as Date },
                    leastRepeatDateTime = parcel.readSerializable().let { it as Date },
                    description = parcel.readString()!!,
                )
            // The options count precedes the Option records, each read by Option.CREATOR without a
            // per-item flag, and isMultipleAnswers comes last.
            20 ->
                MultipleChoice(
                    id = parcel.readLong(),
                    title = parcel.readString()!!,
                    sortOrder = parcel.readInt(),
                    createdAt = parcel.readSerializable().let { it as Date },
                    leastRepeatDateTime = parcel.readSerializable().let { it as Date },
                    options = MutableList(parcel.readInt()) { Option.CREATOR.createFromParcel(parcel) },
                    isMultipleAnswers = when (parcel.readInt()) {
                        0 -> false
                        else -> true
                    },
                )
            // correctAnswer is an optional int behind a flag.
            21 ->
                Option(
                    id = parcel.readLong(),
                    value = parcel.readString()!!,
                    correctAnswer = if (parcel.readInt() == 0) null else parcel.readInt(),
                )
            // Same layout as kind 20, but the options are SingleChoiceOption records.
            22 ->
                SingleChoice2(
                    id = parcel.readLong(),
                    title = parcel.readString()!!,
                    sortOrder = parcel.readInt(),
                    createdAt = parcel.readSerializable().let { it as Date },
                    leastRepeatDateTime = parcel.readSerializable().let { it as Date },
                    options = MutableList(parcel.readInt()) { SingleChoiceOption.CREATOR.createFromParcel(parcel) },
                    isMultipleAnswers = when (parcel.readInt()) {
                        0 -> false
                        else -> true
                    },
                )
            // Same layout as kind 21.
            23 ->
                SingleChoiceOption(
                    id = parcel.readLong(),
                    value = parcel.readString()!!,
                    correctAnswer = if (parcel.readInt() == 0) null else parcel.readInt(),
                )
            // The kind 10 layout without the trailing description.
            24 ->
                YesNo2(
                    id = parcel.readLong(),
                    title = parcel.readString()!!,
                    sortOrder = parcel.readInt(),
                    createdAt = parcel.readSerializable().let { it as Date },
                    leastRepeatDateTime = parcel.readSerializable().let { it as Date },
                )
            25 ->
                RecordId(
                    value = parcel.readLong(),
                )
            // Only the id is required; the three name strings may be null.
            26 ->
                SiteContact(
                    id = parcel.readLong(),
                    firstName = parcel.readString(),
                    lastName = parcel.readString(),
                    occupation = parcel.readString(),
                )
            // The SiteId comes first without a flag, siteContacts is a counted list of SiteContact
            // records, and the two Dates close the record.
            27 ->
                Site(
                    id = SiteId.CREATOR.createFromParcel(parcel),
                    customerOrganisationId = parcel.readString()!!,
                    siteGroupId = parcel.readString(),
                    siteName = parcel.readString(),
                    placeName = parcel.readString(),
                    addressLineOne = parcel.readString(),
                    addressLineTwo = parcel.readString(),
                    addressLineThree = parcel.readString(),
                    latitude = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    longitude = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    estimatedVisitDurationMinutes = if (parcel.readInt() == 0) null else parcel.readLong(),
                    groupleBranchId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    siteContacts = MutableList(parcel.readInt()) { SiteContact.CREATOR.createFromParcel(parcel) },
                    groupleBranchUpdatedOn = parcel.readSerializable().let { it as Date },
                    groupleBranchSnapshotCreatedAt = parcel.readSerializable().let { it as Date },
                )
            // Last numbered kind; past this, the else branch reads a SiteVisit as a SiteId, a
            // VisitStatus enum name and four Dates.
            28 ->
                SiteId(
                    value = parcel.readLong(),
                )
            else ->
                SiteVisit(
                    siteId = SiteId.CREATOR.createFromParcel(parcel),
                    status = VisitStatus.valueOf(parcel.readString()!!),
                    leftAt = parcel.readSerializable().let { it as Date },
                    startedAt = parcel.readSerializable().let { it as Date },
                    assignedAt = parcel.readSerializable().let { it as Date },
                    completedAt = parcel.readSerializable().let { it as Date },
                )
        }
    }

    /**
     * The typed array gives the JVM array the element class of the kind, and the unchecked cast
     * only widens its static type; e.g. kind 12 with size 3 gives three null slots typed
     * MultipleChoiceAnswer, and storing another type in it throws ArrayStoreException.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun newArray(size: Int): Array<Any?> =
        when (kind) {
            0 -> arrayOfNulls<UserNpsData>(size)
            1 -> arrayOfNulls<CheckIn>(size)
            2 -> arrayOfNulls<Id>(size)
            3 -> arrayOfNulls<Action>(size)
            4 -> arrayOfNulls<ThirdPartyApp>(size)
            5 -> arrayOfNulls<Contact>(size)
            6 -> arrayOfNulls<LongId>(size)
            7 -> arrayOfNulls<EventInstance>(size)
            8 -> arrayOfNulls<Leg>(size)
            9 -> arrayOfNulls<Credentials>(size)
            10 -> arrayOfNulls<Agreement>(size)
            11 -> arrayOfNulls<Agreement2>(size)
            12 -> arrayOfNulls<MultipleChoiceAnswer>(size)
            13 -> arrayOfNulls<SingleChoice>(size)
            14 -> arrayOfNulls<TextAnswer>(size)
            15 -> arrayOfNulls<YesNo>(size)
            16 -> arrayOfNulls<RiskAssessment>(size)
            17 -> arrayOfNulls<ExtendedText>(size)
            18 -> arrayOfNulls<FreeText>(size)
            19 -> arrayOfNulls<Markdown>(size)
            20 -> arrayOfNulls<MultipleChoice>(size)
            21 -> arrayOfNulls<Option>(size)
            22 -> arrayOfNulls<SingleChoice2>(size)
            23 -> arrayOfNulls<SingleChoiceOption>(size)
            24 -> arrayOfNulls<YesNo2>(size)
            25 -> arrayOfNulls<RecordId>(size)
            26 -> arrayOfNulls<SiteContact>(size)
            27 -> arrayOfNulls<Site>(size)
            28 -> arrayOfNulls<SiteId>(size)
            else -> arrayOfNulls<SiteVisit>(size)
        } as Array<Any?>
}
