// Stand-in for the obfuscated foundation-layout PaddingKt facade (R8 name
// androidx.compose.foundation.layout.a_2): j(m, dp) = padding(dp), d(m, ratio) = aspectRatio(ratio).
// Dp values arrive as plain floats.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object a_2 {
    @JvmStatic
    fun j(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    @JvmStatic
    fun d(modifier: Modifier, ratio: Float): Modifier = modifier.aspectRatio(ratio)
}
