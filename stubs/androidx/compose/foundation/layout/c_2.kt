// Stand-in for the obfuscated foundation-layout SizeKt facade (R8 name
// androidx.compose.foundation.layout.c_2): c = Modifier.fillMaxWidth(), c(m, f) = fillMaxWidth(f),
// e(m, dp) = height(dp), r(m, dp) = size(dp). Dp values arrive as plain floats.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object c_2 {
    @JvmField
    val c: Modifier = Modifier.fillMaxWidth()

    @JvmStatic
    fun c(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    @JvmStatic
    fun e(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    @JvmStatic
    fun r(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
}
