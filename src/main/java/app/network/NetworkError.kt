/*
 * Wraps an I/O failure as an endpoint Error and leaves the decision on whether it may be retried
 * to ErrorMapper.
 */
package app.network

import app.ui5.ErrorMapper
import com.belvitra.core.data.endpoints.Error
import java.io.IOException

public data class NetworkError(
    public val error: IOException,
) : Error {

    override fun isRetryable(): Boolean =
        ErrorMapper.isRetryable(this)

    override fun toString(): String = "Network(error=$error)"
}
