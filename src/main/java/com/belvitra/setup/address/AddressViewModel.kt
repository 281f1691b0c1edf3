package com.belvitra.setup.address

import address.search.PlacesDependencies
import address.search.mapScreenState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import common.viewState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AddressViewModel @Inject internal constructor(
    placesDependencies: PlacesDependencies,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * lng comes from the caller's optional "lat_lng", so the map state is fixed to the LatLng
     * the screen was started with (null when it was given none).
     */
    val state = viewState { placesDependencies.mapScreenState(savedStateHandle.get<LatLng>("lat_lng")) }
}
