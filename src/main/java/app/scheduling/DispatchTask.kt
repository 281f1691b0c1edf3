/*
 * Runs one of nine deferred callbacks, chosen by variant, casting the four untyped arguments to
 * whatever that branch expects, so an argument of the wrong type fails with ClassCastException
 * only when run executes. The branches schedule an event on a named transport backend, release a
 * surface, forward a challenge to AuthFidoChallengeHandler, request a pixel copy of a window, pass
 * a value to a list of schedulers, release a capture session and relay camera capture callbacks.
 */
package app.scheduling

import android.graphics.Bitmap
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.view.PixelCopy
import android.view.Surface
import android.view.View
import android.view.Window
import androidx.work.impl.WorkDatabase
import app.ui5.ExecutorHolder
import com.microsoft.identity.common.internal.fido.AuthFidoChallengeHandler
import io.sentry.SentryLevel
import io.sentry.android.replay.o_2
import io.sentry.android.replay.p_2

// Runs one of several deferred callbacks; variant selects which one and how the four arguments are read.
class DispatchTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val variant: Int
) : Runnable {
    override fun run() {
        when (variant) {
            0 -> {
                val transportContext = second as x6.j_2
                val backendName = transportContext.a
                val callback = third as u6.h_2
                val event = fourth as x6.i_2
                val scheduler = first as C6.c_2
                val logger = C6.c_2.f
                // Any exception from lookup or scheduling is logged and passed to the callback
                // rather than thrown from run.
                try {
                    val backend = scheduler.c.a(backendName)
                    // An unregistered backend name is reported as IllegalArgumentException, and
                    // nothing is scheduled.
                    if (backend == null) {
                        val message = "Transport backend '$backendName' is not registered"
                        logger.warning(message)
                        callback.b(IllegalArgumentException(message))
                    } else {
                        val decorated = (backend as v6.c_2).a(event)
                        val guard = scheduler.e
                        val task = C6.b_2(scheduler, transportContext, decorated, 0)
                        (guard as E6.i_2).t(task)
                        // The callback gets null only after a task has been handed to guard.
                        callback.b(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                    callback.b(e)
                }
            }

            1 -> {
                val implementation = first as R.s_2
                f1.c_2.b("TextureViewImpl", "Safe to release surface.")
                val listener = implementation.l
                // The listener is called once and then cleared, so it is not called twice.
                if (listener != null) {
                    listener.d()
                    implementation.l = null
                }
                (second as Surface).release()
                // Fields are nulled only if they still hold the very instances passed in, so
                // values replaced since this task was built are kept.
                if (implementation.g === third as N1.k) {
                    implementation.g = null
                }
                if (implementation.h === fourth as D.k0_2) {
                    implementation.h = null
                }
            }

            2 -> AuthFidoChallengeHandler.a(
                first as String,
                second as AuthFidoChallengeHandler,
                third as String,
                @Suppress("UNCHECKED_CAST") (fourth as Map<String, String>)
            )

            3 -> {
                val window = second as Window
                val view = fourth as View
                val recorder = first as p_2
                val bitmap = third as Bitmap
                try {
                    recorder.Y.set(false)
                    // PixelCopy fills bitmap from the window asynchronously and reports to the o_2
                    // listener on the handler recorder.k.a.
                    PixelCopy.request(window, bitmap, o_2(recorder, bitmap, view), recorder.k.a)
                } catch (e: Throwable) {
                    recorder.e.logger.log(SentryLevel.WARNING, "Failed to capture replay recording", e)
                    // No copy will fill the bitmap after a failed request, so it is recycled here.
                    bitmap.recycle()
                }
            }

            4 -> {
                @Suppress("UNCHECKED_CAST")
                val schedulers = first as List<u3.g_2>
                // Every scheduler gets the value read from second before the static call receives
                // the whole list.
                for (scheduler in schedulers) {
                    scheduler.a((second as C3.j_2).a)
                }
                u3.i_2.b(third as t3.b_2, fourth as WorkDatabase, schedulers)
            }

            5 -> {
                val camera = first as w.o_2
                val pendingSessions = camera.u0
                val captureSession = second as w.F_2
                pendingSessions.remove(captureSession)
                val releaseFuture = camera.z(captureSession)
                val deferrableSurface = third as D.h0_2
                deferrableSurface.a()
                val futures = listOf(releaseFuture, I.f_2.d(deferrableSurface.e))
                // Both futures are combined into I.i_2, and fourth is registered on the result
                // with the shared executor.
                val combined = I.i_2(ArrayList(futures), false, ExecutorHolder.executor())
                val executor = ExecutorHolder.executor()
                combined.a(fourth as v3.d_2, executor)
            }

            // Variants 6 and 7 relay to the CaptureCallback held in b as completed and progressed;
            // every other variant, including unknown ones, reports a failure.
            6 -> ((first as w.f_2).b as CameraCaptureSession.CaptureCallback)
                .onCaptureCompleted(
                    second as CameraCaptureSession,
                    third as CaptureRequest,
                    fourth as TotalCaptureResult
                )

            7 -> ((first as w.f_2).b as CameraCaptureSession.CaptureCallback)
                .onCaptureProgressed(
                    second as CameraCaptureSession,
                    third as CaptureRequest,
                    fourth as CaptureResult
                )

            else -> ((first as w.f_2).b as CameraCaptureSession.CaptureCallback)
                .onCaptureFailed(
                    second as CameraCaptureSession,
                    third as CaptureRequest,
                    fourth as CaptureFailure
                )
        }
    }
}
