/*
 * Fetches directions for a query with an HTTP GET built from the stored coordinates, and keeps
 * each successful result in an in-memory map keyed by query, so a repeated query is answered
 * without a request.
 */
package app.activity

import app.data.models.Directions
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import timber.log.Timber

class DirectionsCache(
    private val coordinates: Pair<Double, Double>,
    dispatcher: Dispatcher,
    private val label: String
) {
    private val cache = mutableMapOf<DirectionsQuery, Directions>()
    /**
     * The client is created from the dispatcher only on the first fetch, so cache hits never
     * create one.
     */
    private val client by lazy {
        dispatcher.createHttp()
    }
    private suspend fun fetchDirections(
        query: DirectionsQuery
    ): Directions? {
        val response = client.request {
            Timber.d("Get routes.")
            url {
                query.buildUrl(coordinates)?.let { url(it) }
            }
            method = HttpMethod.Get
        }
        // Only a 2xx status yields a parsed body; any other status gives null.
        return when (response.status.value) {
            in 200..<300 -> response.body<Directions>()
            else -> null
        }
    }
    suspend fun getDirections(
        query: DirectionsQuery
    ): Directions? {
        val result = cache[query]
        if (result != null) {
            return result
        }
        // A null result is not stored, so a failed query is requested again on the next call.
        return fetchDirections(query).also {
            if (it != null) {
                cache[query] = it
            }
        }
    }
}
