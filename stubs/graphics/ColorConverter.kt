// Stand-in for the decompiled name of ui-graphics' colour helpers (graphics.ColorConverter):
// toArgb(color) = color.toArgb(), toPorterDuffMode(blendMode) = BlendMode.toPorterDuffMode(), as V0.K_2.
package graphics

import android.graphics.PorterDuff
import androidx.compose.ui.graphics.Color

object ColorConverter {
    @JvmStatic
    fun toArgb(color: Color): Int = V0.K_2.E(color)

    @JvmStatic
    fun toPorterDuffMode(blendMode: Int): PorterDuff.Mode = V0.K_2.I(blendMode)
}
