package app.runtime

import app.activity.SessionStore
import app.selrera.ButtonRepository
import javax.inject.Inject

/**
 * The Flic button's stores as the button service reads them: the user's preferences (whether the
 * service alerts on a lost connection) and the paired button with its listeners.
 */
class ScanDisposableState @Inject constructor(
    val userPreferencesRepository: SessionStore,
    val buttonRepository: ButtonRepository,
)
