package settings.pin.compose

import app.activity.UserRepository
import app.alert.AccountType

/**
 * Holds the user repository that both disable actions update.
 */
class PinSettingsStore(val userRepository: UserRepository) {
    init {
        val accountType = AccountType.PERSONAL
    }
}
