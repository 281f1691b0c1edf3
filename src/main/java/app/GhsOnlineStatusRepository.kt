package app

import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Whether the GHS server is reachable, as the latest sync found it; null while unknown.
 */
@Singleton
class GhsOnlineStatusRepository @Inject constructor() {
    val online = MutableStateFlow<Boolean?>(null)
}
