package common

import app.network.NetworkError
import app.network.UnknownError
import com.belvitra.core.data.endpoints.Error
import timber.log.Timber

/**
 * Reports a failed API call: logs it as an error (which the crash reporter's tree also records),
 * with the exception behind it where there is one.
 */
fun Error.report() {
    val cause = when (this) {
        is NetworkError -> error
        is UnknownError -> error
        else -> null
    }
    Timber.e(cause, "API call failed: %s", this)
}
