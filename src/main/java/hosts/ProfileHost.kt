package hosts

import com.belvitra.signup.ProfileEvent
import profile.ProfileContentState

/**
 * The profile screen's reducer: a failed save shows its error, a new submission or a dismissal
 * clears it; other events leave the state as it is.
 */
object ProfileHost : (ProfileContentState, ProfileEvent) -> ProfileContentState {
    override fun invoke(state: ProfileContentState, event: ProfileEvent): ProfileContentState =
        when (event) {
            is ProfileEvent.ProfileError -> state.copy(error = event.error)
            is ProfileEvent.SubmitProfile, ProfileEvent.DismissError -> state.copy(error = null)
            else -> state
        }
}
