// Stand-in for the decompiled name of foundation-layout's Arrangement (layout.Arrangement):
// top = Arrangement.Top, start = Arrangement.Start.
package layout

import androidx.compose.foundation.layout.Arrangement as Arrangements

object Arrangement {
    @JvmField
    val top: Arrangements.Vertical = Arrangements.Top

    @JvmField
    val start: Arrangements.Horizontal = Arrangements.Start
}
