/*
 * Builds the look and wording a Compose tree uses from a Theme object. Each theme field that is
 * null is replaced with a bundled colour, string or boolean resource, and status colours given as
 * strings are parsed with Color.parseColor. The resolved values are grouped into a DurationSet of
 * status colours, a ThemeTerms of wording and a ThemeData of titles, logo, background and font
 * settings. These are published through LocalConfig composition locals before ColorSchemeContent
 * renders the caller's content. A fixed light ColorScheme built from ThemeColorTokens is also kept
 * on the companion.
 */
package app.theme

import android.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.R
import androidx.compose.ui.res.booleanResource as getBooleanResource
import app.data.models.Term
import app.data.models.Theme
import app.model.DurationSet
import app.model.ThemeData
import app.model.ThemeTerms
import app.model.LocalConfig
import app.ui.theme.ColorSchemeContent
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme

/**
 * Only a companion object is declared, so its members are reached as ThemeProvider.defaultStyle
 * and ThemeProvider.ProvideThemeContent without creating an instance.
 */
abstract class ThemeProvider {
    companion object {
        /**
         * lightColorScheme receives the tokens positionally, in its primary, onPrimary,
         * primaryContainer through outlineVariant, scrim parameter order. Every argument is a
         * Color, so moving one token would still compile but give it another role in the scheme.
         */
        val defaultStyle: ColorScheme = lightColorScheme(
            ThemeColorTokens.primary, ThemeColorTokens.onPrimary, ThemeColorTokens.primaryContainer, ThemeColorTokens.onPrimaryContainer,
            ThemeColorTokens.inversePrimary,
            ThemeColorTokens.secondary, ThemeColorTokens.onSecondary, ThemeColorTokens.secondaryContainer, ThemeColorTokens.onSecondaryContainer,
            ThemeColorTokens.tertiary, ThemeColorTokens.onTertiary, ThemeColorTokens.tertiaryContainer, ThemeColorTokens.onTertiaryContainer,
            ThemeColorTokens.background, ThemeColorTokens.onBackground, ThemeColorTokens.surface, ThemeColorTokens.onSurface,
            ThemeColorTokens.surfaceVariant, ThemeColorTokens.onSurfaceVariant, ThemeColorTokens.surfaceTint, ThemeColorTokens.inverseSurface,
            ThemeColorTokens.inverseOnSurface, ThemeColorTokens.error, ThemeColorTokens.onError, ThemeColorTokens.errorContainer,
            ThemeColorTokens.onErrorContainer, ThemeColorTokens.outline, ThemeColorTokens.outlineVariant, ThemeColorTokens.scrim,
        )

        /**
         * Resolves values in a fixed order: status colours, then terms, then titles and flags,
         * then provides them and calls ColorSchemeContent. Each term falls back to a Term built
         * from two string resources: the second is a plural-named resource where one exists,
         * otherwise the same resource repeated. Because the elvis operator short-circuits,
         * stringResource runs only for null fields. The isDarkTheme default is true only when the
         * configuration's night bits equal UI_MODE_NIGHT_YES.
         */
        @Composable
        fun ProvideThemeContent(
            theme: Theme,
            isDarkTheme: Boolean = (LocalConfiguration.current.uiMode and
                    android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
                    android.content.res.Configuration.UI_MODE_NIGHT_YES,
            content: @Composable () -> Unit
        ) {


            // Theme colours parsed from their string form, falling back to colour resources
            val homeSafeColor = theme.homeSafeColour?.let { colorStr ->
                ComposeColor(
                    Color.parseColor(colorStr)
                )
            }
                ?: colorResource(R.color.colorHomeSafe) // Fallback if theme.homeSafeColour is null

            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException for a string it cannot read, so a malformed non-null string
            // propagates an exception out of this composable instead of falling back. The resource
            // is used only when the field is null. For example, "#FF0000" yields opaque red, while
            // null yields R.color.colorAlerted.
            val alertedColor = theme.alertedColour?.let { colorStr ->
                ComposeColor(
                    Color.parseColor(colorStr)
                )
            }
                ?: colorResource(R.color.colorAlerted) // Fallback if theme.alertedColour is null

            // The ARGB int from parseColor is wrapped in a Compose Color, the same conversion used
            // for the other status colours.
            val panicColor = theme.panicColour?.let { colorStr ->
                ComposeColor(
                    Color.parseColor(colorStr)
                )
            }
                ?: colorResource(R.color.colorPanic) // Fallback if theme.panicColour is null

            // Each colour is resolved independently, so a theme may override any subset and keep
            // resource colours for the rest.
            val awaitingApprovalColor = theme.awaitingApprovalColour?.let { colorStr ->
                ComposeColor(
                    Color.parseColor(colorStr)
                )
            }
                ?: colorResource(R.color.colorAwaitingApproval) // Fallback if theme.awaitingApprovalColour is null

            // All five colours must be resolved here because DurationSet receives them together in
            // one constructor call.
            val silentPinColor = theme.silentPinColour?.let { colorStr ->
                ComposeColor(
                    Color.parseColor(colorStr)
                )
            }
                ?: colorResource(R.color.colorAlerted) // Fallback if theme.silentPinColour is null

            // DurationSet takes the colours positionally: home safe, alerted, panic, awaiting
            // approval, silent PIN. Swapping two would compile, since all are Compose Colors, but
            // would show the wrong colour for a status.
            val colorDurationSet =
                DurationSet(homeSafeColor, alertedColor, panicColor, awaitingApprovalColor, silentPinColor)

            // Create ThemeTerms, falling back to string resources for null terms
            val themeTerms = ThemeTerms(
                termActivity = theme.termActivity ?: Term(
                    stringResource(R.string.term_activity),
                    stringResource(R.string.term_activities)
                ),
                termActivityType = theme.termActivityType ?: Term(
                    stringResource(R.string.term_activity_type),
                    stringResource(R.string.term_activity_types)
                ),
                termAutoCheckIn = theme.termAutoCheckIn ?: Term(
                    stringResource(R.string.term_auto_checkin),
                    stringResource(R.string.term_auto_checkins)
                ),
                termCancel = theme.termCancel ?: Term(
                    stringResource(android.R.string.cancel),
                    stringResource(android.R.string.cancel)
                ),
                termDestination = theme.termDestination ?: Term(
                    stringResource(R.string.term_destination),
                    stringResource(R.string.term_destinations)
                ),
                termFinish = theme.termFinish ?: Term(
                    stringResource(R.string.term_finish),
                    stringResource(R.string.term_finish)
                ),
                termHomeSafe = theme.termHomeSafe ?: Term(
                    stringResource(R.string.term_home_safe),
                    stringResource(R.string.term_home_safe)
                ),
                termIAmHomeSafe = theme.termIAmHomeSafe ?: Term(
                    stringResource(R.string.term_i_am_home_safe),
                    stringResource(R.string.term_i_am_home_safe)
                ),
                termJourney = theme.termJourney ?: Term(
                    stringResource(R.string.term_journey),
                    stringResource(R.string.term_journeys)
                ),
                termManualCheckIn = theme.termManualCheckIn ?: Term(
                    stringResource(R.string.term_manual_checkin),
                    stringResource(R.string.term_manual_checkins)
                ),
                termNoAutoCheckIn = theme.termNoAutoCheckIn ?: Term(
                    stringResource(R.string.term_no_auto_checkin),
                    stringResource(R.string.term_no_auto_checkin)
                ),
                termOptionalNote = theme.termOptionalNote ?: Term(
                    stringResource(R.string.term_optional_note),
                    stringResource(R.string.term_optional_notes)
                ),
                termPanic = theme.termPanic ?: Term(
                    stringResource(R.string.term_panic),
                    stringResource(R.string.term_instant_risk_alert)
                ),
                termPlatformName = theme.termPlatformName ?: Term(
                    stringResource(R.string.term_site_name),
                    stringResource(R.string.term_site_names)
                ),
                termPoweredBy = theme.termPoweredBy ?: Term(
                    stringResource(R.string.term_powered_by),
                    stringResource(R.string.term_powered_by)
                ),
                termReference = theme.termReference ?: Term(
                    stringResource(R.string.term_reference),
                    stringResource(R.string.term_references)
                ),
                termRiskAssessment = theme.termRiskAssessment ?: Term(
                    stringResource(R.string.term_risk_assessment),
                    stringResource(R.string.term_risk_assessments)
                ),
                termStart = theme.termStart ?: Term(
                    stringResource(R.string.term_start),
                    stringResource(R.string.term_start)
                ),
                termSite = theme.termSite ?: Term(
                    stringResource(R.string.term_site),
                    stringResource(R.string.term_site)
                ),
                termSiteCategory = theme.termSiteCategory ?: Term(
                    stringResource(R.string.term_site_category),
                    stringResource(R.string.term_site_categories)
                ),
                termSupervisor = theme.termSupervisor ?: Term(
                    stringResource(R.string.term_supervisor),
                    stringResource(R.string.term_supervisors)
                ),
                termTime = theme.termTime ?: Term(
                    stringResource(R.string.term_time),
                    stringResource(R.string.term_time)
                ),
                termTimer = theme.termTimer ?: Term(
                    stringResource(R.string.term_timer),
                    stringResource(R.string.term_timers)
                ),
            )
            // The theme's title wins when present; null falls back to R.string.app_name.
            val title =
                theme.title ?: stringResource(R.string.app_name)
            // Resolved separately from title, so a theme may set one and leave the other to the
            // app name; with neither set, both equal R.string.app_name.
            val uniqueTitle =
                theme.uniqueTitle
                    ?: stringResource(R.string.app_name)
            // An explicit false from the theme turns the pattern off even when the resource is
            // true; only null defers to R.bool.use_background_pattern.
            val showDefaultBackgroundPattern = theme.showBackgroundPattern ?: getBooleanResource(R.bool.use_background_pattern)

            // These four theme values are copied through with no resource fallback, so ThemeData
            // receives whatever the theme holds, including null if the theme's types allow it.
            val appLogoWhiteBGDownloadLink = theme.appLogoWhiteBGDownloadLink
            val appLogoPlacement = theme.appLogoPlacement
            val font = theme.font
            // The colour-background logo link becomes ThemeData.iconDownloadURI, and the
            // white-background logo link becomes backgroundImageDownloadURI.
            val appLogoColourBGDownloadLink = theme.appLogoColourBGDownloadLink

            // Create ThemeData, falling back to resources for null values
            val themeData = ThemeData(
                title = title,
                uniqueTitle = uniqueTitle,
                iconDownloadURI = appLogoColourBGDownloadLink,
                showDefaultBackgroundPattern = showDefaultBackgroundPattern,
                backgroundImageDownloadURI = appLogoWhiteBGDownloadLink,
                logoPlacement =appLogoPlacement,
                font = font,
            )

            // Provide DurationSet, ThemeTerms, and ThemeData using CompositionLocalProvider
            CompositionLocalProvider(
                LocalConfig.durationSet provides colorDurationSet,
                LocalConfig.themeTerms provides themeTerms,
                LocalConfig.themeData provides themeData
            ) {
                // ColorSchemeContent is called inside the provider block so that it and the
                // caller's content read this DurationSet, ThemeTerms and ThemeData through
                // LocalConfig. Called outside the block, they would not see these values.
                ColorSchemeContent(theme, content)
            }
        }
    }
}
