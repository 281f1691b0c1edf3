/*
 * Exposes the user's tokens and a few settings as delegated properties over two stores. The auth
 * token, refresh token and email live in securePrefs, while both expiries and the two boolean
 * flags live in plain prefs. Expiries default to 0 and are read and written through
 * SharedPrefsGetLong and SharedPrefsPutLong, so a missing expiry reads as 0L.
 */
package app.auth.storage

import android.content.SharedPreferences
import app.compose.BlockCipherTable
import app.prefs.FlagPreference
import app.security.SecurePrefs
import app.security.SecurePrefsEditor
import app.ui5.PreferenceReader
import kotlinx.coroutines.flow.Flow

class AuthTokenStore(val prefs: SharedPreferences, val securePrefs: SecurePrefs) {
    var authToken: String? by PreferenceReader.stringPreference(securePrefs, "userAuthToken")
    val authTokenFlow: Flow<String?> by BlockCipherTable(securePrefs, null, GetStringRefSecond, 23)
    var authTokenExpiry: Long by FlagPreference(
        store = prefs,
        key = "userAuthTokenExpiry",
        default = 0L,
        reader = SharedPrefsGetLong,
        putter = SharedPrefsPutLong
    )
    var batterySaver: Boolean by PreferenceReader.booleanPreference(prefs, "batterySaver", 12)
    var refreshToken: String? by PreferenceReader.stringPreference(securePrefs, "userRefreshToken")
    var refreshTokenExpiry: Long by FlagPreference(
        store = prefs,
        key = "userRefreshTokenExpiry",
        default = 0L,
        reader = SharedPrefsGetLong,
        putter = SharedPrefsPutLong
    )
    var showNPSPrompt: Boolean by PreferenceReader.booleanPreference(prefs, "showNPS", 14)
    var userEmail: String? by PreferenceReader.stringPreference(securePrefs, "userEmail")

    /**
     * Clears both tokens and their expiries with two separate edits, one per store, so the
     * removals do not happen as one atomic step. userEmail and the two flags are left untouched.
     * apply updates memory at once and writes to disk later.
     */
    fun clearTokens() {
        prefs.edit().remove("userAuthTokenExpiry").remove(
            "userRefreshTokenExpiry"
        ).apply()
        val editor = securePrefs.edit() as SecurePrefsEditor
        editor.remove("userAuthToken")
        editor.remove("userRefreshToken")
        editor.apply()
    }
}
