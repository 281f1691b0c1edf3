// Stand-in for the obfuscated foundation Image composable (R8 name app.ui5.i7_2):
// a(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, composer,
// changed, defaultMask) = Image(...), the parameters whose bit is set in defaultMask taking
// Image's defaults.
package app.ui5

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import composebridge.callComposable
import composebridge.isDefault

object i7_2 {
    @JvmStatic
    fun a(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?,
        contentScale: ContentScale?, alpha: Float, colorFilter: ColorFilter?, composer: Composer,
        changed: Int, defaultMask: Int
    ) {
        callComposable(composer) {
            Image(
                painter = painter,
                contentDescription = contentDescription,
                modifier = if (isDefault(defaultMask, 2) || modifier == null) Modifier else modifier,
                alignment = if (isDefault(defaultMask, 3) || alignment == null) Alignment.Center else alignment,
                contentScale = if (isDefault(defaultMask, 4) || contentScale == null) ContentScale.Fit else contentScale,
                alpha = if (isDefault(defaultMask, 5)) DefaultAlpha else alpha,
                colorFilter = if (isDefault(defaultMask, 6)) null else colorFilter
            )
        }
    }
}
