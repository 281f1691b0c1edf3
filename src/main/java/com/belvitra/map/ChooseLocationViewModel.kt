package com.belvitra.map

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.chooselocation.ChooseLocationState
import app.chooselocation.SelectLocation
import app.chooselocation.SelectPlace
import app.runtime.LocationViewModelHolder
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ChooseLocationViewModel @Inject constructor(
    val locationViewModelHolder: LocationViewModelHolder
) : ViewModel() {
     /**
      * The selection starts from the caller's "result" (its earlier choice), if any. A position
      * picked on the map comes without an address, which the screen then looks up; a searched
      * place brings its own.
      */
     val selection = mutableStateOf(locationViewModelHolder.result?.let { Pair<LatLng?, String?>(LatLng(it.latitude, it.longitude), it.address) })
     val locationState = derivedStateOf { ChooseLocationState(selection.value?.first, selection.value?.second, ::perform) }

     private fun perform(action: Any?) {
         when (action) {
             is SelectLocation -> selection.value = Pair(action.latLng, null)
             is SelectPlace -> selection.value = Pair(action.latLng, action.address)
         }
     }
}
