package profile

import app.data.models.Credentials
import com.belvitra.core.data.endpoints.Error

/**
 * The profile screen's state: the sign-up [result] the screen was opened with (the new account's
 * e-mail and password) and the [error] of the last save, shown until dismissed.
 */
data class ProfileContentState(
    val result: Credentials?,
    val error: Error? = null,
)
