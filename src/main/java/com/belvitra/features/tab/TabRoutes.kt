package com.belvitra.features.tab

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import app.data.models.Theme
import app.launch.HomeScreen
import app.launch.LaunchEffect
import app.launch.OnView
import app.theme.ThemeProvider
import com.belvitra.tasks.TaskActivity
import app.compose.screens.HomeTab
import app.util.InfoNavigator
import androidx.hilt.navigation.compose.hiltViewModel
import supervisors.ui.OnSupervisorSelected
import supervisors.ui.SupervisorEvent
import supervisors.ui.SupervisorsScreen

/*
 * The contents of the tab home's contacts, home, settings and supervisors destinations, each with
 * its view model from the destination's Hilt factory: the branches of the R8-merged route classes
 * (app/tab/ContactsOrSupervisorsRoute, HomeRoute, app/screens/ComposableContent kind 2) and of the
 * effect handlers they build (app/tab/TabEffectHandler kind 0, app/compose/ActionHandler kinds 16
 * and 17), written out.
 */

/** ContactsOrSupervisorsRoute variant 1: the supervisors screen, its info pages under the tab's title. */
@Composable
fun SupervisorsRoute(activity: TabActivity) {
    val title = HomeTab.SUPERVISORS.label(currentComposer)
    SupervisorsScreen.render(hiltViewModel()) { event -> onSupervisorEvent(activity, title, event) }
}

/**
 * TabEffectHandler kind 0: the info button opens the tab's info page; a tapped supervisor is
 * dialled, on the main number, else the other; with neither, nothing opens.
 */
private fun onSupervisorEvent(activity: TabActivity, title: String, event: SupervisorEvent) {
    when (event) {
        SupervisorEvent.None -> InfoNavigator.openList(activity, title, listOf(2131755066))
        is OnSupervisorSelected ->
            (event.user.phoneNumber ?: event.user.alternatePhone)?.let { activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$it"))) }
        else -> Unit
    }
}

/**
 * HomeRoute: the home screen (its view model from the destination's Hilt factory) in the theme of
 * the user's organisation, its effects handled by [onLaunchEffect].
 */
@Composable
fun HomeRoute(activity: TabActivity) {
    val theme by activity.themeRepository.flow.collectAsState()
    ThemeProvider.ProvideThemeContent(theme as Theme, false) {
        HomeScreen.Screen(hiltViewModel(), { effect: Any? -> onLaunchEffect(activity, effect as LaunchEffect) }, currentComposer, 8)
    }
}

/**
 * ActionHandler kind 16, what the home screen hands on: an activity opens on its own screen (as a
 * task of the list does). The setup of a new activity (StartSetup), the start of the current one
 * (OpenStartTracking) and tracking (StartTracking) open screens that are not in this build yet.
 */
private fun onLaunchEffect(activity: TabActivity, effect: LaunchEffect) {
    when (effect) {
        is OnView -> activity.startActivity(Intent(activity, TaskActivity::class.java).putExtra("key_activity", effect.activity))
        else -> Unit
    }
}

