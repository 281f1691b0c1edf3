package com.belvitra.map

import androidx.lifecycle.ViewModel
import app.runtime.LocationViewModelHolder
import app.ui5.ViewModelState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ChooseLocationViewModel @Inject constructor(
    locationViewModelHolder: LocationViewModelHolder
) : ViewModel() {
     /**
      * A left value yields Pending with its label and a right one yields Cleared; with neither,
      * Empty, whatever the previous state was.
      */
     val locationState = ViewModelState(this) { _ ->
         val pendingState = locationViewModelHolder.state
         pendingState.left?.run {
             LocationState.Pending(label)
         } ?: pendingState.right?.run {
             LocationState.Cleared(success)
         } ?: LocationState.Empty()
     }
}
