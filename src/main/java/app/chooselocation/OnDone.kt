/*
 * Screen result; the header callback sends it with both values null.
 */
package app.chooselocation

import com.google.android.gms.maps.model.LatLng

data class OnDone(
    val latLng: LatLng?,
    val address: String?,
) : ChooseLocationEffect
