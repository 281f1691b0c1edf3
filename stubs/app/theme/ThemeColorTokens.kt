// Stand-in (not the project's code): `app.theme.ThemeColorTokens` is the decompiled name of
// material3's light colour tokens (ColorLightTokens, internal to the library), which ThemeProvider
// passes to lightColorScheme. It hands on to the library's light colour scheme.
package app.theme

import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

object ThemeColorTokens {
    private val defaults = lightColorScheme()

    val primary: Color = defaults.primary
    val onPrimary: Color = defaults.onPrimary
    val primaryContainer: Color = defaults.primaryContainer
    val onPrimaryContainer: Color = defaults.onPrimaryContainer
    val inversePrimary: Color = defaults.inversePrimary
    val secondary: Color = defaults.secondary
    val onSecondary: Color = defaults.onSecondary
    val secondaryContainer: Color = defaults.secondaryContainer
    val onSecondaryContainer: Color = defaults.onSecondaryContainer
    val tertiary: Color = defaults.tertiary
    val onTertiary: Color = defaults.onTertiary
    val tertiaryContainer: Color = defaults.tertiaryContainer
    val onTertiaryContainer: Color = defaults.onTertiaryContainer
    val background: Color = defaults.background
    val onBackground: Color = defaults.onBackground
    val surface: Color = defaults.surface
    val onSurface: Color = defaults.onSurface
    val surfaceVariant: Color = defaults.surfaceVariant
    val onSurfaceVariant: Color = defaults.onSurfaceVariant
    val surfaceTint: Color = defaults.surfaceTint
    val inverseSurface: Color = defaults.inverseSurface
    val inverseOnSurface: Color = defaults.inverseOnSurface
    val error: Color = defaults.error
    val onError: Color = defaults.onError
    val errorContainer: Color = defaults.errorContainer
    val onErrorContainer: Color = defaults.onErrorContainer
    val outline: Color = defaults.outline
    val outlineVariant: Color = defaults.outlineVariant
    val scrim: Color = defaults.scrim
}
