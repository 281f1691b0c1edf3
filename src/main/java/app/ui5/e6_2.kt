package app.ui5

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import composebridge.callComposable

/**
 * R8 holder of the home screen's activity card in its compiled form: a(modifier, flagged,
 * content, composer, changed) draws [content] (a compiled composable lambda on the card's column)
 * on a full-width outlined card, its border in the theme's error colour when [flagged] (the
 * activity is overdue), else its outline colour.
 */
object e6_2 {
    @JvmStatic
    fun a(modifier: Modifier?, flagged: Boolean, content: Any, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val body: (Any?, Composer, Int) -> Any? =
            if (content is ComposableLambda) content::invoke else content as Function3<Any?, Composer, Int, Any?>
        callComposable(composer) {
            val border = if (flagged) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.outline
            OutlinedCard((modifier ?: Modifier).fillMaxWidth(), border = BorderStroke(1.dp, border)) { body(this, currentComposer, 0) }
        }
    }
}
