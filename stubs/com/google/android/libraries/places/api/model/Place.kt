// Stand-in (not the project's code) for the Places SDK's Place: a place with its id, name,
// address and position, and the names of those fields.
package com.google.android.libraries.places.api.model

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize

@Parcelize
data class Place(val id: String?, val name: String?, val address: String?, val latLng: LatLng?) : Parcelable {
    enum class Field { ID, NAME, ADDRESS, LAT_LNG }
}
