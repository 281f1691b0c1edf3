/*
 * Kind 0 shows both pair values as grouped numbers with six decimals; any other kind shows the
 * first value as text.
 */
package app.setup

import androidx.compose.runtime.Composable
import s0.x3_2
import y0.k4_2

class DropdownContent(private val pair: Pair<*, *>, private val kind: Int) {
    @Composable
    operator fun invoke(scope: TextButtonScope) {
        when (kind) {
            0 -> k4_2.b("${"%,.6f".format(pair.first)}, ${"%,.6f".format(pair.second)}")
            else -> x3_2.b(pair.first as String)
        }
    }
}
