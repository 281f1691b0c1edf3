package com.belvitra.features.tab

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.compose.screens.HomeAction
import app.compose.screens.HomeTab
import app.compose.screens.MainNavigation
import app.compose.screens.OnNavigate
import app.compose.screens.OnShowNews
import app.ui5.collectStateFlowAsState
import android.content.Intent
import androidx.lifecycle.viewmodel.compose.viewModel
import app.data.models.Id
import app.ui3.OnViewEvent
import app.ui3.OnResetEvent
import com.belvitra.info.InfoActivity
import app.ui3.SetupAction
import app.ui3.TaskScreens
import com.belvitra.tasks.TaskActivity
import com.belvitra.tasks.TasksViewModel
import androidx.browser.customtabs.CustomTabsIntent

/**
 * The tab home's content: the home state's scaffold ([MainNavigation]) around a navigation graph
 * with one destination per [HomeTab]. The destinations' contents and the scaffold's effects are
 * the tab home's branches of the R8-merged route and effect classes (app/calnolin/ui/TabNavContent,
 * app/auth/storage/NavGraphLambda kinds 5 and 6, app/tab/ContactsOrSupervisorsRoute, HomeRoute,
 * app/screens/ComposableContent kind 2), written out here: those classes also carry the
 * pre-start, setup and tracking screens, which are not in the build.
 */
@Composable
fun TabContent(activity: TabActivity) {
    val state by activity.viewModel.tabState.collectStateFlowAsState()
    val tasksViewModel: TasksViewModel = viewModel()
    val navController = rememberNavController()
    val entry by navController.currentBackStackEntryAsState()
    val tab = HomeTab.entries.firstOrNull { it.route == entry?.destination?.route } ?: HomeTab.ACTIVITIES
    // The destination the tab home was opened on (TabIntents' "path", e.g. "activities?activityId=42").
    var startPathHandled by rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(activity.intent) {
        if (!startPathHandled) {
            startPathHandled = true
            activity.intent.getStringExtra("path")?.let { navController.navigate(it) }
        }
    }
    MainNavigation.Content(HomeTab.entries, tab, state.unreadCount, { action -> onAction(activity, navController, action) }) { padding ->
        NavHost(navController, HomeTab.ACTIVITIES.route, Modifier.padding(padding)) {
            composable(HomeTab.ACTIVITIES.route) { entry ->
                // TabNavContent type 1: the task list, opened on the activity the route names.
                val activityId = entry.arguments?.getString("activityId")?.toLongOrNull()?.let { Id(it) }
                val title = HomeTab.ACTIVITIES.title(currentComposer)
                val pages = activity.buildTabs(tasksViewModel)
                TaskScreens.Primary.TasksScreen(activityId, tasksViewModel) { effect -> onTasksEvent(activity, title, pages, effect) }
            }
            composable(HomeTab.CONTACTS.route) { ContactsRoute(activity) }
            composable(HomeTab.HOME.route) { HomeRoute(activity) }
            composable(HomeTab.SETTINGS.route) { SettingsRoute(activity) }
            composable(HomeTab.SUPERVISORS.route) { SupervisorsRoute(activity) }
        }
    }
}

/**
 * NavGraphLambda kind 5: a tab opens its destination (one entry per tab, the start one kept
 * below it), the news open in a custom tab.
 */
private fun onAction(activity: TabActivity, navController: NavHostController, action: HomeAction) {
    when (action) {
        is OnNavigate -> navController.navigate(action.tab.route) {
            popUpTo(navController.graph.findStartDestination().id) { saveState = true }
            launchSingleTop = true
            restoreState = true
        }
        is OnShowNews -> CustomTabsIntent.Builder().build().launchUrl(activity, action.uri)
    }
}

/**
 * NavGraphLambda kind 6, what the task list asks: to open a task (its own screen,
 * ScreenIntentContract 6) or the tab's info pages. Starting one from the list goes through the
 * home state (SetupRedirect), which this build does not hold yet.
 */
private fun onTasksEvent(activity: TabActivity, title: String, pages: List<Int>, effect: SetupAction) {
    when (effect) {
        is OnViewEvent -> activity.startActivity(Intent(activity, TaskActivity::class.java).putExtra("key_activity", effect.activity))
        OnResetEvent -> InfoActivity.start(activity, title, pages)
    }
}
