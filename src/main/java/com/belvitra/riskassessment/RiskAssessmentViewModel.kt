package com.belvitra.riskassessment

import androidx.lifecycle.ViewModel
import app.compose.BlockCipherTable
import app.ui5.createState
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * contributeToOverview comes from the caller through Factory, not from the graph. Hilt builds this
 * ViewModel only via that factory.
 */
@HiltViewModel(assistedFactory = RiskAssessmentViewModel.Factory::class)
class RiskAssessmentViewModel @AssistedInject constructor(
    cipherTable: BlockCipherTable,
    @Assisted contributeToOverview: Boolean
) : ViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(contributeToOverview: Boolean): RiskAssessmentViewModel
    }

    val stateFlow =
        createState {
            // Built once and shared by the event, message and result handlers below.
            val panelStateFactory = PanelStateFactory(cipherTable, contributeToOverview)
            initialValue = ScreenUiState()
            onEvents {
                // Only a batch containing SCREEN_SHOWN acts. Any other events are ignored.
                if (events.contains(Event.SCREEN_SHOWN)) {
                    // Each transaction in RISK_PANEL goes back and shows the panel state. Several
                    // matching transactions each emit.
                    state.screenTransactionStates.forEach {
                        matchTransaction(it) {
                            match(State.RISK_PANEL) {
                                emit(
                                    state.copy(
                                        screenTransactionStates = handleBack(),
                                        screenState = panelStateFactory.createPanelState()
                                    )
                                )
                            }
                        }
                    }
                }
            }
            onMessage {
                state.screenTransactionStates.forEach {
                    matchTransaction(it) {
                        match(State.RISK_PANEL) {
                            message match {
                                // A cancel reports a CANCELLED result to the transaction instead
                                // of going back.
                                case(ScreenMessage.CANCELLED) {
                                    val screenResult = ScreenResult(
                                        resultType = ScreenResult.Type.CANCELLED
                                    )
                                    emit(
                                        state.copy(
                                            screenTransactionStates = handleResult(screenResult)
                                        )
                                    )
                                }
                                // An error goes back and replaces the screen with the veil state.
                                case(ScreenMessage.ERROR) {
                                    emit(
                                        state.copy(
                                            screenTransactionStates = handleBack(),
                                            screenState = panelStateFactory.createVeilState()
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
            onResult { key, result ->
                matchKey(key) {
                    match(Request.EDITOR) {
                        result match {
                            // An editor error raises SCREEN_SHOWN without emitting, so the current
                            // state is kept.
                            case(ScreenResult(resultType = Type.ERROR)) {
                                handleResult(Event.SCREEN_SHOWN)
                            }
                            // On success it also raises SCREEN_SHOWN and switches to the veil
                            // state in one emission.
                            case(ScreenResult(resultType = Type.SUCCESS)) {
                                emit(
                                    state.copy(
                                        screenTransactionStates = handleResult(Event.SCREEN_SHOWN),
                                        screenState = panelStateFactory.createVeilState()
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
}
