// Stand-in for the obfuscated foundation-layout SpacerKt facade (R8 name f0.e_2):
// b(composer, modifier) = Spacer(modifier).
package f0

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import composebridge.callComposable

object e_2 {
    @JvmStatic
    fun b(composer: Composer, modifier: Modifier) {
        callComposable(composer) { Spacer(modifier) }
    }
}
