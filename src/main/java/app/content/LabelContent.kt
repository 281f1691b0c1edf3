package app.content

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import composebridge.callComposable

/**
 * Composable lambda of a label, in its compiled form (Composer, changed), as
 * LabeledButton.LabeledButtonContent builds its title with it (kind 24): the label as a text.
 */
class LabelContent(private val label: String, @Suppress("unused") private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = callComposable(composer) { Text(label) }
}
