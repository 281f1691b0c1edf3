/*
 * Immutable snapshot of site results, loading flag, search error and edits.
 */
package app.setup

import com.belvitra.core.data.endpoints.Error

data class SetupState(
    val sites: List<Any>,
    val loadingSites: Boolean,
    val siteSearchError: Error?,
    val editsMade: Long?,
)
