package app.coroutine

/**
 * How often a repository (app.activity.BaseRepository) may refresh from its source; the stores
 * here are given one at construction.
 */
interface RateLimit
