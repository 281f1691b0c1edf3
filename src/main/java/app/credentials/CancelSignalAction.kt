/*
 * Cancels its CancellationSignal when invoked as a handler: on every call in mode 0, and in any
 * other mode only when the cause is non-null.
 */
package app.credentials

import android.os.CancellationSignal

import kotlin.jvm.internal.Lambda

internal class CancelSignalAction(val signal: CancellationSignal, private val mode: Int) : Lambda<Unit>(1),
    Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        when (mode) {
            0 -> {
                signal.cancel()
            }

            else -> {
                if (cause != null) {
                    signal.cancel()
                }
            }
        }
    }
}
