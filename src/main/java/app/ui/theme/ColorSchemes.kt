package app.ui.theme

import android.graphics.Color
import androidx.compose.material.MaterialTheme as MaterialTheme2
import androidx.compose.material.lightColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import app.data.models.Theme
import app.theme.ThemeProvider
import androidx.compose.ui.graphics.Color as ComposeColor

/**
 * Shows [content] in the theme's colours, as the two bodies of [ColorSchemeContent] (the class)
 * build them: the material3 scheme is ThemeProvider.defaultStyle with the theme's primary,
 * primary variant and secondary colours as its primary, secondary and tertiary ones; the material
 * colours take the same three. A colour the theme leaves unset comes from the app's resources.
 */
@Composable
fun ColorSchemeContent(theme: Theme, content: @Composable () -> Unit) {
    fun parse(colour: String?): ComposeColor? = colour?.let { ComposeColor(Color.parseColor(it)) }
    val scheme = ThemeProvider.defaultStyle.copy(
        primary = parse(theme.primaryColour) ?: colorResource(2131099845),
        secondary = parse(theme.primaryVariantColour) ?: colorResource(2131100027),
        tertiary = parse(theme.secondaryColour) ?: colorResource(2131100205),
    )
    val colors = lightColors(
        primary = parse(theme.primaryColour) ?: colorResource(2131100467),
        primaryVariant = parse(theme.primaryVariantColour) ?: colorResource(2131100468),
        secondary = parse(theme.secondaryColour) ?: colorResource(2131100822),
        background = colorResource(2131099774),
        error = colorResource(2131099763),
    )
    MaterialTheme(colorScheme = scheme) {
        MaterialTheme2(colors = colors, content = content)
    }
}
