package app.model

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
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
}
