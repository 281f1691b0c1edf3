package app

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Whether the signed-in user allows event tracking (their account's shouldTrackEvents); false while
 * nobody is signed in.
 */
@Singleton
class ShouldTrackEventsRepository @Inject constructor(userRepository: UserRepository) {
    val flow: Flow<Boolean> = userRepository.state
        .map { it?.shouldTrackEvents ?: false }
        .distinctUntilChanged()
}
