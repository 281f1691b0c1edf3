/*
 * Renders one navigation destination as a four-argument composable lambda. Any nonzero type shows
 * the tasks screen, and zero shows the pre-start scaffold. Each branch casts the loosely typed
 * constructor fields to the types it needs, so the same field holds different objects depending on
 * type. Both branches cache their handler in the composer's remembered slot inside a replace
 * group, and rebuild it only when an input changed or nothing is stored yet.
 */
package app.calnolin.ui

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.auth.storage.NavGraphLambda
import app.callback.Callback
import app.compose.screens.HomeTab
import app.compose2.getDpResource
import app.data.models.Id
import app.handlers.ClickHandler
import app.ui3.TaskScreens
import com.belvitra.features.prestart.PreStartActivity
import com.belvitra.features.tab.TabActivity
import com.belvitra.tasks.TasksViewModel
import kotlin.jvm.functions.Function4

class TabNavContent(
        private val displayContext: Any,
        private val repository: Any,
        private val activity: Context,
        private val homeUiState: MutableState<Any?>,
        private val authManager: Any,
        val type: Int
) : Function4<Any, NavBackStackEntry, Any, Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any, entry: NavBackStackEntry, composer: Any, unused: Any): Any {
        composer as Composer
        if (type != 0) {
            // Tasks screen, optionally opened for the activity id passed in the route arguments
            val args = entry.arguments
            // A missing argument or a value that is not a valid Long gives null rather than
            // throwing; for example "42" becomes Id(42) and "abc" becomes null.
            val activityId = args?.getString("activityId")?.toLongOrNull()?.let { Id(it) }
            val user = HomeTab.ACTIVITIES.title(composer)
            val viewModel = repository as TasksViewModel
            val tabs = TabActivity.buildTabs(
                    displayContext as TabActivity,
                    viewModel,
                    composer
            )
            composer.startReplaceGroup(-1986759811)
            val callback = authManager as Callback
            // Uses the non-short-circuit or so that every changed check runs on each pass and the
            // composer's recorded inputs stay in step.
            val changed = composer.changedInstance(activity) or composer.changed(user) or
                    composer.changedInstance(tabs) or composer.changed(homeUiState) or
                    composer.changedInstance(callback)
            var navController = composer.rememberedValue()
            // Composer.Empty means nothing has been remembered in this slot yet, which is the case
            // on first composition.
            if (changed || navController === Composer.Empty) {
                navController = NavGraphLambda(
                        activity,
                        callback,
                        user,
                        tabs,
                        homeUiState
                )
                composer.updateRememberedValue(navController)
            }
            val onNavigate = navController as (Any?) -> Unit
            // The group closes before the screen is emitted, so only the handler lookup sits
            // inside the replace group.
            composer.endReplaceGroup()
            TaskScreens.TasksScreen(activityId, viewModel, onNavigate, composer, 64)
        } else {
            // Pre-start screen
            val modifier = Modifier.fillMaxSize().padding(getDpResource(2131165356, composer))
            // On this branch homeUiState must hold a PreStartUiState; any other value throws
            // ClassCastException.
            val state = homeUiState.value as PreStartUiState
            composer.startReplaceGroup(1572833118)
            val navController = repository as NavController
            val preStartActivity = activity as PreStartActivity
            val changed = composer.changedInstance(navController) or
                    composer.changedInstance(preStartActivity)
            var clicks = composer.rememberedValue()
            if (changed || clicks === Composer.Empty) {
                // Here authManager is taken as a MutableState, unlike the tasks branch, where the
                // same field is taken as a Callback.
                clicks = ClickHandler(
                        navController,
                        preStartActivity,
                        authManager as MutableState<Any?>,
                        13
                )
                composer.updateRememberedValue(clicks)
            }
            val onClick = clicks as (Any?) -> Unit
            composer.endReplaceGroup()
            ScreenScaffold.showScaffold(
                    modifier,
                    state,
                    displayContext as FlicUiState,
                    onClick,
                    composer,
                    24576
            )
        }
        // The lambda's result is Unit; its work is the content it emits through the composer.
        return Unit
    }
}
