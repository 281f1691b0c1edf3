package app

/**
 * The user's app preferences, under the name the start-up observer gives them: the store the
 * settings screens keep them in (SessionStore, the name the activities inject).
 */
typealias UserPreferencesRepository = app.activity.SessionStore
