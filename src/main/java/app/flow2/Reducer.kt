package app.flow2

fun interface Reducer<E, S> {
    /**
     * Given an event and the state it produced, does the side effect and returns the follow-up
     * event, or null for none. It may suspend.
     */
    suspend fun reduce(event: E, state: S): E?
}
