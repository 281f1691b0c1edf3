package app.errors

/**
 * An error after which a store keeps answering the value it holds (RateLimitedFetcher): the fetch
 * counts as done.
 */
interface RecoverableError
