package app.network

import com.belvitra.core.data.endpoints.Success

/**
 * A 204 answer: the call succeeded and the server sent no body, so there is no content to read.
 */
public object NoContent : Success<Nothing> {

    override val content: Nothing
        get() = throw NoSuchElementException("A 204 response has no content.")

    override fun toString(): String = "NoContent"
}
