package com.belvitra.signup

import com.belvitra.core.data.endpoints.Error

/**
 * What happens on the profile screen (ProfileActivity): the form's actions (submit, open the
 * terms, dismiss an error), the steps of saving the profile, and what the activity does in answer
 * (show or hide its progress dialog, restart the app once the profile is saved).
 */
sealed interface ProfileEvent {
    /** The form was sent with these values; the app saves them to the signed-up user. */
    data class SubmitProfile(
        val firstName: String,
        val lastName: String,
        val phoneNumber: String,
        val country: String,
        val newsletter: Boolean,
    ) : ProfileEvent

    /** The save of [profile] has begun: the activity shows its progress dialog. */
    class ShowProgress(val profile: SubmitProfile) : ProfileEvent

    /** The save has ended (saved or failed): the activity hides its progress dialog. */
    class HideProgress(val saved: Boolean) : ProfileEvent

    /** The profile was saved and the account reloaded. */
    data object ProfileSaved : ProfileEvent

    /** Saving the profile or reloading the account failed with [error]. */
    data class ProfileError(val error: Error) : ProfileEvent

    /** The error shown was dismissed. */
    data object DismissError : ProfileEvent

    /** The terms and conditions link was tapped. */
    data object OpenTerms : ProfileEvent

    /** The app starts again from its launcher activity, now signed in with the saved profile. */
    data object Restart : ProfileEvent
}
