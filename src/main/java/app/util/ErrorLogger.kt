package app.util

import timber.log.Timber

/** Logs a failure that is thrown on. */
object ErrorLogger {
    fun log(e: Throwable) = Timber.e(e)
}
