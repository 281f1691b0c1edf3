package com.belvitra.setup.address

import address.search.PlacesDependencies
import androidx.lifecycle.ViewModel
import app.ui5.viewModelState
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AddressViewModel @Inject internal constructor(
    placesDependencies: PlacesDependencies,
    lng: LatLng,
) : ViewModel() {
    /**
     * lng comes from the constructor, so the map state is fixed to the LatLng Hilt supplied at
     * creation.
     */
    val state = viewModelState { placesDependencies.mapScreenState(lng) }
}
