package app.actions

import app.data.models.User

/**
 * The change [SavePinCoroutine] makes to the signed-in user ([kind] 1, the only one called): the
 * store's mode decides which PIN [pin] becomes, the access PIN or the silent (duress) one.
 */
class UserUpdate(val kind: Int, val store: PinStore, val pin: String) : (User) -> User {
    override fun invoke(user: User): User =
        if (store.mode == PinMode.SET_SILENT_PIN) user.copy(duressPin = pin) else user.copy(accessPin = pin)
}
