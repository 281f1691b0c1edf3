// Stand-in for the decompiled name of Compose UI's PainterResources facade (app.ui5.IconResource):
// painter(id, composer) = painterResource(id), as app.ui5.t5_2.
package app.ui5

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter

object IconResource {
    @JvmStatic
    fun painter(id: Int, composer: Composer): Painter = t5_2.b(id, composer)
}
