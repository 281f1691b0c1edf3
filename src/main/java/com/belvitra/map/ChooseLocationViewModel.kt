package com.belvitra.map

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.chooselocation.ChooseLocationState
import app.chooselocation.ChosenLocation
import app.chooselocation.SelectLocation
import app.chooselocation.SelectPlace
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ChooseLocationViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : ViewModel() {
     /**
      * The selection starts from the caller's "result" (its earlier choice), if any. A position
      * picked on the map comes without an address; a searched place brings its own.
      */
     private val selection: MutableStateFlow<ChooseLocationState> = MutableStateFlow(savedStateHandle.get<ChosenLocation>("result")?.let { ChooseLocationState(LatLng(it.latitude, it.longitude), it.address, ::perform) }
         ?: ChooseLocationState(null, null, ::perform))
     val locationState: StateFlow<ChooseLocationState> = selection.asStateFlow()

     private fun perform(action: Any?) = selection.update { it: ChooseLocationState ->
         when (action) {
             is SelectLocation -> it.copy(selectedLocation = action.latLng, selectedAddress = null)
             is SelectPlace -> it.copy(selectedLocation = action.latLng, selectedAddress = action.address)
             else -> it
         }
     }
}
