package app.login

import app.data.models.SessionRecord

/**
 * The user model is loaded.
 *
 * @property user The current [SessionRecord] that has been loaded.
 */
data class UserLoadedEvent(val user: SessionRecord?) : LoginEvent {
    /**
     * Prints user=null when no record is loaded; the reducer stores that null.
     */
    override fun toString(): String = "OnUserLoaded(user=$user)"
}
