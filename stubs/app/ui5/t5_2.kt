// Stand-in for the obfuscated Compose UI PainterResources facade (R8 name app.ui5.t5_2):
// b(id, composer) = painterResource(id).
package app.ui5

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import composebridge.callComposable

object t5_2 {
    @JvmStatic
    fun b(id: Int, composer: Composer): Painter = callComposable(composer) { painterResource(id) }
}
