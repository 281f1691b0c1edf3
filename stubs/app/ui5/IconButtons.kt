// Stand-in for the decompiled name of foundation's Image composable (app.ui5.IconButtons):
// image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter,
// composer, changed, defaultMask) = Image(...), as app.ui5.i7_2.
package app.ui5

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

object IconButtons {
    @JvmStatic
    fun image(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?,
        contentScale: ContentScale?, alpha: Float, colorFilter: ColorFilter?, composer: Composer,
        changed: Int, defaultMask: Int
    ) = i7_2.a(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, composer, changed, defaultMask)
}
