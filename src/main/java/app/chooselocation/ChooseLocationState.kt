package app.chooselocation

import com.google.android.gms.maps.model.LatLng

// UI state of the choose-location screen together with its action handler.
data class ChooseLocationState(
    val selectedLocation: LatLng?,
    val selectedAddress: String?,
    val perform: (ContactDetailBlock) -> Unit,
) {
    // The screen reads the selection and its handler under these names.
    val latLng get() = selectedLocation
    val address get() = selectedAddress
    val onAction get() = perform

    /**
     * Custom toString names the class State; perform prints as the lambda's own string.
     */
    override fun toString(): String =
        "State(selectedLocation=$selectedLocation, selectedAddress=$selectedAddress, perform=$perform)"
}
