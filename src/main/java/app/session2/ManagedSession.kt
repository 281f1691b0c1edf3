package app.session2

import app.config.SessionConfig
import app.image.closeQuietly

// A SessionBase that owns its source and closes it when the session is closed.
class ManagedSession(
    private val socket: Lc.k?,
    private val factory: () -> SessionBase,
    private val config: SessionConfig,
) : SessionBase() {

    private var closed = false

    override fun getConfig(): SessionConfig = config

    /**
     * Shares close's lock, so once close returns, every later call throws.
     */
    @Synchronized
    override fun getSocket(): Lc.k {
        if (closed) throw IllegalStateException("closed")
        // A null socket fails here rather than at construction.
        return socket ?: throw NullPointerException()
    }

    @Synchronized
    override fun close() {
        closed = true
        socket?.closeQuietly()
    }
}
