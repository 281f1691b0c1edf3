package platform

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.location.Location
import android.location.LocationManager
import app.data.models.Location2

/**
 * The device's position as its location service knows it: the last fix of the GPS provider
 * ([priority] is the high-accuracy request the callers make). Fails when the provider has none or
 * the location permission is missing.
 */
suspend fun fetchCurrentLocation(context: Context, @Suppress("UNUSED_PARAMETER") priority: Int): Result<Location2> =
    lastFix(context, LocationManager.GPS_PROVIDER)

/** The last fix of the network provider, which comes sooner and coarser than GPS. */
suspend fun fetchNetworkInfo(context: Context): Result<Location2> = lastFix(context, LocationManager.NETWORK_PROVIDER)

@SuppressLint("MissingPermission")
private fun lastFix(context: Context, provider: String): Result<Location2> = runCatching {
    val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val fix: Location = checkNotNull(manager.getLastKnownLocation(provider)) { "No $provider location." }
    Location2(fix.latitude, fix.longitude, fix.time, fix.accuracy, fix.altitude)
}

fun getPackageInfoSafe(flags: Int, context: Context, packageName: String): Result<PackageInfo> =
    runCatching { context.packageManager.getPackageInfo(packageName, flags) }
