// Stand-in for the obfuscated ui-text TextRange constructor holder (R8 name app.ui5.g7_2):
// b(start, end) = TextRange(start, end).
package app.ui5

import androidx.compose.ui.text.TextRange

object g7_2 {
    @JvmStatic
    fun b(start: Int, end: Int): TextRange = TextRange(start, end)
}
