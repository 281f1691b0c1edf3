package com.belvitra.signup

import dagger.hilt.android.lifecycle.HiltViewModel
import app.signup.profile.ProfileEffectHandler as DispatchHolder
import hosts.ProfileHost
import javax.inject.Inject
import profile.ProfileEvents
import profile.ProfileModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val eventModel: ProfileEvents,
    private val stateModel: ProfileModel,
    dispatchHolder: DispatchHolder,
) : ViewModel() {
    init {
        // Attaching in init binds the model to viewModelScope, so its work is cancelled once this
        // ViewModel is cleared.
        stateModel.start(viewModelScope, ProfileHost, dispatchHolder)
    }

    /** The screen's state store (ProfileScreen reads its state). */
    val stateStore: ProfileModel get() = stateModel

    /** Sends a form action; the work runs in viewModelScope, so callers never suspend. */
    fun publish(event: ProfileEvent) {
        viewModelScope.launch { eventModel.emit(event) }
    }
}
