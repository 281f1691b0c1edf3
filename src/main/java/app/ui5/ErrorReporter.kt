package app.ui5

import com.belvitra.core.data.endpoints.Error
import timber.log.Timber

/**
 * Reports an error that the code handled: it is logged as an error, which CrashlyticsTree hands
 * to the crash reporter.
 */
object ErrorReporter {
    @JvmStatic
    fun report(error: Throwable) = Timber.e(error)

    @JvmStatic
    fun report(error: Error) = Timber.e("%s", error)
}
