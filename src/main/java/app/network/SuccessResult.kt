package app.network

import com.belvitra.core.data.endpoints.Success

public data class SuccessResult(
    public val body: Any?,
) : Success {

    /**
     * Returns body unchanged, including null.
     */
    override val value: Any?
        get() = body

    override fun toString(): String = "OK(body=$body)"
}
