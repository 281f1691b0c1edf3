/*
 * Carries a successful endpoint body, exposes it as content, and prints it as OK(body=...).
 */
package app.network

import com.belvitra.core.data.endpoints.Success

public data class SuccessResult<out T>(
    public val body: T,
) : Success<T> {

    override val content: T
        get() = body

    override fun toString(): String = "OK(body=$body)"
}
