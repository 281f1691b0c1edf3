// Stand-in for the obfuscated ui-graphics Color/BlendMode helpers (R8 name V0.K_2):
// E(color) = color.toArgb(), I(blendMode) = BlendMode.toPorterDuffMode().
package V0

import android.graphics.PorterDuff
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

object K_2 {
    @JvmStatic
    fun E(color: Color): Int = color.toArgb()

    /** The same for a Color passed as its packed Long (as Java callers hold it). */
    @JvmStatic
    fun E(color: Long): Int = Color(color.toULong()).toArgb()

    @JvmStatic
    fun I(blendMode: Int): PorterDuff.Mode = porterDuffModes.getOrNull(blendMode) ?: PorterDuff.Mode.SRC_OVER

    /** PorterDuff modes by BlendMode value; the blend modes PorterDuff lacks fall back to SRC_OVER. */
    private val porterDuffModes = listOf(
        PorterDuff.Mode.CLEAR, PorterDuff.Mode.SRC, PorterDuff.Mode.DST, PorterDuff.Mode.SRC_OVER,
        PorterDuff.Mode.DST_OVER, PorterDuff.Mode.SRC_IN, PorterDuff.Mode.DST_IN, PorterDuff.Mode.SRC_OUT,
        PorterDuff.Mode.DST_OUT, PorterDuff.Mode.SRC_ATOP, PorterDuff.Mode.DST_ATOP, PorterDuff.Mode.XOR,
        PorterDuff.Mode.ADD, PorterDuff.Mode.MULTIPLY, PorterDuff.Mode.SCREEN, PorterDuff.Mode.OVERLAY,
        PorterDuff.Mode.DARKEN, PorterDuff.Mode.LIGHTEN
    )
}
