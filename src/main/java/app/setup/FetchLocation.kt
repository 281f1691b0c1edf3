/*
 * Fills in map coordinates from fetchNetworkInfo only while the session has no current location,
 * dispatching SetCoordinates on success and logging any failure through Timber.
 */
package app.setup

import android.content.Context
import app.android.fetchNetworkInfo
import app.map.ui.LocationSession
import timber.log.Timber

internal suspend fun fetchLocation(
    map: LocationSession,
    appContext: Context,
    dispatch: ScreenLayout,
) {
    if (map.currentLocation() != null) return
    val result = fetchNetworkInfo(appContext)
    result.onSuccess { dispatch.onEvent().invoke(SetCoordinates(Pair(it.latitude, it.longitude))) }
    result.onFailure { err -> Timber.a.j(err) }
}
