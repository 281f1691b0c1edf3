package app.android

import android.location.Location
import app.data.models.Location2

/** The app's form of a location fix (`fetchCurrentLocation`, `fetchNetworkInfo`). */
fun Location.toDeviceLocation() = Location2(latitude, longitude, time, accuracy, altitude)
