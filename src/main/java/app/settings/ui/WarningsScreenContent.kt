/*
 * Builds the warnings screen body as a content lambda that takes the scaffold padding. Inside a
 * ScreenBox, it collects the view model's state and renders LimitSettings with it.
 */
package app.settings.ui

import com.belvitra.settings.WarningsActivity

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember

import app.ui5.LimitSettings
import app.ui5.ScreenBox

fun WarningsScreenContent(activity: WarningsActivity): @Composable (PaddingValues) -> Unit = { padding ->
    ScreenBox(padding) {
        val viewModel = activity.viewModel
        val state = viewModel.state.collectAsState()
        // Remembered per view model so LimitSettings gets the same publish reference across
        // recompositions.
        val publish = remember(viewModel) { viewModel::publish }
        LimitSettings(state = state.value, publish = publish)
    }
}
