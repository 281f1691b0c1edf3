// Stand-in (not the project's code) for the Places SDK's RectangularBounds: the box a search is
// biased to.
package com.google.android.libraries.places.api.model

import com.google.android.gms.maps.model.LatLng

data class RectangularBounds(val southwest: LatLng, val northeast: LatLng) {
    companion object {
        @JvmStatic
        fun newInstance(southwest: LatLng, northeast: LatLng) = RectangularBounds(southwest, northeast)
    }
}
