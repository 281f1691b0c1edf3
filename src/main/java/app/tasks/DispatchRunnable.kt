/*
 * Packs three untyped values and an integer kind into one Runnable. run() picks a branch by kind
 * and casts receiver, payload and argument to the types that branch expects, so a wrong pairing
 * fails with ClassCastException only when run() executes. Branches 0 to 16 each do one small job,
 * such as completing a future, swapping observers or surface state, logging analytics or writing
 * replay data, and any other kind starts a camera capture. Several branches report their outcome
 * through a completion object passed as argument, and those that catch do so only for the
 * exception types they name. The secondary constructor always builds a kind 8 instance.
 */
package app.tasks

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.camera2.CameraCaptureSession
import android.os.Bundle
import android.util.ArrayMap
import android.view.Surface
import android.view.Window
import app.analytics.AnalyticsBridge
import app.analytics.AnalyticsHolder
import app.dispatch3.RunnableTask
import app.camera.CameraInfoHolder
import app.camera.PendingSurfaceRequest
import app.camera2.ViewContainer
import app.capture.CaptureStarter
import app.capture.SessionHolder
import app.completion.PendingTask
import app.completion.ResultCompletion
import app.compose.BlockCipherTable
import app.config.ArmHolder
import app.configdata.ChoiceResponse
import app.dispatch.TaskRunnable
import app.executors.ExecutorHolder
import app.fonts.FontRequests
import app.fonts.LoadCallback
import app.future.EventHandler
import app.graphics.DispatchFunction
import app.helpers.FontProviderHolder
import app.helpers.ResultProvider
import app.ids.IdResolver
import app.inject.DependencyProvider
import app.listeners.ResultListener
import app.listfutures.ListFutureNode
import app.logging.Logger
import app.messaging.IntentHandler
import app.preview.SurfaceOwner
import app.query.FontLoader
import app.query.FontRequestHandler
import app.query.LoadListener
import app.render.DispatchCallback
import app.runtime.LocationViewModelHolder
import app.scheduling.SurfaceReleaser
import app.session.CameraSessionManager
import app.session.SessionState
import app.work.WorkProcessor
import app.work.WorkTask
import app.workfuture.ResultFuture
import app.workfuture.SettableResultFuture
import app.worklog.WorkLog
import io.sentry.D0_2
import io.sentry.D1_2
import io.sentry.F0_2
import io.sentry.F1_2
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.protocol.t_2
import java.io.BufferedWriter
import java.io.StringWriter
import java.util.HashSet
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor

/** Runs one of several small tasks, chosen by [kind], on the three stored values. */
class DispatchRunnable(
    val receiver: Any?,
    val payload: Any?,
    val argument: Any?,
    val kind: Int,
) : Runnable {

    // The last argument is not used.
    constructor(
        window: Window,
        callback: Window.Callback,
        drawCallback: RunnableTask,
        @Suppress("UNUSED_PARAMETER") ignored: io.sentry.android.core.w_2?,
    ) : this(window, callback, drawCallback, 8)

    override fun run() {
        // The suppression covers the generic casts in branches 15 and 16, which are unchecked
        // under erasure, so a map, set or ArrayMap with other element types is not rejected at the
        // cast.
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            10 -> {
                val runnable = receiver as Runnable
                val options = payload as SentryOptions
                val taskName = argument as String

                val t = runnable
                val t1 = options
                val tag = taskName
                // Any Throwable from the task, Errors included, is logged at ERROR with the task
                // name and then dropped, so nothing is rethrown and the calling thread carries on.
                try {
                    t.run()
                } catch (e: Throwable) {
                    t1.getLogger()
                        .log(SentryLevel.ERROR, "Failed to execute task " + tag, e)
                }
            }
            9 -> {
                val screenBitmap = receiver as Bitmap
                val capturer = payload as io.sentry.android.replay.p_2
                val viewHierarchy = argument as io.sentry.android.replay.viewhierarchy.d_2

                val t = screenBitmap
                val capturer1 = capturer
                val once = viewHierarchy
                // The canvas writes into screenBitmap itself and is handed to the DispatchCallback
                // before copy() reads the bitmap, so the copy reflects whatever has been drawn
                // through that canvas by then.
                val canvas = Canvas(t)
                canvas.setMatrix(capturer1.X)
                once.a(DispatchCallback(capturer1, t, canvas, 18))
                // copy() with false makes an immutable ARGB_8888 bitmap that outlives t; this copy
                // is the one passed on and kept in s0.
                val sb = t.copy(Bitmap.Config.ARGB_8888, false)
                capturer1.n?.t?.a(sb, DispatchFunction(sb, 15))
                // The old s0 is recycled before being replaced, so only the newest copy stays
                // referenced; the ?. skips this while s0 is still null.
                capturer1.s0?.recycle()
                capturer1.s0 = sb
                capturer1.Y.set(false)
                // t is recycled last because the canvas and copy() above both read it.
                t.recycle()
            }
            8 -> {
                val window = receiver as Window

                val t = window
                // peekDecorView() does not create the decor view; when it returns null the branch
                // does nothing, so neither the window callback nor the draw listener is installed.
                window.peekDecorView()?.let { decorView ->
                    val windowListener = t
                    windowListener.setCallback(payload as Window.Callback)
                    val onDrawCallback = argument as RunnableTask
                    io.sentry.android.core.internal.util.f_2(decorView, onDrawCallback).let { listener ->
                        val listeners = decorView.viewTreeObserver
                        listeners.addOnDrawListener(listener)
                    }
                }
            }
            7 -> {
                val provider = receiver as ResultProvider
                val executor = payload as ExecutorService
                val result = argument as ResultCompletion
                // Both call() and the cast to PendingTask sit inside the try, so a throwing
                // provider or a result of another type completes result exceptionally instead of
                // escaping run(); Errors are not caught.
                try {
                    (provider.call() as PendingTask)
                        .addListener(
                            executor,
                            ResultListener(result, 2)
                        )
                } catch (e: Exception) {
                    result.setException(e)
                }
            }
            6 -> {
                val recorder = receiver as SurfaceOwner
                val request = payload as PendingSurfaceRequest

                val t = recorder
                val surfaceRequest = request
                // clear() runs first on both paths; a set closed flag is consumed here, reset to
                // false before the request is cancelled and its completer finished with null.
                with(t.state) {
                    clear()
                    if (closed) {
                        closed = false
                        surfaceRequest.cancel()
                        surfaceRequest.completer.set(null)
                    } else {
                        surface = surfaceRequest
                        releaser = argument as SurfaceReleaser

                        val requestSize = surfaceRequest.size
                        this.size = requestSize
                        flag = false
                        // When isReady is false, the view's SurfaceHolder is given the request's
                        // size, e.g. a 1280x720 request asks for 1280x720, and the branch ends,
                        // waiting for the new surface as the log line says.
                        if (!isReady) {
                            Logger.debug("SurfaceViewImpl", "Wait for new Surface creation.")
                            holder.view.holder.setFixedSize(
                                requestSize.width, requestSize.height
                            )
                        }
                    }
                }

            }
            5 -> {
                val value = receiver as BlockCipherTable
                val state = payload as SessionState
                val entry = argument as Map.Entry<*, *>

                val t = value
                t.writeEntry(state, entry)

            }
            4 -> {
                val snapshot = payload as CameraInfoHolder
                val future = argument as EventHandler
                val manager = receiver as CameraSessionManager

                // Only RuntimeException is routed into future; a checked exception or Error from
                // update escapes run() and leaves future unset. On success the future completes
                // with null.
                try {
                    manager.delegate.update(snapshot)
                    future.set(null)
                } catch (e: RuntimeException) {
                    future.setException(e)
                }
            }
            3 -> {
                val listener = receiver as CameraSessionManager

                val t = listener

                // Exactly one of the two runnables runs, chosen by enabled at the moment this
                // branch executes.
                if (t.enabled) {
                    (payload as Runnable).run()
                } else {
                    (argument as Runnable).run()
                }

            }
            2 -> {
                val holder = receiver as FontProviderHolder
                val callback = payload as LoadCallback
                val executor = argument as ThreadPoolExecutor

                try {
                    // A missing font provider becomes a RuntimeException so it takes the same
                    // catch path as any other failure.
                    val result = FontRequests.find(holder.context)
                        ?: throw RuntimeException(
                            "EmojiCompat font provider not available on this device."
                        )

                    // result.loader is cast to both FontRequestHandler and FontLoader, so the one
                    // object must implement both; the executor is stored under connector.lock
                    // before load starts.
                    val connector = result.loader as FontRequestHandler
                    synchronized(connector.lock) {
                        connector.executor = executor
                    }

                    (result.loader as FontLoader).load(LoadListener(callback, executor))
                } catch (t2: Throwable) {
                    // On any failure the callback is told and the executor is shut down, after
                    // which it accepts no new tasks.
                    callback.onFailed(t2)
                    executor.shutdown()
                }

            }
            1 -> {
                val notifier = receiver as LocationViewModelHolder

                val data = notifier.observable as androidx.lifecycle.G_2
                val oldObserver = payload as StateObserver?
                if (oldObserver != null) {
                    data.i(oldObserver)
                }
                data.f(argument as StateObserver)

            }
            0 -> {
                val tag = payload as ListFutureNode
                val handler = argument as EventHandler
                // The node and handler are wrapped in a kind 10 TaskRunnable and passed to the
                // holder's execute, so this branch does no work itself.
                val task = TaskRunnable(10, tag, handler)

                val future = receiver as ExecutorHolder
                future.execute(task)

            }
            11 -> {
                val value = receiver as io.sentry.android.replay.util.b_2
                val recording = payload as D0_2
                val cache = argument as io.sentry.android.replay.h_2

                // The recording is serialized into an in-memory StringWriter, and the whole text
                // is passed to j together with d of the same value.
                val writer = StringWriter()
                value.e.getSerializer().serialize(recording, BufferedWriter(writer))
                cache.j(value.d, writer.toString())

            }
            12 -> {
                val traceWriter = receiver as io.sentry.android.replay.k
                val spanContext = payload as D1_2?

                if (spanContext == null) {
                    val ids = (argument as F0_2).q
                    val fallback = D1_2(ids.first as t_2, ids.second as F1_2, "default", null, null)
                    fallback.x = "auto"
                    traceWriter.m(fallback, "trace.json")
                } else {
                    traceWriter.m(spanContext, "trace.json")
                }

            }
            13 -> {
                val intent = payload as Intent
                val completion = argument as ResultCompletion

                val t = receiver as IntentHandler
                // finally completes the completion with null whether or not handle throws; an
                // exception from handle still propagates out of run() after that.
                try {
                    t.handle(intent)
                } finally {
                    completion.setResult(null)
                }

            }
            14 -> {
                val processor = receiver as WorkProcessor
                val future: ResultFuture = payload as SettableResultFuture
                val task = argument as WorkTask

                // get() blocks until the future completes; reschedule starts true and keeps that
                // value when get() is interrupted or the work failed, while a future holding false
                // yields reschedule = false.
                var reschedule = true
                try {
                    reschedule = future.get() as Boolean
                } catch (e: InterruptedException) {
                    // the work stays marked for rescheduling
                } catch (e: ExecutionException) {
                    // the work stays marked for rescheduling
                }

                // Lookup, removal, logging and listener callbacks all happen under processor.lock,
                // so listeners run while the lock is held.
                synchronized(processor.lock) {
                    val key = IdResolver.resolve(task.spec)
                    val workId = key.id

                    // Only remove if the stored task is this one.
                    if (processor.find(workId) === task) {
                        // The check uses ===, so a different task object stored under the same
                        // workId is left in place even if it compares equal.
                        processor.remove(workId)
                    }
                    WorkLog.get()
                        .debug(
                            WorkProcessor.TAG,
                            WorkProcessor::class.java.simpleName
                                    + " "
                                    + workId
                                    + " executed; reschedule = "
                                    + reschedule,
                        )
                    // Every listener receives the same key and reschedule value, in the iteration
                    // order of processor.listeners.
                    for (listener in processor.listeners) {
                        listener.onExecuted(key, reschedule)
                    }
                }

            }
            15 -> {
                val callback = receiver as ArmHolder
                val armKey = payload as String
                val response = argument as ChoiceResponse

                val delegate = callback.delegate
                // Each early return leaves the map and analytics untouched: no analytics holder,
                // empty metadata or values, no entry for armKey, or an empty choiceId (optString
                // gives an empty string when the key is missing) all stop the branch.
                val analytics = (delegate.payload as DependencyProvider).get() as AnalyticsHolder? ?: return
                val choicesByArm = response.armMetadata
                if (choicesByArm.length() < 1) return
                val assignmentsByArm = response.armValues
                if (assignmentsByArm.length() < 1) return

                val data = choicesByArm.optJSONObject(armKey) ?: return
                val choiceId = data.optString("choiceId")
                if (choiceId.isEmpty()) return
                val acquire = delegate.context as MutableMap<String, String>
                // The compare-and-store runs under the map's own lock, so repeated runs with the
                // same arm and choice log once; e.g. if arm_a already maps to c7, a response with
                // c7 returns here, while c8 replaces it and logs both events.
                synchronized(acquire) {
                    if (choiceId == acquire[armKey]) {
                        return
                    }
                    acquire[armKey] = choiceId
                }
                val status = Bundle()
                status.putString("arm_key", armKey)
                status.putString("arm_value", assignmentsByArm.optString(armKey))
                status.putString("personalization_id", data.optString("personalizationId"))
                // armIndex falls back to -1 when the arm's metadata lacks it.
                status.putInt("arm_index", data.optInt("armIndex", -1))
                status.putString("group", data.optString("group"))
                val bridge = analytics as AnalyticsBridge
                bridge.logEvent("fp", "personalization_assignment", status)
                // A second event carries only the choiceId under _fpid.
                val value = Bundle()
                value.putString("_fpid", choiceId)
                bridge.logEvent("fp", "_fpc", value)
            }
            16 -> {
                val registry = (receiver as ViewContainer).callbackRegistry
                val callbacks = registry.callbacks as HashSet<StateCallback>
                val record = argument as StateCallback

                // A HashSet ignores a repeated callback, but put replaces its executor, so
                // registering the same callback again moves it to the new executor.
                callbacks.add(record)
                (registry.executors as ArrayMap<StateCallback, Executor>).put(record, payload as Executor)

            }
            else -> {
                // Any kind not matched above, including negatives and values over 16, lands here.
                val holder = receiver as SessionHolder

                CaptureStarter.start(holder.owner, payload as CameraCaptureSession, argument as Surface)
            }
        }
    }
}
