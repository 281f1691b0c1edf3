/*
 * Function object standing for StartTrackingLogic.reduce. It maps a state and an event to the next
 * state without changing the input, because each branch returns either a copy or the same
 * instance.
 */
package app.features.starttracking

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

// Reference to StartTrackingLogic.reduce
object StartTrackingReducer : FunctionReferenceImpl(
    2,
    StartTrackingLogic::class.java,
    "reduce",
    "reduce(Lcom/belvitra/features/start/StartTrackingState;Lcom/belvitra/features/start/StartTrackingEvent;)Lcom/belvitra/features/start/StartTrackingState;",
    1
), Function2<StartTrackingState, StartTrackingEvent, StartTrackingState> {
    override fun invoke(state: StartTrackingState, event: StartTrackingEvent): StartTrackingState {
        return when {
            // ProfileSyncTask, FlightEvent and SyncEvent clear requiresContactNotification.
            // SilentSafeUiState clears requiresPowerSaverModeDisabled. For example, a state with
            // both flags true plus a SyncEvent yields a state where only
            // requiresPowerSaverModeDisabled is still true. Any other event returns the state
            // unchanged.
            event is ProfileSyncTask || event is FlightEvent || event is SyncEvent ->
                state.copy(requiresContactNotification = false)
            event is SilentSafeUiState ->
                state.copy(requiresPowerSaverModeDisabled = false)
            else -> state
        }
    }
}
