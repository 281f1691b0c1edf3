// Stand-in (not the project's code) for Google Maps' LatLng (play-services-maps): map rendering
// can't run here, so the maps classes the app calls are plain stand-ins. A point in degrees.
package com.google.android.gms.maps.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double) : Parcelable
