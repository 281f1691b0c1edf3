package app.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The app's colours beside the theme's colour scheme: [highlight] marks what needs the user's eye
 * (an expired trial's card), [panic] the quick panic button.
 */
data class ExtendedColors(val highlight: Color, val panic: Color)

/** The app's extended colours; no screen provides others, so these are the app's own. */
val LocalExtendedColors = staticCompositionLocalOf { ExtendedColors(highlight = Color(0xFFE65100), panic = Color(0xFFC62828)) }
