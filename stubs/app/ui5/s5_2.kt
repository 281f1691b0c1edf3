// Stand-in for the obfuscated Compose UI ColorResources facade (R8 name app.ui5.s5_2):
// a(id, composer) = colorResource(id).
package app.ui5

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import composebridge.callComposable

object s5_2 {
    @JvmStatic
    fun a(id: Int, composer: Composer): Color = callComposable(composer) { colorResource(id) }
}
