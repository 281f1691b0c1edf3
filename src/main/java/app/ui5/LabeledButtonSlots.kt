package app.ui5

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.R
import composebridge.callComposable

/*
 * The two buttons of LabeledButton.LabeledButtonContent's top bar, in their compiled form, as the
 * R8 lambda groups it used make them (app.forms.ScreenContent's kind 15 and
 * app.forms.ComposeSlotLambda's kind 5): the navigation button, and the action button among the
 * bar's actions. A null action shows no button.
 */

class LabeledButtonNavigation(private val action: (() -> Unit)?, @Suppress("unused") private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = callComposable(composer) { TopBarButton(action, R.string.labeled_button_back) }
}

class LabeledButtonActions(private val action: (() -> Unit)?, @Suppress("unused") private val kind: Int) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = callComposable(composer) { TopBarButton(action, R.string.labeled_button_action) }
}

@Composable
private fun TopBarButton(action: (() -> Unit)?, label: Int) {
    val onClick = action ?: return
    IconButton(onClick) { Text(stringResource(label)) }
}
