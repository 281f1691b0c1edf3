package app.login

import app.data.models.AuthProvider
import app.data.models.SessionRecord
import com.belvitra.core.data.endpoints.Error
import model.Availability

/**
 * An event of the login screen. The reducer (LoginReducerFunction) turns events into LoginState,
 * and LoginSideEffect turns them into follow-up events. The nested cases are what the screen
 * publishes (ModifyEmail .. SubmitEmail) and what MainActivity acts on (AvailabilityChecked ..
 * Failed).
 */
interface LoginEvent {
    /** The user wants to change the e-mail address shown. */
    object ModifyEmail : LoginEvent {
        override fun toString(): String = "ModifyEmail"
    }

    /** The user asks for a password reset e-mail. */
    object ChangePassword : LoginEvent {
        override fun toString(): String = "ChangePassword"
    }

    /** Google returned an ID token. */
    data class GoogleSignIn(val idToken: String) : LoginEvent

    /** The user chose Microsoft sign-in. */
    object AzureSignIn : LoginEvent {
        override fun toString(): String = "AzureSignIn"
    }

    /** The user submitted [email] to look up its sign-in options. */
    data class SubmitEmail(val email: String) : LoginEvent

    /** The availability of the sign-in service was checked. */
    data class AvailabilityChecked(val availability: Availability) : LoginEvent

    /** Sign-in succeeded for [user]. */
    data class LoggedIn(val user: SessionRecord?) : LoginEvent

    /** The password reset e-mail was sent. */
    object PasswordResetSent : LoginEvent {
        override fun toString(): String = "PasswordResetSent"
    }

    /** An operation failed with [error]. */
    data class Failed(val error: Error) : LoginEvent
}

/** The startup checks are done; the login form can be shown. */
object StartupChecksCompleteEvent : LoginEvent {
    override fun toString(): String = "OnStartupChecksComplete"
}

/** The e-mail was reset; any login error is cleared. */
object ResetEmailEvent : LoginEvent {
    override fun toString(): String = "OnResetEmail"
}

/** A login operation started. */
object LoginStartedEvent : LoginEvent {
    override fun toString(): String = "OnLoginStarted"
}

/** The user picked the sign-in [option]. */
data class LoginNavigate(val option: AuthProvider) : LoginEvent {
    override fun toString(): String = "OnLoginNavigate(option=$option)"
}

/** The loaded sign-in options are dropped. */
object ClearOptionsEvent : LoginEvent {
    override fun toString(): String = "OnClearOptions"
}
