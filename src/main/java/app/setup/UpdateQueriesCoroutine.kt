/*
 * Fetches directions for each segment built from the stops. It then publishes each first route's
 * overview polyline points and bounds as two parallel lists.
 */
package app.setup

import C0.i0_2
import M0.t_2
import app.data.models.Route
import app.data.models.Waypoint
import timber.log.Timber

suspend fun updateQueriesCoroutine(
    repo: SaveRouteUseCase,
    stops: t_2<Waypoint>,
    firstLoadDone: i0_2<Boolean>,
    mapsUrlsState: i0_2<List<String>>,
    routeNamesState: i0_2<List<Any>>
) {
    // While firstLoadDone is true, a call only resets it and fetches nothing.
    if (firstLoadDone.value) {
        firstLoadDone.value = false
        return
    }

    Timber.d("Update queries.")

    val queries = repo.buildRouteSegments(stops)
    val results = mutableListOf<Route>()

    // Segments with no route are dropped, so both lists can be shorter than queries but stay
    // index-aligned.
    queries.forEach { query ->
        val routes = repo.directionsRepository.getDirections(query)?.routes
        val route = routes?.firstOrNull()
        if (route != null) results.add(route)
    }

    mapsUrlsState.value = results
        .map { it.overview_polyline.points }
    routeNamesState.value = results
        .map { it.bounds }
}
