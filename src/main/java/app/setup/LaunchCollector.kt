/*
 * Suspends while it collects the use case's statistics flow, passes each value to a dispatch
 * lambda, and returns CollectionEnd once the flow completes.
 */
package app.setup

import androidx.compose.runtime.MutableState
import app.actions.DispatchLambda2
import app.activity.ActionHandler
import app.state.CollectionEnd

internal suspend fun launchCollector(dashboard: SaveRouteUseCase, scope: ActionHandler, navState: MutableState<LaunchMode?>): CollectionEnd {
    dashboard.observeStatisticsFlow.collect(DispatchLambda2(9, scope, navState))
    return CollectionEnd
}
