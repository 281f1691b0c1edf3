// Stand-in for the decompiled name of ui-graphics' BlendModeColorFilter (graphics.ColorFilter2):
// the type is Compose's ColorFilter; ColorFilter2(color, blendMode, nativeFilter) =
// ColorFilter.tint(color, blendMode), as V0.l (the platform filter is made again there).
package graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter

typealias ColorFilter2 = ColorFilter

fun ColorFilter2(color: Color, blendMode: Int, nativeFilter: Any?): ColorFilter = V0.l(color, blendMode, nativeFilter)
