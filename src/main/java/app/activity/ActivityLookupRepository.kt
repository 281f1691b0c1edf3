/*
 * Holds a list of activity records, loaded through a loader over the misc endpoint and backed by
 * persisted lookup state, and resolves records by id.
 */
package app.activity

import app.cache.CacheKeys
import app.data.models.ActivityRecord
import app.data.models.UserPreferences
import app.endpoints.Endpoint
import app.store.Loader
import app.compose.BlockCipherTable
import app.util.StateValues
import kotlinx.coroutines.CoroutineScope
import kotlin.time.Duration.Companion.minutes

class ActivityLookupRepository(
    apiPersistedState: CacheKeys,
    coroutineScope: CoroutineScope,
    val userPreferencesRepository: SessionStore,
    miscEndpoint: Endpoint
) : BaseRepository(
    BlockCipherTable(apiPersistedState.persistedLookups, emptyList()),
    coroutineScope,
    emptyList(),
    Loader(GpsDevicesLambda(miscEndpoint)),
    2.minutes,
    32
) {

    /**
     * Returns the first record in the repository's current list whose id matches. Only when none
     * matches is the preferences' saved record checked, and null is returned if that record is
     * absent or has another id.
     */
    fun findById(it: Int): ActivityRecord? {
        val iterator = (StateValues.current(this) as Iterable<ActivityRecord>).iterator()
        var match: ActivityRecord? = null
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.id == it) {
                match = item
                break
            }
        }
        if (match != null) {
            return match
        }

        // Falls back to the record kept in the user preferences
        val user = (StateValues.current(userPreferencesRepository) as UserPreferences).savedRecord
        if (user != null && user.id == it) {
            return user
        }
        return null
    }
}
