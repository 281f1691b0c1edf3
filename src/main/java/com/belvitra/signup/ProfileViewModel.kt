package com.belvitra.signup

import dagger.hilt.android.lifecycle.HiltViewModel
import app.runtime.DispatchHolder
import hosts.ProfileHost
import javax.inject.Inject
import profile.ProfileEvents
import profile.ProfileModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val eventModel: ProfileEvents,
    private val stateModel: ProfileModel,
    dispatchHolder: DispatchHolder,
) : ViewModel() {
    init {
        // Attaching in init binds the model to viewModelScope, so its work is cancelled once this
        // ViewModel is cleared.
        stateModel.attach(viewModelScope, ProfileHost, dispatchHolder)
    }
}
