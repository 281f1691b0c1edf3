package app

import app.data.models.User
import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The signed-in user, null while nobody is signed in.
 */
@Singleton
class UserRepository @Inject constructor() {
    val state = MutableStateFlow<User?>(null)
}
