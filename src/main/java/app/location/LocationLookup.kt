package app.location

import android.content.Context
import app.ui5.PackageInfoUtils
import app.data.models.Location2
import platform.fetchCurrentLocation
import platform.fetchNetworkInfo
import platform.getPackageInfoSafe
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

// Looks up the device location and the app's version code.
class LocationLookup @Inject constructor(
    @ApplicationContext val context: Context,
) {
    suspend fun fetchLocation(): Result<Location2> =
        fetchCurrentLocation(context, 100)

    suspend fun fetchPlace(): Result<Location2> =
        fetchNetworkInfo(context)

    // Uses the fetchPlace() result when it passes both checks, otherwise falls
    // back to fetchLocation().
    suspend fun lookupCoordinates(): Location2? {
        var best: Location2? = fetchPlace().getOrNull()
        if (best != null) {
            // A place failing either check is discarded; a failed or null fetchPlace result also
            // falls through to fetchLocation().
            val usable = best.takeIf { it.isAccurate() && it.isRecent() }
            if (usable != null) return usable
        }
        return fetchLocation().getOrNull()
    }

    /**
     * Falls back to 0 when the package info cannot be read.
     */
    fun versionCode(): Long =
        getPackageInfoSafe(0, context, context.packageName).getOrNull()
            ?.let { PackageInfoUtils.versionCode(it) } ?: 0L
}
