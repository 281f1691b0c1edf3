package platform

import android.content.Context
import android.content.pm.PackageInfo
import android.location.Location
import android.location.LocationManager
import app.android.toDeviceLocation
import app.data.models.Location2

/*
 * What LocationLookup asks of the platform: the device's location, and the app's package info.
 */

/**
 * The device's current location: the newest fix the location providers hold, from GPS for a
 * high-accuracy [priority] (100) and from the network otherwise, either one when the preferred
 * provider has none. Fails when location is off, not permitted, or no provider has a fix.
 */
fun fetchCurrentLocation(context: Context, priority: Int): Result<Location2> {
    val preferred = if (priority == 100) LocationManager.GPS_PROVIDER else LocationManager.NETWORK_PROVIDER
    return lastLocation(context, listOf(preferred, LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER))
}

/** The location the network provider last fixed (a quick, rough one). */
fun fetchNetworkInfo(context: Context): Result<Location2> =
    lastLocation(context, listOf(LocationManager.NETWORK_PROVIDER))

private fun lastLocation(context: Context, providers: List<String>): Result<Location2> = runCatching {
    val manager = context.getSystemService(LocationManager::class.java) ?: throw IllegalStateException("Location not available.")
    val fix: Location = providers.firstNotNullOfOrNull { provider ->
        if (manager.isProviderEnabled(provider)) manager.getLastKnownLocation(provider) else null
    } ?: throw IllegalStateException("Location not available.")
    fix.toDeviceLocation()
}

/** The package info of [packageName], or the failure of looking it up. */
fun getPackageInfoSafe(flags: Int, context: Context, packageName: String): Result<PackageInfo> =
    runCatching { context.packageManager.getPackageInfo(packageName, flags) }
