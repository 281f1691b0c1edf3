/*
 * Carries the User to save as a UserAction; toString prints it as Save(user=...).
 */
package app.settings.ui

import app.data.models.User

internal data class SaveState(
    val user: User,
) : UserAction {
    override fun toString(): String = "Save(user=$user)"
}
