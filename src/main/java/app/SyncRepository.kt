package app

import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The outcome of the latest sync with the GHS server: true when it reached the server, false when
 * it failed, null before any sync.
 */
@Singleton
class SyncRepository @Inject constructor() {
    val syncFlow = MutableStateFlow<Boolean?>(null)
}
