package app

import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The ids of the sites the signed-in user visited last, most recent first.
 */
@Singleton
class RecentSitesRepository @Inject constructor() {
    val sites = MutableStateFlow<List<Long>>(emptyList())
}
