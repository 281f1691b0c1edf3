// Stand-in for the obfuscated Compose UI Modifier companion holder (R8 name O0.o_2): d = Modifier.
package O0

import androidx.compose.ui.Modifier

object o_2 {
    @JvmField
    val d: Modifier = Modifier
}
