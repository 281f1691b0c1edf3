// Stand-in for the decompiled name of Compose UI's PainterResources facade (app.ui5.IconResource):
// painter(id, composer) = painterResource(id), as app.ui5.t5_2.
package app.ui5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

object IconResource {
    @JvmStatic
    fun painter(id: Int, composer: Composer): Painter = t5_2.b(id, composer)

    /** painterResource(id), as readable composables call it. */
    @Composable
    fun painter(id: Int): Painter = painterResource(id)
}
