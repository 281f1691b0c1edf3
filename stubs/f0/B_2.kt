// Stand-in for the obfuscated foundation-layout WindowInsets padding facade (R8 name f0.B_2):
// c(modifier) = modifier.navigationBarsPadding().
package f0

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier

object B_2 {
    @JvmStatic
    fun c(modifier: Modifier): Modifier = modifier.navigationBarsPadding()
}
