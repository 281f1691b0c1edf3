// Stand-in for the obfuscated material3 Icon composable (R8 name y0.H1_2):
// a(painter, contentDescription, modifier, tint, composer, changed, defaultMask) = Icon(...), the
// parameters whose bit is set in defaultMask taking Icon's defaults. A Color arrives as its packed
// Long.
package y0

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import composebridge.callComposable
import composebridge.isDefault

object H1_2 {
    @JvmStatic
    fun a(
        painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long,
        composer: Composer, changed: Int, defaultMask: Int
    ) {
        callComposable(composer) {
            Icon(
                painter = painter,
                contentDescription = contentDescription,
                modifier = if (isDefault(defaultMask, 2) || modifier == null) Modifier else modifier,
                tint = if (isDefault(defaultMask, 3)) LocalContentColor.current else Color(tint.toULong())
            )
        }
    }
}
