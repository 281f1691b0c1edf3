package app.auth

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject
import javax.inject.Singleton

/** The token the GHS API is called with. */
data class AuthToken(val accessToken: String)

/**
 * The app's stored sign-in state, kept in the "ghs_preferences" shared preferences. Setting
 * [authToken] persists it and updates [currentAuthTokenFlow]; null means signed out.
 */
@Singleton
class GhsPreferences @Inject constructor(@ApplicationContext context: Context) {
    private val prefs = context.getSharedPreferences("ghs_preferences", Context.MODE_PRIVATE)

    private val token = MutableStateFlow(prefs.getString(KEY_AUTH_TOKEN, null)?.let(::AuthToken))

    val currentAuthTokenFlow: StateFlow<AuthToken?> = token

    /** The preferences themselves, for readers that follow a key (the tracking notification). */
    val preferences: SharedPreferences get() = prefs

    var authToken: AuthToken?
        get() = token.value
        set(value) {
            prefs.edit().putString(KEY_AUTH_TOKEN, value?.accessToken).apply()
            token.value = value
        }

    /** The e-mail last signed in with, offered again on the login screen; null if none. */
    var userEmail: String?
        get() = prefs.getString(KEY_USER_EMAIL, null)
        set(value) {
            prefs.edit().putString(KEY_USER_EMAIL, value).apply()
        }

    /** Whether the server asks for the NPS survey (kept under "showNPS" when the user was loaded); false until it does. */
    val showNpsPrompt: Boolean get() = prefs.getBoolean("showNPS", false)

    private companion object {
        const val KEY_AUTH_TOKEN = "userAuthToken"
        const val KEY_USER_EMAIL = "userEmail"
    }
}
