// Stand-in for the obfuscated ui-graphics BlendModeColorFilterHelper holder (R8 name V0.m_2):
// a.a(color, blendMode) = android.graphics.BlendModeColorFilter(color.toArgb(), blendMode) (API 29+).
package V0

import android.graphics.BlendModeColorFilter
import androidx.annotation.RequiresApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

class m_2 private constructor() {
    @RequiresApi(29)
    fun a(color: Color, blendMode: Int): BlendModeColorFilter =
        // android.graphics.BlendMode lists its modes in the order of the Compose values.
        BlendModeColorFilter(color.toArgb(), android.graphics.BlendMode.values()[blendMode])

    companion object {
        @JvmField
        val a = m_2()
    }
}
