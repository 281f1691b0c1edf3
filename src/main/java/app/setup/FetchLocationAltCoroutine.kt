/*
 * Fetches from the owner's alternate location source, capped or limited by that source's timeout
 * depending on the flag, and hands the result to bind.
 */
package app.setup

import app.arrow.raise.RaiseScope

class FetchLocationAltCoroutine(
    private val request: RaiseScope, private val useCachedLocation: Boolean,
    private val owner: ProfileViewModel2) {
    suspend operator fun invoke() = request.bind(if (useCachedLocation) owner.altLocationSource.fetchCapped() else
        owner.altLocationSource.fetchWithTimeout(owner.altLocationSource.timeout))
}
