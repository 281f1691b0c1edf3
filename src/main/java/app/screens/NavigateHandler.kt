/*
 * Applies navigation for screens in one of several modes: kind 0 pushes a route string, kind 1
 * pops back on NavEffect, and every other kind fills in a NavOptionsBuilder. That builder setup
 * pops up to the graph's innermost start destination inclusively, sets single-top launch and
 * restores saved state, with kind 2 and the default branch writing the same values.
 */
package app.screens

import navigation.NavController
import navigation.NavDestination
import navigation.NavOptions
import navigation.NavOptionsBuilder
import navigation.StartDestinationStep
import setup.ui.NavEffect
import sequencing.DestinationSequences

class NavigateHandler(val navHost: NavController, val kind: Int
) : Function1<Any, Unit> {
    override fun invoke(argument: Any) {
        when (kind) {
            0 -> run {
                // The argument must be a route String; any other type fails the cast.
                navHost.navigate(argument as String)
            }
            1 -> run {
                when (argument as NavEffect) {
                    // The only NavEffect case is a back pop.
                    NavEffect -> navHost.popBack()
                }
            }
            2 -> run {
                val navOptionsBuilder = argument as NavOptionsBuilder
                // Pop up to the innermost start destination of the graph
                navOptionsBuilder.popUpToId =
                    (DestinationSequences.generate(StartDestinationStep, navHost.graph).last() as NavDestination).id
                // The NavOptions object exists only to carry inclusive = true over to the builder.
                NavOptions().apply {
                    this.inclusive = true
                }.also { navOptions: NavOptions ->
                    navOptionsBuilder.popUpToInclusive = navOptions.inclusive
                }
                // Both flags are set after the pop target, so they apply alongside the inclusive
                // pop.
                navOptionsBuilder.launchSingleTop = true
                navOptionsBuilder.restoreState = true
            }
            else -> run {
                val navOptionsBuilder = argument as NavOptionsBuilder
                // Pop up to the innermost start destination of the graph
                navOptionsBuilder.popUpToId =
                    (DestinationSequences.generate(StartDestinationStep, navHost.graph).last() as NavDestination).id
                // Same inclusive flag as the branch above, handed to the builder the same way.
                NavOptions().apply {
                    this.inclusive = true
                }.also { navOptions: NavOptions ->
                    navOptionsBuilder.popUpToInclusive = navOptions.inclusive
                }
                navOptionsBuilder.launchSingleTop = true
                navOptionsBuilder.restoreState = true
            }
        }
    }
}
