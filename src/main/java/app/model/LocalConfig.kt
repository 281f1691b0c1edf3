package app.model

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import app.data.models.LogoPlacement
import locals.AppStrings

/**
 * The app's theme CompositionLocals.
 */
object LocalConfig {
    /**
     * The branding in force (titles, logos and where the app logo goes). Without a provider it is
     * the app's own branding: no custom font or logos, the background pattern shown, the default
     * logo placement.
     */
    @JvmField
    val branding: ProvidableCompositionLocal<BrandingData> = staticCompositionLocalOf {
        BrandingData("NWG", "NWG", null, true, null, null, LogoPlacement.DEFAULT)
    }

    /** The theme's state colours, words and titles; ThemeProvider.ProvideThemeContent provides them. */
    @JvmField
    val durationSet: ProvidableCompositionLocal<DurationSet> = staticCompositionLocalOf { error("No theme provided") }

    @JvmField
    val themeTerms: ProvidableCompositionLocal<ThemeTerms> = staticCompositionLocalOf { error("No theme provided") }

    @JvmField
    val themeData: ProvidableCompositionLocal<ThemeData> = staticCompositionLocalOf { error("No theme provided") }

    /** The app's texts for its shared parts; without a provider the logo has no description. */
    @JvmField
    val strings: ProvidableCompositionLocal<AppStrings> = staticCompositionLocalOf { AppStrings(AppStrings.Logo(null)) }

    /** The organisation's words for the parts of an activity: the theme's ([themeTerms]). */
    @JvmField
    val local: ProvidableCompositionLocal<GhsTerms> = compositionLocalWithComputedDefaultOf { GhsTerms.of(themeTerms.currentValue) }

    /** The colours an activity's status shows in (LocationStatusUtils.statusColor), from the app's theme. */
    val current: StatusColours
        @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme.run {
            StatusColours(overdue = error, pending = tertiary, approved = secondary, rejected = outline)
        }
}

/** The colours of an activity that is overdue, awaits approval, was approved or was declined. */
data class StatusColours(val overdue: Color, val pending: Color, val approved: Color, val rejected: Color)
