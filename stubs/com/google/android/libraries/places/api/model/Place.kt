// Stand-in (not the project's code) for the Places SDK's Place: a place with its id, name,
// address and position, the names of those fields, and a builder of a place by id and name.
package com.google.android.libraries.places.api.model

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize

@Parcelize
data class Place(val id: String?, val name: String?, val address: String?, val latLng: LatLng?) : Parcelable {
    enum class Field { ID, NAME, ADDRESS, LAT_LNG }

    class Builder {
        private var id: String? = null
        private var name: String? = null

        fun setId(id: String?) = apply { this.id = id }

        fun setName(name: String?) = apply { this.name = name }

        fun build() = Place(id, name, null, null)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
