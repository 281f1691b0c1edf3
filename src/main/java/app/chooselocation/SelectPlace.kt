/*
 * Action that selects a searched place with its address.
 */
package app.chooselocation

import com.google.android.gms.maps.model.LatLng

data class SelectPlace(
    val latLng: LatLng,
    val address: String,
) : ContactDetailBlock
