// Stand-in for the decompiled name of foundation's scroll helpers (app.ui5.ColumnBuilder):
// rememberScroll(composer) = rememberScrollState(), verticalScroll(modifier, state) =
// modifier.verticalScroll(state).
package app.ui5

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import composebridge.callComposable

object ColumnBuilder {
    @JvmStatic
    fun rememberScroll(composer: Composer): ScrollState = callComposable(composer) { rememberScrollState() }

    @JvmStatic
    fun verticalScroll(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)
}
