package app.activity

import app.arrow.raise.AbortException
import app.arrow.raise.ResultHandler

object AbortHandler {
    /** The error raised through [raise]; an abort of another scope goes on up. */
    @Suppress("UNCHECKED_CAST")
    fun <T> unwrapExpected(e: AbortException, raise: ResultHandler): T = if (e.raise === raise) e.error as T else throw e
}
