/*
 * Defines Theme, a serializable model that carries a theme's colours, font, display terms, logo
 * download links and logo placement. The file-level UseSerializers applies UtcDateCodec to every
 * Date property and UriCodec to every URI property, so createdAt, updatedAt and the two logo links
 * need no per-property annotation. Every property has a default: null for the nullable ones, and
 * LogoPlacement.DEFAULT for appLogoPlacement. Because of this, the generated serializer treats
 * every key as optional, and an empty object decodes to Theme().
 */
@file:UseSerializers(UtcDateCodec::class, UriCodec::class, PrioritySerializer::class)

package app.data.models

import app.codec.UriCodec
import app.codec.UtcDateCodec
import java.net.URI
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

/**
 * The plugin generates the serializer from the primary constructor. Properties without SerialName,
 * such as id, title and font, use their Kotlin names as keys. Term and LogoPlacement must
 * themselves be serializable for this class to compile. With a Json instance that does not encode
 * defaults, properties still equal to their defaults are left out of the output.
 */
@Serializable
data class Theme constructor(
    val id: Long? = null,
    val title: String? = null,
    @SerialName("unique_title") val uniqueTitle: String? = null,
    @SerialName("created_at") val createdAt: Date? = null,
    @SerialName("updated_at") val updatedAt: Date? = null,
    val font: String? = null,
    @SerialName("show_background_pattern") val showBackgroundPattern: Boolean? = null,
    @SerialName("primary_colour") val primaryColour: String? = null,
    @SerialName("primary_variant_colour") val primaryVariantColour: String? = null,
    @SerialName("secondary_colour") val secondaryColour: String? = null,
    @SerialName("home_safe_colour") val homeSafeColour: String? = null,
    @SerialName("panic_colour") val panicColour: String? = null,
    @SerialName("alerted_colour") val alertedColour: String? = null,
    @SerialName("awaiting_approval_colour") val awaitingApprovalColour: String? = null,
    @SerialName("silent_pin_colour") val silentPinColour: String? = null,
    @SerialName("term_platform_name") val termPlatformName: Term? = null,
    @SerialName("term_powered_by") val termPoweredBy: Term? = null,
    @SerialName("term_activity") val termActivity: Term? = null,
    @SerialName("term_activity_type") val termActivityType: Term? = null,
    @SerialName("term_time") val termTime: Term? = null,
    @SerialName("term_timer") val termTimer: Term? = null,
    @SerialName("term_destination") val termDestination: Term? = null,
    @SerialName("term_reference") val termReference: Term? = null,
    @SerialName("term_risk_assessment") val termRiskAssessment: Term? = null,
    @SerialName("term_optional_note") val termOptionalNote: Term? = null,
    @SerialName("term_start") val termStart: Term? = null,
    @SerialName("term_site") val termSite: Term? = null,
    @SerialName("term_site_category") val termSiteCategory: Term? = null,
    @SerialName("term_supervisor") val termSupervisor: Term? = null,
    @SerialName("term_finish") val termFinish: Term? = null,
    @SerialName("term_panic") val termPanic: Term? = null,
    @SerialName("term_no_auto_check_in") val termNoAutoCheckIn: Term? = null,
    @SerialName("term_cancel") val termCancel: Term? = null,
    @SerialName("term_home_safe") val termHomeSafe: Term? = null,
    @SerialName("term_manual_check_in") val termManualCheckIn: Term? = null,
    @SerialName("term_auto_check_in") val termAutoCheckIn: Term? = null,
    @SerialName("term_i_am_home_safe") val termIAmHomeSafe: Term? = null,
    @SerialName("term_journey") val termJourney: Term? = null,
    @SerialName("app_logo_colour_bg_download_link") val appLogoColourBGDownloadLink: URI? = null,
    @SerialName("app_logo_white_bg_download_link") val appLogoWhiteBGDownloadLink: URI? = null,
    @SerialName("app_logo_placement") val appLogoPlacement: LogoPlacement = LogoPlacement.DEFAULT
)
