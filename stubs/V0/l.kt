// Stand-in for the obfuscated ui-graphics BlendModeColorFilter constructor (R8 name V0.l):
// l(color, blendMode, nativeFilter) = ColorFilter.tint(color, blendMode). The platform filter that
// the caller built beside it is made again by ColorFilter.tint, so it is not kept.
package V0

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter

/** Every BlendMode in the order of its value (0 Clear .. 28 Luminosity). */
internal val blendModes = listOf(
    BlendMode.Clear, BlendMode.Src, BlendMode.Dst, BlendMode.SrcOver, BlendMode.DstOver,
    BlendMode.SrcIn, BlendMode.DstIn, BlendMode.SrcOut, BlendMode.DstOut, BlendMode.SrcAtop,
    BlendMode.DstAtop, BlendMode.Xor, BlendMode.Plus, BlendMode.Modulate, BlendMode.Screen,
    BlendMode.Overlay, BlendMode.Darken, BlendMode.Lighten, BlendMode.ColorDodge, BlendMode.ColorBurn,
    BlendMode.Hardlight, BlendMode.Softlight, BlendMode.Difference, BlendMode.Exclusion,
    BlendMode.Multiply, BlendMode.Hue, BlendMode.Saturation, BlendMode.Color, BlendMode.Luminosity
)

internal fun blendMode(value: Int): BlendMode = blendModes[value]

fun l(color: Color, blendMode: Int, nativeFilter: Any?): ColorFilter = ColorFilter.tint(color, blendMode(blendMode))
