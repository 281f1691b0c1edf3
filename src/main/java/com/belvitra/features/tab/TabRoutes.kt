package com.belvitra.features.tab

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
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

/** ContactsOrSupervisorsRoute variant 1: the supervisors screen. */
@Composable
fun SupervisorsRoute(activity: TabActivity) = SupervisorsScreen.render(hiltViewModel()) { event -> onSupervisorEvent(activity, event) }

/** TabEffectHandler kind 0: a tapped supervisor is dialled, on the main number, else the other; with neither, nothing opens. */
private fun onSupervisorEvent(activity: TabActivity, event: SupervisorEvent) {
    if (event is OnSupervisorSelected) {
        (event.user.phoneNumber ?: event.user.alternatePhone)?.let { activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$it"))) }
    }
}
