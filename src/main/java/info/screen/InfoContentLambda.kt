/*
 * Builds the info screen from nested instances of one class, chosen by index. Any index outside
 * 0–2 is the root: it collects the theme and wraps index 2. Index 2 lays out a Scaffold whose top
 * bar comes from TopBarLambda and whose body comes from InfoBodyLambda with the Scaffold's
 * padding. Indexes 0 and 1 give a title bar and a navigation button for other code to place.
 */
package info.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import app.components.TopBarLambda
import app.dialogs.content.DispatchingAction
import app.theme.ProvideThemeContent
import app.ui.TopBar
import com.belvitra.info.InfoActivity

class InfoContentLambda(private val activity: InfoActivity, private val index: Int) {

    // index selects the part of the info screen: 0 title bar, 1 navigation button, 2 scaffold, else themed root
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        when (index) {
            0 -> {
                // collectAsState() without an initial value is defined only for StateFlow, so
                // sessionFlow is one. A new session recomposes the bar with its environment.
                val session = activity.environmentRepository.sessionFlow.collectAsState().value
                // A missing "title" extra throws while composing, the same rule the body uses for
                // "body".
                TopBar(
                    title = activity.intent.getStringExtra("title")
                        ?: throw IllegalArgumentException("Title is required."),
                    environment = session.environment
                )
            }
            // Keyed on activity, so one DispatchingAction survives recompositions instead of a new
            // click handler being built each time.
            1 -> IconButton(
                onClick = remember(activity) { DispatchingAction(activity, 8) },
                content = InfoIcons.navigation
            )
            2 -> {
                // The same scrollBehavior has to reach both the nestedScroll modifier and the top
                // bar, or the bar never sees the body's scrolling.
                val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
                // The content slot receives the Scaffold's PaddingValues and passes them to
                // InfoBodyLambda index 1, the only body branch that reads its input.
                Scaffold(
                    modifier = Modifier.fillMaxSize()
                        .nestedScroll(scrollBehavior.nestedScrollConnection),
                    topBar = {
                        TopBarLambda(26, scrollBehavior, activity)()
                    },
                    content = {
                        InfoBodyLambda(activity, 1)(it)
                    }
                )
            }
            else -> {
                // Any new theme value recomposes the whole tree beneath this call.
                val theme = activity.themeRepository.flow.collectAsState().value
                ProvideThemeContent(theme, false) {
                    InfoContentLambda(activity, 2)()
                }
            }
        }
    }
}
