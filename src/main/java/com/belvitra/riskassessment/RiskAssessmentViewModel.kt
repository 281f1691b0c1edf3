package com.belvitra.riskassessment

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.compose.runtime.currentComposer
import app.compose.BlockCipherTable
import app.compose.PanelStateFactory
import app.compose.State
import common.viewState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * contributeToOverview is the caller's "planned" extra (ScreenIntentContract type 2), which reaches
 * the view model through its SavedStateHandle; without it the risk assessment is not the planned one.
 */
@HiltViewModel
class RiskAssessmentViewModel @Inject constructor(
    cipherTable: BlockCipherTable,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private val contributeToOverview: Boolean = savedStateHandle.get<Boolean>("planned") ?: false

    /** The screen's state: the assessment, the answers so far, whether they are complete. */
    val state =
        viewState {
            PanelStateFactory(cipherTable, contributeToOverview).invoke(currentComposer, 0) as State
        }
}
