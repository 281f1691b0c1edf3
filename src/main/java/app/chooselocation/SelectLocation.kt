/*
 * Action that selects a map position without an address.
 */
package app.chooselocation

import com.google.android.gms.maps.model.LatLng

data class SelectLocation(val latLng: LatLng) : ContactDetailBlock
