package app.arrow.raise

import kotlin.coroutines.cancellation.CancellationException

/** Ends a load that [raise] raised [error] in; the load's builder catches it (AbortHandler). */
class AbortException(val error: Any?, val raise: ResultHandler) : CancellationException("raised")
