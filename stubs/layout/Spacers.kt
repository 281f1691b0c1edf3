// Stand-in for the decompiled name of foundation-layout's Spacer (layout.Spacers):
// spacer(composer, modifier) = Spacer(modifier).
package layout

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import composebridge.callComposable

object Spacers {
    @JvmStatic
    fun spacer(composer: Composer, modifier: Modifier) {
        callComposable(composer) { Spacer(modifier) }
    }
}
