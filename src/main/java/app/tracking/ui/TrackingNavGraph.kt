/*
 * Serves as either a navigation-graph installer or an effect handler, chosen by which secondary
 * constructor built it. Both constructors take the same values and differ only in where
 * permissionState sits in the parameter list, which keeps their signatures distinct. Given a
 * NavGraphBuilder, it registers three composable routes and hands the dialog and permission states
 * to the tracking route's content. Given a TrackingEffect, it navigates by route name, starts the
 * check-in activity or sets one dialog flag to true. Each flag is a Compose MutableState, so
 * composables reading it recompose when it changes.
 */
package app.tracking.ui

import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.screens.ComposeRouteLambda
import app.tracking.view.TrackingEffect
import app.util.isLocationEnabled
import com.belvitra.features.tracking.CheckInActivity
import com.belvitra.features.tracking.TrackingActivity

/**
 * Lambda for the tracking navigation graph.
 *
 * ## Modes
 *
 * ### Mode 0 — Install (NavGraphBuilder)
 * Registers routes: "summary", "tracking", and "map". All captured fields are
 * passed on to the route content.
 *
 * ### Mode 1 — Handle a [TrackingEffect]
 * Navigates to "map" or "summary", starts [CheckInActivity] or sets one of the
 * dialog states. While [isLocationEnabled] is false and [permissionState] is set,
 * [locationDialogState] is set instead.
 */
class TrackingNavGraph private constructor(
    private val mode: Int,
    private val navController: NavHostController,
    private val activity: TrackingActivity,
    private val locationDialogState: MutableState<Boolean?>,
    private val contactsDialogState: MutableState<Boolean?>,
    private val checkInDialogState: MutableState<Boolean?>,
    private val sosDialogState: MutableState<Boolean?>,
    private val permissionState: State<Boolean>,
    private val alertDialogState: MutableState<Boolean?>,
) : (Any?) -> Unit {
    /** Installs the tracking navigation graph (mode 0). */
    constructor(
        navController: NavHostController,
        activity: TrackingActivity,
        locationDialogState: MutableState<Boolean?>,
        contactsDialogState: MutableState<Boolean?>,
        checkInDialogState: MutableState<Boolean?>,
        sosDialogState: MutableState<Boolean?>,
        permissionState: State<Boolean>,
        alertDialogState: MutableState<Boolean?>,
    ) : this(
        mode = 0,
        navController = navController,
        activity = activity,
        locationDialogState = locationDialogState,
        contactsDialogState = contactsDialogState,
        checkInDialogState = checkInDialogState,
        sosDialogState = sosDialogState,
        permissionState = permissionState,
        alertDialogState = alertDialogState,
    )

    /** Handles a one-time navigation side effect (mode 1). */
    constructor(
        navController: NavHostController,
        activity: TrackingActivity,
        permissionState: State<Boolean>,
        locationDialogState: MutableState<Boolean?>,
        contactsDialogState: MutableState<Boolean?>,
        checkInDialogState: MutableState<Boolean?>,
        sosDialogState: MutableState<Boolean?>,
        alertDialogState: MutableState<Boolean?>,
    ) : this(
        mode = 1,
        navController = navController,
        activity = activity,
        locationDialogState = locationDialogState,
        contactsDialogState = contactsDialogState,
        checkInDialogState = checkInDialogState,
        sosDialogState = sosDialogState,
        permissionState = permissionState,
        alertDialogState = alertDialogState,
    )

    /** Mode 0: registers navigation routes on a [NavGraphBuilder]; mode 1: handles an effect. */
    override fun invoke(arg: Any?) {
        // The argument is cast according to the mode, so an argument of the wrong type throws
        // ClassCastException.
        when (mode) {
            // Each composable call adds one route, and the names "map" and "summary" registered
            // here are the targets handleEffect navigates to.
            0 -> (arg as NavGraphBuilder).apply {
                composable("summary", content = TrackingRouteContent(navController, 0))
                composable(
                    "tracking",
                    content = ActiveTrackingNavLambda(
                        navController,
                        activity,
                        locationDialogState,
                        contactsDialogState,
                        checkInDialogState,
                        sosDialogState,
                        permissionState,
                        alertDialogState,
                    ),
                )
                composable("map", content = ComposeRouteLambda(3, navController, activity))
            }

            else -> handleEffect(arg as TrackingEffect)
        }
    }

    /** Mode 1: processes an [effect] for navigation. */
    private fun handleEffect(effect: TrackingEffect) = when (effect) {
        // handleEffect is an expression-bodied when, so it must cover every TrackingEffect to
        // compile. navigate throws for a route name that mode 0 has not registered.
        TrackingEffect.NavigateToMap -> { navController.navigate("map") }
        TrackingEffect.NavigateToSummary -> { navController.navigate("summary") }
        // Each dialog or check-in effect checks location first: the location dialog is raised
        // instead only when location is off and permissionState is true.
        TrackingEffect.ShowContactsDialog -> {
            // Example: location off with permission true sets the location dialog. Location off
            // with permission false, or location on, sets the contacts dialog.
            if(!activity.isLocationEnabled() && permissionState.value) {
                locationDialogState.value = true
            } else {
                contactsDialogState.value = true
            }
        }
        TrackingEffect.OpenCheckIn -> {
            if(!activity.isLocationEnabled() && permissionState.value) {
                locationDialogState.value = true
            } else {
                // Starts CheckInActivity with an explicit intent from the tracking activity and
                // changes no dialog state.
                activity.startActivity(Intent(activity, CheckInActivity::class.java))
            }
        }
        TrackingEffect.ShowCheckInDialog -> {
            if(!activity.isLocationEnabled() && permissionState.value) {
                locationDialogState.value = true
            } else {
                checkInDialogState.value = true
            }
        }
        TrackingEffect.ShowSosDialog -> {
            if(!activity.isLocationEnabled() && permissionState.value) {
                locationDialogState.value = true
            } else {
                sosDialogState.value = true
            }
        }
        // Uses the same location check as the other dialogs, and otherwise sets only
        // alertDialogState. Nothing in this class ever sets a flag back to false.
        TrackingEffect.ShowAlertDialog ->  {
            if(!activity.isLocationEnabled() && permissionState.value) {
                locationDialogState.value = true
            } else {
                alertDialogState.value = true
            }
        }
    }
}
