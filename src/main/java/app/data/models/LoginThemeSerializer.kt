/*
 * Reads and writes LoginTheme objects through kotlinx.serialization as one structure of 41
 * nullable elements: an id, two titles, two dates, a font, a Boolean flag, eight colour strings,
 * 23 Term values, two URIs and a Priority. The descriptor fixes each element's serial name and
 * index, childSerializers gives the serializer at each index, and deserialize and serialize
 * address elements by those same indices, so all three must stay in step. Decoding accepts keys in
 * any order, records which indices arrived in two bit masks, and passes the masks and values to a
 * LoginTheme constructor. Encoding walks indices 0 to 40 in order and skips elements still at
 * their default unless the format asks for defaults.
 */
package app.data.models

import app.codec.IsoDateCodec
import app.codec.TimeZoneUriCodec
import java.net.URI
import java.util.Date
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The opt-in is needed because GeneratedSerializer and PluginGeneratedSerialDescriptor come from
 * the library's internal package. Implementing GeneratedSerializer is what lets the descriptor
 * below obtain childSerializers from this object.
 */
@OptIn(InternalSerializationApi::class)
object LoginThemeSerializer : GeneratedSerializer<LoginTheme> {
    /**
     * Index i of this array is the serializer for descriptor element i. Index 0 is Long; 1, 2, 5
     * and 7 to 14 are String; 3 and 4 use IsoDateCodec; 6 is Boolean; 15 to 37 use TermSerializer;
     * 38 and 39 use URI_CODEC; 40 is the Priority serializer taken from LoginTheme.serializers.
     * Each is wrapped in nullable so that an explicit null in the input is accepted. The
     * suppression covers the final cast, whose Priority type argument is erased and so cannot be
     * checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Long.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        IsoDateCodec.nullable,
        IsoDateCodec.nullable,
        String.serializer().nullable,
        Boolean.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        TermSerializer.nullable,
        TermSerializer.nullable,
        TermSerializer.nullable,
        TermSerializer.nullable,
        TermSerializer.nullable,
        TermSerializer.nullable,
        TermSerializer.nullable,
        TermSerializer.nullable,
        TermSerializer.nullable,
        TermSerializer.nullable,
        TermSerializer.nullable,
        TermSerializer.nullable,
        TermSerializer.nullable,
        TermSerializer.nullable,
        TermSerializer.nullable,
        TermSerializer.nullable,
        TermSerializer.nullable,
        TermSerializer.nullable,
        TermSerializer.nullable,
        TermSerializer.nullable,
        TermSerializer.nullable,
        TermSerializer.nullable,
        TermSerializer.nullable,
        TimeZoneUriCodec.URI_CODEC.nullable,
        TimeZoneUriCodec.URI_CODEC.nullable,
        (LoginTheme.serializers[40] as KSerializer<Priority>).nullable,
    )

    /**
     * The descriptor is given this serializer, so it builds its element descriptors from
     * childSerializers(). The count 41 must equal the number of addElement calls below and the
     * size of that array. The first argument is the serial name that formats report for this type;
     * it is not taken from the Kotlin class name.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belvitra.core.data.models.Theme", this, 41).apply {
            // Call order assigns indices: id is element 0, and each later addElement takes the
            // next index. The names here therefore map one-to-one to the numbered when branches in
            // deserialize and the numbered checks in serialize. Every element is marked optional,
            // so anything reading this descriptor treats each key as omissible. Deserialize agrees
            // with this because it starts every local at null and never checks for missing keys.
            addElement("id", isOptional = true)
            addElement("title", isOptional = true)
            addElement("unique_title", isOptional = true)
            // Elements 3 and 4 are the only Date values; both are read and written through
            // IsoDateCodec.
            addElement("created_at", isOptional = true)
            addElement("updated_at", isOptional = true)
            addElement("font", isOptional = true)
            // The positional true is the same isOptional flag that the other lines pass by name,
            // so show_background_pattern (index 6) is optional like the rest.
            addElement("show_background_pattern", true)
            addElement("primary_colour", isOptional = true)
            addElement("primary_variant_colour", isOptional = true)
            addElement("secondary_colour", isOptional = true)
            addElement("home_safe_colour", isOptional = true)
            addElement("panic_colour", isOptional = true)
            addElement("alerted_colour", isOptional = true)
            addElement("awaiting_approval_colour", isOptional = true)
            addElement("silent_pin_colour", isOptional = true)
            // Indices 15 through 37 are the 23 term_ keys, and all of them are handled by
            // TermSerializer.
            addElement("term_platform_name", isOptional = true)
            addElement("term_powered_by", isOptional = true)
            addElement("term_activity", isOptional = true)
            addElement("term_activity_type", isOptional = true)
            addElement("term_time", isOptional = true)
            addElement("term_timer", isOptional = true)
            addElement("term_destination", isOptional = true)
            addElement("term_reference", isOptional = true)
            addElement("term_risk_assessment", isOptional = true)
            addElement("term_optional_note", isOptional = true)
            addElement("term_start", isOptional = true)
            addElement("term_site", isOptional = true)
            addElement("term_site_category", isOptional = true)
            addElement("term_supervisor", isOptional = true)
            addElement("term_finish", isOptional = true)
            addElement("term_panic", isOptional = true)
            addElement("term_no_auto_checkin", isOptional = true)
            addElement("term_cancel", isOptional = true)
            addElement("term_home_safe", isOptional = true)
            addElement("term_manual_checkin", isOptional = true)
            addElement("term_auto_checkin", isOptional = true)
            addElement("term_i_am_home_safe", isOptional = true)
            addElement("term_journey", isOptional = true)
            // Indices 38 and 39 are the two download-link keys, encoded as URI values by
            // TimeZoneUriCodec.URI_CODEC.
            addElement("app_logo_colour_bg_download_link", isOptional = true)
            addElement("app_logo_white_bg_download_link", isOptional = true)
            // Index 40 is the last element. Its position must match LoginTheme.serializers[40],
            // which childSerializers and both methods below read to get the Priority serializer.
            addElement("app_logo_placement", isOptional = true)
        }

    /**
     * Reads elements in whatever order the format presents them until DECODE_DONE, so key order in
     * the input does not matter and absent keys leave their locals at null. The result is built
     * only after endStructure. A failure in any element, or in closing the structure, therefore
     * throws before any LoginTheme is created.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): LoginTheme {
        // Taken once into a local so that every call below passes the same descriptor instance
        // that beginStructure received.
        val descriptor = this.descriptor
        // beginStructure opens the object in the input (for JSON, the opening brace) and returns
        // the CompositeDecoder that all element reads go through. It must be paired with the
        // endStructure call after the loop.
        val composite = decoder.beginStructure(descriptor)
        // Only index 40 of this array is read here, to get the Priority serializer for
        // app_logo_placement.
        val serializers = LoginTheme.serializers
        // Each local starts at null, and a key that never appears in the input reaches the
        // constructor with that null.
        var id: Long? = null
        var title: String? = null
        var uniqueTitle: String? = null
        var createdAt: Date? = null
        var updatedAt: Date? = null
        var font: String? = null
        var showBackgroundPattern: Boolean? = null
        var primaryColour: String? = null
        var primaryVariantColour: String? = null
        var secondaryColour: String? = null
        var homeSafeColour: String? = null
        var panicColour: String? = null
        var alertedColour: String? = null
        var awaitingApprovalColour: String? = null
        var silentPinColour: String? = null
        var termPlatformName: Term? = null
        var termPoweredBy: Term? = null
        var termActivity: Term? = null
        var termActivityType: Term? = null
        var termTime: Term? = null
        var termTimer: Term? = null
        var termDestination: Term? = null
        var termReference: Term? = null
        var termRiskAssessment: Term? = null
        var termOptionalNote: Term? = null
        var termStart: Term? = null
        var termSite: Term? = null
        var termSiteCategory: Term? = null
        var termSupervisor: Term? = null
        var termFinish: Term? = null
        var termPanic: Term? = null
        var termNoAutoCheckIn: Term? = null
        var termCancel: Term? = null
        var termHomeSafe: Term? = null
        var termManualCheckIn: Term? = null
        var termAutoCheckIn: Term? = null
        var termIAmHomeSafe: Term? = null
        var termJourney: Term? = null
        // The two link locals hold URI values produced by URI_CODEC, not raw strings.
        var appLogoColourBGDownloadLink: URI? = null
        var appLogoWhiteBGDownloadLink: URI? = null
        var appLogoPlacement: Priority? = null

        // One bit per decoded element: elements 0-31 in the first mask, 32-40 in the second.
        var decodedMask1 = 0
        // Example: an input containing only id and term_cancel sets bit 0 of the first mask and
        // bit 0 of the second (element 32 minus 32), so both masks end as 0x00000001. Element 40
        // uses bit 8 of the second mask, which is 0x100. Both masks are passed to LoginTheme as
        // seen1 and seen2.
        var decodedMask2 = 0

        // The flag is cleared only in the DECODE_DONE branch. Every other path either decodes one
        // element and loops again, or throws.
        var readingFields = true
        while (readingFields) {
            // decodeElementIndex returns the descriptor index of the next key present, so the
            // numbers here are the positions set by the addElement calls. A key repeated in the
            // input yields its index again: the branch runs twice, the later decode replaces the
            // local, and its bit stays set. Any other value, including
            // CompositeDecoder.UNKNOWN_NAME, falls to the else branch and throws
            // UnknownFieldException.
            when (val fieldIndex = composite.decodeElementIndex(descriptor)) {
                // Reached when the input structure has no more elements. This is the only way the
                // loop stops without an exception.
                CompositeDecoder.DECODE_DONE -> {
                    readingFields = false
                }
                // The current value of each local is passed as the previous-value argument that
                // the library's decode call takes. On the first appearance of a key that value is
                // still null.
                0 -> {
                    id = composite.decodeNullableSerializableElement(
                        descriptor, 0, Long.serializer(), id
                    )
                    // Bit n of the first mask marks element n; id is element 0, so it sets bit 0
                    // (0x1).
                    decodedMask1 = decodedMask1 or 0x00000001
                }
                1 -> {
                    title = composite.decodeNullableSerializableElement(
                        descriptor, 1, String.serializer(), title
                    )
                    // Each bit equals 1 shl index, so element 1 sets 0x2, element 2 sets 0x4, and
                    // so on up to element 30 at 0x40000000.
                    decodedMask1 = decodedMask1 or 0x00000002
                }
                2 -> {
                    uniqueTitle = composite.decodeNullableSerializableElement(
                        descriptor, 2, String.serializer(), uniqueTitle
                    )
                    decodedMask1 = decodedMask1 or 0x00000004
                }
                // Dates are read through IsoDateCodec rather than a built-in serializer. A null in
                // the input is handled by the nullable decode call and gives a null Date.
                3 -> {
                    createdAt = composite.decodeNullableSerializableElement(
                        descriptor, 3, IsoDateCodec, createdAt
                    )
                    decodedMask1 = decodedMask1 or 0x00000008
                }
                4 -> {
                    updatedAt = composite.decodeNullableSerializableElement(
                        descriptor, 4, IsoDateCodec, updatedAt
                    )
                    decodedMask1 = decodedMask1 or 0x00000010
                }
                5 -> {
                    font = composite.decodeNullableSerializableElement(
                        descriptor, 5, String.serializer(), font
                    )
                    decodedMask1 = decodedMask1 or 0x00000020
                }
                // Element 6 decodes to Boolean?, so a show_background_pattern that is absent or
                // null stays null instead of becoming false.
                6 -> {
                    showBackgroundPattern = composite.decodeNullableSerializableElement(
                        descriptor, 6, Boolean.serializer(), showBackgroundPattern
                    )
                    decodedMask1 = decodedMask1 or 0x00000040
                }
                7 -> {
                    primaryColour = composite.decodeNullableSerializableElement(
                        descriptor, 7, String.serializer(), primaryColour
                    )
                    decodedMask1 = decodedMask1 or 0x00000080
                }
                8 -> {
                    primaryVariantColour = composite.decodeNullableSerializableElement(
                        descriptor, 8, String.serializer(), primaryVariantColour
                    )
                    decodedMask1 = decodedMask1 or 0x00000100
                }
                9 -> {
                    secondaryColour = composite.decodeNullableSerializableElement(
                        descriptor, 9, String.serializer(), secondaryColour
                    )
                    decodedMask1 = decodedMask1 or 0x00000200
                }
                10 -> {
                    homeSafeColour = composite.decodeNullableSerializableElement(
                        descriptor, 10, String.serializer(), homeSafeColour
                    )
                    decodedMask1 = decodedMask1 or 0x00000400
                }
                11 -> {
                    panicColour = composite.decodeNullableSerializableElement(
                        descriptor, 11, String.serializer(), panicColour
                    )
                    decodedMask1 = decodedMask1 or 0x00000800
                }
                12 -> {
                    alertedColour = composite.decodeNullableSerializableElement(
                        descriptor, 12, String.serializer(), alertedColour
                    )
                    decodedMask1 = decodedMask1 or 0x00001000
                }
                13 -> {
                    awaitingApprovalColour = composite.decodeNullableSerializableElement(
                        descriptor, 13, String.serializer(), awaitingApprovalColour
                    )
                    decodedMask1 = decodedMask1 or 0x00002000
                }
                14 -> {
                    silentPinColour = composite.decodeNullableSerializableElement(
                        descriptor, 14, String.serializer(), silentPinColour
                    )
                    decodedMask1 = decodedMask1 or 0x00004000
                }
                // Branches 15 to 37 all use TermSerializer and differ only in index, local and
                // mask bit. Adding a term means changing the descriptor, childSerializers, this
                // when, serialize and the constructor call together.
                15 -> {
                    termPlatformName = composite.decodeNullableSerializableElement(
                        descriptor, 15, TermSerializer, termPlatformName
                    )
                    decodedMask1 = decodedMask1 or 0x00008000
                }
                16 -> {
                    termPoweredBy = composite.decodeNullableSerializableElement(
                        descriptor, 16, TermSerializer, termPoweredBy
                    )
                    decodedMask1 = decodedMask1 or 0x00010000
                }
                17 -> {
                    termActivity = composite.decodeNullableSerializableElement(
                        descriptor, 17, TermSerializer, termActivity
                    )
                    decodedMask1 = decodedMask1 or 0x00020000
                }
                18 -> {
                    termActivityType = composite.decodeNullableSerializableElement(
                        descriptor, 18, TermSerializer, termActivityType
                    )
                    decodedMask1 = decodedMask1 or 0x00040000
                }
                19 -> {
                    termTime = composite.decodeNullableSerializableElement(
                        descriptor, 19, TermSerializer, termTime
                    )
                    decodedMask1 = decodedMask1 or 0x00080000
                }
                20 -> {
                    termTimer = composite.decodeNullableSerializableElement(
                        descriptor, 20, TermSerializer, termTimer
                    )
                    decodedMask1 = decodedMask1 or 0x00100000
                }
                21 -> {
                    termDestination = composite.decodeNullableSerializableElement(
                        descriptor, 21, TermSerializer, termDestination
                    )
                    decodedMask1 = decodedMask1 or 0x00200000
                }
                22 -> {
                    termReference = composite.decodeNullableSerializableElement(
                        descriptor, 22, TermSerializer, termReference
                    )
                    decodedMask1 = decodedMask1 or 0x00400000
                }
                23 -> {
                    termRiskAssessment = composite.decodeNullableSerializableElement(
                        descriptor, 23, TermSerializer, termRiskAssessment
                    )
                    decodedMask1 = decodedMask1 or 0x00800000
                }
                24 -> {
                    termOptionalNote = composite.decodeNullableSerializableElement(
                        descriptor, 24, TermSerializer, termOptionalNote
                    )
                    decodedMask1 = decodedMask1 or 0x01000000
                }
                25 -> {
                    termStart = composite.decodeNullableSerializableElement(
                        descriptor, 25, TermSerializer, termStart
                    )
                    decodedMask1 = decodedMask1 or 0x02000000
                }
                26 -> {
                    termSite = composite.decodeNullableSerializableElement(
                        descriptor, 26, TermSerializer, termSite
                    )
                    decodedMask1 = decodedMask1 or 0x04000000
                }
                27 -> {
                    termSiteCategory = composite.decodeNullableSerializableElement(
                        descriptor, 27, TermSerializer, termSiteCategory
                    )
                    decodedMask1 = decodedMask1 or 0x08000000
                }
                28 -> {
                    termSupervisor = composite.decodeNullableSerializableElement(
                        descriptor, 28, TermSerializer, termSupervisor
                    )
                    decodedMask1 = decodedMask1 or 0x10000000
                }
                29 -> {
                    termFinish = composite.decodeNullableSerializableElement(
                        descriptor, 29, TermSerializer, termFinish
                    )
                    decodedMask1 = decodedMask1 or 0x20000000
                }
                30 -> {
                    termPanic = composite.decodeNullableSerializableElement(
                        descriptor, 30, TermSerializer, termPanic
                    )
                    decodedMask1 = decodedMask1 or 0x40000000
                }
                31 -> {
                    termNoAutoCheckIn = composite.decodeNullableSerializableElement(
                        descriptor, 31, TermSerializer, termNoAutoCheckIn
                    )
                    // The literal 0x80000000 is above Int.MAX_VALUE, so Kotlin types it as Long.
                    // toInt() turns it into Int.MIN_VALUE, the Int with only bit 31 set, which
                    // makes the first mask negative whenever element 31 is seen.
                    decodedMask1 = decodedMask1 or 0x80000000.toInt()
                }
                // From element 32 on, the bit position restarts at zero in the second mask:
                // element 32 is bit 0 and element 37 is bit 5 (0x20).
                32 -> {
                    termCancel = composite.decodeNullableSerializableElement(
                        descriptor, 32, TermSerializer, termCancel
                    )
                    decodedMask2 = decodedMask2 or 0x00000001
                }
                33 -> {
                    termHomeSafe = composite.decodeNullableSerializableElement(
                        descriptor, 33, TermSerializer, termHomeSafe
                    )
                    decodedMask2 = decodedMask2 or 0x00000002
                }
                34 -> {
                    termManualCheckIn = composite.decodeNullableSerializableElement(
                        descriptor, 34, TermSerializer, termManualCheckIn
                    )
                    decodedMask2 = decodedMask2 or 0x00000004
                }
                35 -> {
                    termAutoCheckIn = composite.decodeNullableSerializableElement(
                        descriptor, 35, TermSerializer, termAutoCheckIn
                    )
                    decodedMask2 = decodedMask2 or 0x00000008
                }
                36 -> {
                    termIAmHomeSafe = composite.decodeNullableSerializableElement(
                        descriptor, 36, TermSerializer, termIAmHomeSafe
                    )
                    decodedMask2 = decodedMask2 or 0x00000010
                }
                37 -> {
                    termJourney = composite.decodeNullableSerializableElement(
                        descriptor, 37, TermSerializer, termJourney
                    )
                    decodedMask2 = decodedMask2 or 0x00000020
                }
                // Element 38 reads a URI through TimeZoneUriCodec.URI_CODEC, the same serializer
                // used at index 38 in childSerializers and in serialize.
                38 -> {
                    appLogoColourBGDownloadLink = composite.decodeNullableSerializableElement(
                        descriptor, 38, TimeZoneUriCodec.URI_CODEC, appLogoColourBGDownloadLink
                    )
                    decodedMask2 = decodedMask2 or 0x00000040
                }
                39 -> {
                    appLogoWhiteBGDownloadLink = composite.decodeNullableSerializableElement(
                        descriptor, 39, TimeZoneUriCodec.URI_CODEC, appLogoWhiteBGDownloadLink
                    )
                    decodedMask2 = decodedMask2 or 0x00000080
                }
                40 -> {
                    // The Priority serializer comes from serializers[40] with the same unchecked
                    // cast used in childSerializers. Whatever sits at that index is what reads
                    // app_logo_placement.
                    appLogoPlacement = composite.decodeNullableSerializableElement(
                        descriptor, 40, serializers[40] as KSerializer<Priority>, appLogoPlacement
                    )
                    // 40 minus 32 gives bit 8, so 0x100 is the highest bit the second mask can
                    // carry. With all 41 keys present, the masks are 0xFFFFFFFF (as an Int, -1)
                    // and 0x1FF.
                    decodedMask2 = decodedMask2 or 0x00000100
                }
                else -> throw UnknownFieldException(fieldIndex)
            }
        }
        // Called only after DECODE_DONE, so the decoder can consume the end of the structure
        // before the result is built.
        composite.endStructure(descriptor)
        // All 41 values go to the constructor by name alongside both masks. A missing key and an
        // explicit null give the same property value and differ only in the mask bit.
        return LoginTheme(
            seen1 = decodedMask1,
            seen2 = decodedMask2,
            id = id,
            title = title,
            uniqueTitle = uniqueTitle,
            createdAt = createdAt,
            updatedAt = updatedAt,
            font = font,
            showBackgroundPattern = showBackgroundPattern,
            primaryColour = primaryColour,
            primaryVariantColour = primaryVariantColour,
            secondaryColour = secondaryColour,
            homeSafeColour = homeSafeColour,
            panicColour = panicColour,
            alertedColour = alertedColour,
            awaitingApprovalColour = awaitingApprovalColour,
            silentPinColour = silentPinColour,
            termPlatformName = termPlatformName,
            termPoweredBy = termPoweredBy,
            termActivity = termActivity,
            termActivityType = termActivityType,
            termTime = termTime,
            termTimer = termTimer,
            termDestination = termDestination,
            termReference = termReference,
            termRiskAssessment = termRiskAssessment,
            termOptionalNote = termOptionalNote,
            termStart = termStart,
            termSite = termSite,
            termSiteCategory = termSiteCategory,
            termSupervisor = termSupervisor,
            termFinish = termFinish,
            termPanic = termPanic,
            termNoAutoCheckIn = termNoAutoCheckIn,
            termCancel = termCancel,
            termHomeSafe = termHomeSafe,
            termManualCheckIn = termManualCheckIn,
            termAutoCheckIn = termAutoCheckIn,
            termIAmHomeSafe = termIAmHomeSafe,
            termJourney = termJourney,
            appLogoColourBGDownloadLink = appLogoColourBGDownloadLink,
            appLogoWhiteBGDownloadLink = appLogoWhiteBGDownloadLink,
            appLogoPlacement = appLogoPlacement,
        )
    }

    /**
     * Writes elements in index order 0 to 40, each with the serializer that childSerializers lists
     * for that index. For elements 0 to 39, a null property is left out unless the format asks for
     * defaults. Element 40 is tested against Priority.DEFAULT instead of null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: LoginTheme) {
        val descriptor = this.descriptor
        // Opens the output structure. Every element write below must happen between this call and
        // endStructure.
        val composite = encoder.beginStructure(descriptor)
        // Null elements are written only when the format asks for defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.id != null) {
            // Reached when id is non-null or when defaults are requested. In the second case a
            // null id is written as an explicit null through the nullable encode call.
            composite.encodeNullableSerializableElement(descriptor, 0, Long.serializer(), value.id)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.title != null) {
            // Elements 1 to 14, apart from the dates and the flag, follow the same null test and
            // use String.serializer().
            composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.title)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.uniqueTitle != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.uniqueTitle)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.createdAt != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, IsoDateCodec, value.createdAt)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.updatedAt != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, IsoDateCodec, value.updatedAt)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.font != null) {
            composite.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.font)
        }
        // Element 6 is written whenever it is non-null, so false is written too. Only null counts
        // as the default here.
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.showBackgroundPattern != null) {
            composite.encodeNullableSerializableElement(descriptor, 6, Boolean.serializer(), value.showBackgroundPattern)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.primaryColour != null) {
            composite.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.primaryColour)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 8) || value.primaryVariantColour != null) {
            composite.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.primaryVariantColour)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 9) || value.secondaryColour != null) {
            composite.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.secondaryColour)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 10) || value.homeSafeColour != null) {
            composite.encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.homeSafeColour)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 11) || value.panicColour != null) {
            composite.encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.panicColour)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 12) || value.alertedColour != null) {
            composite.encodeNullableSerializableElement(descriptor, 12, String.serializer(), value.alertedColour)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 13) || value.awaitingApprovalColour != null) {
            composite.encodeNullableSerializableElement(descriptor, 13, String.serializer(), value.awaitingApprovalColour)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 14) || value.silentPinColour != null) {
            composite.encodeNullableSerializableElement(descriptor, 14, String.serializer(), value.silentPinColour)
        }
        // Term elements 15 to 37 follow one pattern with TermSerializer. The index passed here
        // must equal the index of the matching addElement call.
        if (composite.shouldEncodeElementDefault(descriptor, 15) || value.termPlatformName != null) {
            composite.encodeNullableSerializableElement(descriptor, 15, TermSerializer, value.termPlatformName)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 16) || value.termPoweredBy != null) {
            composite.encodeNullableSerializableElement(descriptor, 16, TermSerializer, value.termPoweredBy)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 17) || value.termActivity != null) {
            composite.encodeNullableSerializableElement(descriptor, 17, TermSerializer, value.termActivity)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 18) || value.termActivityType != null) {
            composite.encodeNullableSerializableElement(descriptor, 18, TermSerializer, value.termActivityType)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 19) || value.termTime != null) {
            composite.encodeNullableSerializableElement(descriptor, 19, TermSerializer, value.termTime)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 20) || value.termTimer != null) {
            composite.encodeNullableSerializableElement(descriptor, 20, TermSerializer, value.termTimer)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 21) || value.termDestination != null) {
            composite.encodeNullableSerializableElement(descriptor, 21, TermSerializer, value.termDestination)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 22) || value.termReference != null) {
            composite.encodeNullableSerializableElement(descriptor, 22, TermSerializer, value.termReference)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 23) || value.termRiskAssessment != null) {
            composite.encodeNullableSerializableElement(descriptor, 23, TermSerializer, value.termRiskAssessment)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 24) || value.termOptionalNote != null) {
            composite.encodeNullableSerializableElement(descriptor, 24, TermSerializer, value.termOptionalNote)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 25) || value.termStart != null) {
            composite.encodeNullableSerializableElement(descriptor, 25, TermSerializer, value.termStart)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 26) || value.termSite != null) {
            composite.encodeNullableSerializableElement(descriptor, 26, TermSerializer, value.termSite)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 27) || value.termSiteCategory != null) {
            composite.encodeNullableSerializableElement(descriptor, 27, TermSerializer, value.termSiteCategory)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 28) || value.termSupervisor != null) {
            composite.encodeNullableSerializableElement(descriptor, 28, TermSerializer, value.termSupervisor)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 29) || value.termFinish != null) {
            composite.encodeNullableSerializableElement(descriptor, 29, TermSerializer, value.termFinish)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 30) || value.termPanic != null) {
            composite.encodeNullableSerializableElement(descriptor, 30, TermSerializer, value.termPanic)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 31) || value.termNoAutoCheckIn != null) {
            composite.encodeNullableSerializableElement(descriptor, 31, TermSerializer, value.termNoAutoCheckIn)
        }
        // Element 32 moves to the second mask on decode, but encoding keeps no mask and handles it
        // like every other element.
        if (composite.shouldEncodeElementDefault(descriptor, 32) || value.termCancel != null) {
            composite.encodeNullableSerializableElement(descriptor, 32, TermSerializer, value.termCancel)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 33) || value.termHomeSafe != null) {
            composite.encodeNullableSerializableElement(descriptor, 33, TermSerializer, value.termHomeSafe)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 34) || value.termManualCheckIn != null) {
            composite.encodeNullableSerializableElement(descriptor, 34, TermSerializer, value.termManualCheckIn)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 35) || value.termAutoCheckIn != null) {
            composite.encodeNullableSerializableElement(descriptor, 35, TermSerializer, value.termAutoCheckIn)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 36) || value.termIAmHomeSafe != null) {
            composite.encodeNullableSerializableElement(descriptor, 36, TermSerializer, value.termIAmHomeSafe)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 37) || value.termJourney != null) {
            composite.encodeNullableSerializableElement(descriptor, 37, TermSerializer, value.termJourney)
        }
        // URI elements are written through URI_CODEC only when present or when defaults are
        // requested, the same rule as the nullable elements above.
        if (composite.shouldEncodeElementDefault(descriptor, 38) || value.appLogoColourBGDownloadLink != null) {
            composite.encodeNullableSerializableElement(
                descriptor, 38, TimeZoneUriCodec.URI_CODEC, value.appLogoColourBGDownloadLink
            )
        }
        if (composite.shouldEncodeElementDefault(descriptor, 39) || value.appLogoWhiteBGDownloadLink != null) {
            composite.encodeNullableSerializableElement(
                descriptor, 39, TimeZoneUriCodec.URI_CODEC, value.appLogoWhiteBGDownloadLink
            )
        }
        // Unlike the other elements, placement is skipped only when it equals Priority.DEFAULT. A
        // null placement therefore counts as different and is written as an explicit null. The
        // serializer comes from LoginTheme.serializers[40] with the same unchecked cast used in
        // childSerializers and deserialize.
        if (composite.shouldEncodeElementDefault(descriptor, 40) || value.appLogoPlacement != Priority.DEFAULT) {
            composite.encodeNullableSerializableElement(
                descriptor, 40, LoginTheme.serializers[40] as KSerializer<Priority>, value.appLogoPlacement
            )
        }
        // Closes the structure opened by beginStructure; for JSON this writes the closing brace
        // after whichever elements were written.
        composite.endStructure(descriptor)
    }
}
