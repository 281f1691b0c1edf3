/*
 * Autocomplete launch input; a null address skips the query, a null position skips the bias.
 */
package app.chooselocation

import com.google.android.gms.maps.model.LatLng

data class Input(
    val address: String?,
    val latLng: LatLng?
)
