// Stand-in for the obfuscated Compose UI PrimitiveResources facade (R8 name Lb.b_2):
// b(id, composer) = dimensionResource(id), returned as the Dp's float value.
package Lb

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.dimensionResource
import composebridge.callComposable

object b_2 {
    @JvmStatic
    fun b(id: Int, composer: Composer): Float = callComposable(composer) { dimensionResource(id).value }
}
