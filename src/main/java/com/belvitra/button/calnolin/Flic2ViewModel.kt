package com.belvitra.button.calnolin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.runtime.ScanDisposableState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class Flic2ViewModel @Inject internal constructor(flicRepository: ScanDisposableState) : ViewModel() {

    /**
     * Starts as false.
     */
    private val propertyDelegate by lazy { MutableStateFlow(false) }

    /**
     * With no replay, values emitted while nothing collects are dropped.
     */
    private val messages by lazy { MutableSharedFlow<String>() }

    private val stateFlow by lazy { propertyDelegate.asStateFlow() }

    /**
     * The scan starts on first access and stops when viewModelScope is cleared.
     */
    val state by lazy { flicRepository.scan(viewModelScope) }

}
