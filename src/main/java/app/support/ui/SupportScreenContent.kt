/*
 * Builds the support activity's root UI. The current profile theme wraps a Material 3 Scaffold,
 * whose top bar gets a callback that finishes the activity.
 */
package app.support.ui

import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.data.models.Theme
import app.theme.ThemeProvider.Companion.ProvideThemeContent
import app.ui.TopBar
import app.ui5.collectStateFlowAsState
import com.belvitra.settings.support.SupportActivity

/** Themed support screen: top bar, snackbar host and the scaffold body. */
@Composable
fun SupportScreenContent(activity: SupportActivity) {
    // The profile flow's current value must be a Theme, or this cast throws.
    val theme = activity.profileState.flow.collectStateFlowAsState().value as Theme
    ProvideThemeContent(theme, false) {
        // Remembered so one host lives across recompositions and is shared by SnackbarHost and the
        // body, which shows messages through it.
        val snackbarHostState = remember { SnackbarHostState() }
        Scaffold(
            topBar = {
                TopBar.render(stringResource(2131820771), null) { activity.finish() }
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
        ) { paddingValues ->
            SupportScaffoldContent(activity, snackbarHostState, paddingValues)
        }
    }
}
