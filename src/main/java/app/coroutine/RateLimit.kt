package app.coroutine

/**
 * What a repository (app.activity.BaseRepository) fetches its value with: the stores are given
 * one at construction, and BaseRepository rate-limits it (RateLimitedFetcher).
 */
fun interface RateLimit : SuspendDispatcher<Any?>
