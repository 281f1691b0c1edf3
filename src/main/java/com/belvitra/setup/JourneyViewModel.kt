/*
 * Wraps the route-saving use case in a JourneyDelegate that runs on viewModelScope.
 */
package com.belvitra.setup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.setup.SaveRouteUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class JourneyViewModel @Inject internal constructor(
    private val saveRouteUseCase: SaveRouteUseCase
) : ViewModel() {

    /**
     * Built lazily on first read, so the delegate exists only once something uses it, and every
     * later read returns the same instance.
     */
    val journeyDelegate by lazy {
        JourneyDelegate(
            viewModelScope = viewModelScope,
            invoke = saveRouteUseCase,
        )
    }
}
