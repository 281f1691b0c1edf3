// Stand-in for the obfuscated ui-text TextAlign constructor (R8 name H1.i_2): i_2(value) is the
// TextAlign with that value (1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End).
package H1

import androidx.compose.ui.text.style.TextAlign

private val textAligns = listOf(
    TextAlign.Left, TextAlign.Right, TextAlign.Center, TextAlign.Justify, TextAlign.Start, TextAlign.End
)

fun i_2(value: Int): TextAlign = textAligns.getOrNull(value - 1) ?: TextAlign.Unspecified
