package app.flow2

interface SuspendableStep {
    /**
     * Handles one event and may suspend instead of returning directly.
     */
    suspend fun handle(event: Any): Any?
}
