// Stand-in (not the project's code) for Google Maps' CameraUpdateFactory and CameraUpdate: a move
// of a map's camera to a position.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition

class CameraUpdate internal constructor(val position: CameraPosition)

object CameraUpdateFactory {
    @JvmStatic
    fun newCameraPosition(position: CameraPosition) = CameraUpdate(position)
}
