// Stand-in for the decompiled name of ui-graphics' BlendModeColorFilterHelper (graphics.BlendFilters):
// instance.create(color, blendMode) = android.graphics.BlendModeColorFilter, as V0.m_2 (API 29+).
package graphics

import androidx.annotation.RequiresApi
import androidx.compose.ui.graphics.Color

class BlendFilters private constructor() {
    @RequiresApi(29)
    fun create(color: Color, blendMode: Int) = V0.m_2.a.a(color, blendMode)

    companion object {
        @JvmField
        val instance = BlendFilters()
    }
}
