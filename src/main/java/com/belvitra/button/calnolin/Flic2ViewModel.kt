package com.belvitra.button.calnolin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.runtime.ScanDisposableState
import app.selrera.ButtonEvent
import app.selrera.FlicButtonListener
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
    @JvmField val lazyDefaultState = lazy { MutableStateFlow(false) }
    private val propertyDelegate by lazyDefaultState

    /** The paired button's last press, as FlicButtonListener hears it; IDLE before the first. */
    @JvmField val lazyDefaultFlow = lazy { MutableStateFlow(ButtonEvent.IDLE) }

    /** Hears the paired button's presses and whether it is pressed now, while the page lives. */
    private val buttonRepository = flicRepository.buttonRepository
    private val listener = FlicButtonListener(this).also { buttonRepository.listeners += it }

    override fun onCleared() {
        buttonRepository.listeners -= listener
    }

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
