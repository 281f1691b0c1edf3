package work.constraints

import app.source.ChannelSource

/**
 * Thrown when the body of a [ChannelSource] could not be written.
 */
class BodyWriteException : IllegalStateException {

    /**
     * The message names only the runtime class of content, never its data.
     */
    constructor(content: ChannelSource) : super("Failed to write body: ${content::class}")

    constructor(message: String?) : super(message)

    constructor(message: String?, cause: Throwable?) : super(message, cause)

    companion object {
        const val CODE = 0
    }
}
