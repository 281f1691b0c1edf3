// Stand-in for the decompiled name of material3's LocalContentColor holder (material.ContentColor):
// local = LocalContentColor.
package material

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color

object ContentColor {
    @JvmField
    val local: ProvidableCompositionLocal<Color> = LocalContentColor
}
