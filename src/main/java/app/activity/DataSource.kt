package app.activity

/**
 * A source whose result can be waited for anew: after [awaitResult] the next fetch of a store
 * (RateLimitedFetcher) goes to the server whatever its age.
 */
interface DataSource {
    suspend fun awaitResult() {}
}
