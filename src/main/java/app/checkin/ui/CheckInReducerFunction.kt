/*
 * A reducer that turns a CheckInState and a CheckInEvent into the next state, built with copy so
 * that only the named fields change.
 */
package app.checkin.ui

import kotlin.NoWhenBranchMatchedException

object CheckInReducerFunction : Function2<CheckInState, CheckInEvent, CheckInState> {
    override fun invoke(state: CheckInState, event: CheckInEvent): CheckInState {
        // CheckInDone and OnDismiss are matched by equality and only set isLegStart to true; every
        // other field keeps its value.
        return if (event != CheckInDone && event != OnDismiss) {
            // Any event type not listed below throws NoWhenBranchMatchedException instead of
            // returning the state unchanged.
            when (event) {
                // Back, location, success and error events reset isLegStart to false. For example,
                // a state with isLegStart = true and OnSetLocation(loc) gives location = loc and
                // isLegStart = false.
                OnBack -> state.copy(location = null, isLegStart = false)
                is OnSetLocation -> state.copy(location = event.location, isLegStart = false)
                is OnSetAddress -> state.copy(address = event.address)
                is OnCheckInSuccess -> state.copy(activity = event.activity, isLegStart = false)
                is OnCheckInError -> state.copy(error = event.error, isLegStart = false)
                // Submitting clears any earlier error and leaves isLegStart as it is.
                OnSubmit -> state.copy(error = null)
                is OnSetNote -> state.copy(note = event.note)
                is OnThirdPartyAppSelected -> state.copy(thirdPartyApp = event.thirdPartyApp)
                // OnClear and OnAppear undo OnThirdPartyAppSelected and OnSetPhotoUri by setting
                // those fields back to null.
                OnClear -> state.copy(thirdPartyApp = null)
                is OnSetPhotoUri -> state.copy(photoUri = event.uri)
                OnAppear -> state.copy(photoUri = null)
                is OnSetLoading -> state.copy(loading = event.isLoading)
                else -> throw NoWhenBranchMatchedException()
            }
        } else {
            state.copy(isLegStart = true)
        }
    }
}
