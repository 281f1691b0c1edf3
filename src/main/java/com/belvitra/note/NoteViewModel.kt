/*
 * Builds NoteState from LocationViewModelHolder's state each time ViewModelState computes it. It
 * copies left into optimizing and right into cleared, and it ignores the previous state.
 */
package com.belvitra.note

import androidx.lifecycle.ViewModel
import app.runtime.LocationViewModelHolder
import app.ui5.ViewModelState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class NoteViewModel @Inject constructor(
    locationViewModelHolder: LocationViewModelHolder
) : ViewModel() {
    val noteState = ViewModelState(this) { _ ->
        val pendingState = locationViewModelHolder.state
        NoteState(
            optimizing = pendingState.left,
            cleared = pendingState.right
        )
    }
}
