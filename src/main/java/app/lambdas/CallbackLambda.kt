package app.lambdas

import androidx.compose.runtime.Composer
import app.ui.TopBar
import app.ui5.stringResource
import composebridge.callComposable

/** The contacts screen's top bar when it is shown on its own (kind 13): its title, and back. */
class CallbackLambda(private val onBack: (() -> Unit)?, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val title = stringResource(2131820775, composer)
        callComposable(composer) { TopBar.render(title, null) { onBack?.invoke() } }
    }
}
