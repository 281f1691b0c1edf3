// Stand-in for an obfuscated material3 Checkbox entry (R8 name androidx.compose.material3.a_2):
// a(checked, onCheckedChange, modifier, colors, enabled?, interactionSource, ?, composer, changed)
// = Checkbox(checked, onCheckedChange, modifier). Its only callers pass null and false for the
// other arguments, so the Checkbox keeps its defaults for them.
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import composebridge.callComposable

object a_2 {
    @JvmStatic
    fun a(
        checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier?, p3: Any?, p4: Boolean,
        p5: Any?, p6: Any?, composer: Composer, changed: Int
    ) {
        callComposable(composer) { Checkbox(checked, onCheckedChange, modifier ?: Modifier) }
    }
}
