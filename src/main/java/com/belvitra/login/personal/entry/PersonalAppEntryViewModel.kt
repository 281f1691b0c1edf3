/*
 * Chooses where the personal-app entry screen goes next, using the token preferences state and the
 * previous entry state.
 */
package com.belvitra.login.personal.entry

import androidx.lifecycle.ViewModel
import app.environment.TokenPreferences
import app.ui5.ViewModelState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PersonalAppEntryViewModel @Inject constructor(
    tokenPreferences: TokenPreferences
) : ViewModel() {
    val entryState = ViewModelState(this) { state ->
        val tokenPref = tokenPreferences.state
        // With no right value in the token preferences, the state is Empty. Otherwise, a previous
        // state whose isLeft is true leads to GetStarted's next, and any other leads to Login's
        // next.
        tokenPref.right?.run {
            PersonalAppEntryScreenState.Destination(
                next = if (state.isLeft) PersonalAppEntryView.GetStarted.next else PersonalAppEntryView.Login.next
            )
        } ?: PersonalAppEntryScreenState.Empty()
    }
}
