// Stand-in for the decompiled name of ui-text's TextDecoration companion (style.TextDecorations):
// underline = TextDecoration.Underline.
package style

import androidx.compose.ui.text.style.TextDecoration

object TextDecorations {
    @JvmField
    val underline: TextDecoration = TextDecoration.Underline
}
