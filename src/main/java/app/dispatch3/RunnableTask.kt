/*
 * A single Runnable carries many small deferred jobs: the integer kind picks a branch, and target
 * and argument are cast to whatever types that branch expects, so each kind must be paired with
 * matching objects or the cast throws ClassCastException on the running thread. Kinds 0 to 3 drive
 * key-device links over NFC, card and OTP connections and report through callbacks. Later kinds
 * run error-reporting setup and teardown, write scope values under fixed file names, complete task
 * sources, advance a serial executor or notify listeners. No state is shared between branches, and
 * any kind above 28 or below 0 falls to the final WorkRunner branch.
 */
package app.dispatch3

import app.cache.CachedConnection
import app.connection.CardConnection
import app.connection.DeviceConnection
import app.device.DeviceCallback
import app.device.KeyDevice
import app.executor.SerialExecutor
import app.future.CancelledState
import app.future.SettableResult
import app.otp.OtpConnection
import app.result.Callback
import app.result.Outcome
import app.runtime.RangePair
import app.runtime.TaskDelegate
import app.supply.ResultSupplier
import app.work.ExecutionTracker
import app.work.WorkRunner

import work.constraints.TaskCompletionSource

import android.app.Application
import android.nfc.tech.IsoDep
import android.view.Choreographer

import com.google.android.gms.internal.play_billing.A_2
import com.google.firebase.messaging.FirebaseMessaging

import view.attach.Consumer

import io.opentelemetry.context.Context
import io.sentry.M_2
import io.sentry.Q0_2
import io.sentry.SentryOptions
import io.sentry.SpotlightIntegration
import io.sentry.c1_2
import io.sentry.y_2
import io.sentry.z1_2
import io.sentry.android.core.AnrIntegration
import io.sentry.android.core.I_2
import io.sentry.android.core.P_2
import io.sentry.android.core.PhoneStateBreadcrumbsIntegration
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.SystemEventsBreadcrumbsIntegration
import io.sentry.android.core.TempSensorBreadcrumbsIntegration
import io.sentry.android.core.performance.d_2
import io.sentry.protocol.E_2
import io.sentry.protocol.t_2

import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.GZIPOutputStream

/**
 * All three properties are read-only, so one instance runs the same branch with the same objects
 * each time it is run.
 */
class RunnableTask(val kind: Int, val target: Any, val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val receiver = target as ButtonAction
                val task = argument as Runnable
                // Polls every 250 ms until the tag reports it is no longer connected, so the wait
                // lasts as long as the tag stays in range; a SecurityException,
                // InterruptedException or IOException ends the wait early.
                try {
                    val isoDep = IsoDep.get(receiver.tag)
                    isoDep.connect()
                    while (isoDep.isConnected) {
                        Thread.sleep(250)
                    }
                } catch (ignored: SecurityException) {
                } catch (ignored: InterruptedException) {
                } catch (ignored: IOException) {
                }
                // Runs after the wait whether it ended normally or through one of the caught
                // exceptions.
                task.run()
            }
            1 -> {
                val fn = argument as Callback
                val receiver = target as ButtonAction
                try {
                    // On success the callback gets an Outcome holding the open connection and a
                    // null error, and use closes the connection once the callback returns or
                    // throws.
                    receiver.openConnection().use { conn -> fn.invoke(Outcome(conn, null)) }
                } catch (e: IOException) {
                    fn.invoke(Outcome.failure(e))
                } catch (e: Exception) {
                    // Any other exception is wrapped in an IOException whose message carries
                    // Placeholder's simple class name and the original message, so this branch
                    // reports every caught failure as an IOException.
                    fn.invoke(
                        Outcome.failure(
                            IOException(
                                "openConnection(${Placeholder::class.java.simpleName}) " +
                                    "exception: ${e.message}"
                            )
                        )
                    )
                }
            }
            2 -> {
                val fn = argument as Callback
                val receiver = target as KeyDevice
                // A failure to open is reported and the branch returns, so the second try only
                // guards the callback and the closing of the connection.
                val conn = try {
                    receiver.connections.open(CardConnection::class.java)
                } catch (e: IOException) {
                    fn.invoke(Outcome.failure(e))
                    return
                }

                try {
                    conn.use { fn.invoke(Outcome(it, null)) }
                } catch (e: IOException) {
                    fn.invoke(Outcome.failure(e))
                }
            }
            3 -> {
                val receiver = target as CachedConnection
                val fn = argument as DeviceCallback
                val conn = try {
                    (receiver.device as KeyDevice).connections.open(OtpConnection::class.java)
                } catch (e: IOException) {
                    fn.invoke(Outcome.failure(e))
                    return
                }

                try {
                    (conn as DeviceConnection).use {
                        // One connection stays open for the whole loop, and each callback taken
                        // from the queue is handed that same connection; take blocks until an
                        // entry arrives, so callbacks run one at a time in queue order on this
                        // thread.
                        while (true) {
                            val task = try {
                                (receiver.queue as LinkedBlockingQueue<*>).take() as Callback
                            } catch (e: InterruptedException) {
                                A_2.a(1, KeyDevice.logger, "InterruptedException when processing OtpConnection: ", e)
                                // An interrupt is logged and the loop goes back to take, so
                                // interruption alone never ends the loop; only the close signal
                                // below does.
                                continue
                            }
                            // The queued close signal ends the loop and closes the connection.
                            if (task === KeyDevice.closeSignal) {
                                KeyDevice.logger.debug("Closing CachedOtpConnection")
                                break
                            }

                            try {
                                // A throwing callback is logged and skipped, so one bad callback
                                // does not close the shared connection for those still queued.
                                task.invoke(Outcome(conn, null))
                            } catch (e: Exception) {
                                A_2.a(1, KeyDevice.logger, "OtpConnection callback threw an exception", e)
                            }
                        }
                    }
                } catch (e: IOException) {
                    // Callback exceptions are already caught inside the loop, so this mainly
                    // reports an IOException raised while the connection is being closed.
                    fn.invoke(Outcome.failure(e))
                }
            }
            4 -> {
                val receiver = target as Context
                val task = argument as Runnable
                Context.b(receiver, task)
            }
            5 -> {
                val receiver = target as io.sentry.k
                val event = argument as z1_2
                receiver.k(event)
            }
            6 -> {
                val receiver = target as y_2
                val hub = argument as M_2
                hub.m(receiver.a.getShutdownTimeoutMillis())
            }
            7 -> {
                val envelope = argument as TaskDelegate
                val receiver = target as SpotlightIntegration
                try {
                    // Missing options raise IllegalArgumentException, which the outer catch logs
                    // as a connection-creation error, so nothing is sent.
                    val options = receiver.d
                        ?: throw IllegalArgumentException(
                            "SentryOptions are required to send" +
                                " envelopes."
                        )
                    // When no URL is configured, one of two fixed stream URLs is chosen according
                    // to the e_2.a flag.
                    val spotlightConnection = SpotlightIntegration.f(
                        options.getSpotlightConnectionUrl()
                            ?: if (io.sentry.util.e_2.a) "http://10.0.2.2:8969/stream" else "http://localhost:8969/stream"
                    )
                    try {
                        // The nested use blocks close the gzip stream first, which finishes the
                        // compressed data, and then the connection's output stream.
                        spotlightConnection.outputStream.use { outputStream ->
                            GZIPOutputStream(outputStream).use { stream ->
                                options.serializer.q(envelope, stream)
                            }
                        }
                    } catch (e: Throwable) {
                        receiver.e.w(
                            c1_2.ERROR,
                            "An exception occurred while submitting the envelope to the Sentry server.",
                            e
                        )
                    } finally {
                        // The finally block logs the response code and then passes the connection
                        // to SpotlightIntegration.d whether or not the write succeeded.
                        receiver.e.l(
                            c1_2.DEBUG,
                            "Envelope sent to spotlight: %d",
                            spotlightConnection.responseCode
                        )
                        SpotlightIntegration.d(spotlightConnection)
                    }
                } catch (t: Exception) {
                    receiver.e.w(
                        c1_2.ERROR,
                        "An exception occurred while creating the connection to spotlight.",
                        t
                    )
                }
            }
            8 -> {
                val receiver = target as AnrIntegration
                val event = argument as SentryAndroidOptions
                // The e flag is checked while holding k, so the check and the call to d cannot
                // interleave with other code that holds the same lock.
                synchronized(receiver.k) {
                    if (!receiver.e) {
                        receiver.d(event)
                    }
                }
            }
            9 -> {
                // Kinds 9, 11 and 12 follow the same locked check-then-call pattern as kind 8,
                // using lock q and flag p.
                val receiver = target as PhoneStateBreadcrumbsIntegration
                val event = argument as SentryOptions
                synchronized(receiver.q) {
                    if (!receiver.p) {
                        receiver.d(event)
                    }
                }
            }
            10 -> {
                val receiver = target as P_2
                val closed = argument as AtomicBoolean
                // compareAndSet lets the body run at most once per AtomicBoolean, even if this
                // runnable is run several times or from several threads.
                if (closed.compareAndSet(false, true)) {
                    val provider = receiver.n
                    synchronized(provider) {
                        val metrics = d_2.b()
                        metrics.n.e()
                        metrics.k.e()

                        val app = provider.e
                        // Callbacks are unregistered only when both the Application and the
                        // callbacks object are non-null.
                        if (app != null) {
                            provider.k?.let { app.unregisterActivityLifecycleCallbacks(it) }
                        }
                    }
                }
            }
            11 -> {
                val receiver = target as SystemEventsBreadcrumbsIntegration
                val event = argument as SentryOptions
                synchronized(receiver.q) {
                    if (!receiver.p) {
                        // The argument is declared as SentryOptions but cast down to
                        // SentryAndroidOptions here, so a plain SentryOptions instance throws
                        // ClassCastException.
                        receiver.d(event as SentryAndroidOptions)
                    }
                }
            }
            12 -> {
                val receiver = target as TempSensorBreadcrumbsIntegration
                val event = argument as SentryOptions
                synchronized(receiver.q) {
                    if (!receiver.p) {
                        receiver.d(event)
                    }
                }
            }
            13 -> {
                val receiver = target as io.sentry.android.core.internal.util.l
                val logger = argument as I_2
                try {
                    // Choreographer.getInstance throws when the current thread has no Looper, so
                    // this branch needs a looper thread; on failure the error is logged and y
                    // keeps its earlier value.
                    receiver.y = Choreographer.getInstance()
                } catch (e: Throwable) {
                    logger.w(
                        c1_2.ERROR,
                        "Error retrieving " +
                            "Choreographer instance. Slow and frozen frames will not be reported.",
                        e
                    )
                }
            }
            14 -> {
                val receiver = target as d_2
                val application = argument as Application
                if (receiver.y == null) {
                    receiver.e = false
                }

                val activityLifecycleCallbacks = d_2.s0
                application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)

                // t is closed and cleared only when it exists and is running; a t that is not
                // running stays assigned.
                if (receiver.t != null && receiver.t
                        .isRunning
                ) {
                    receiver.t.close()
                    receiver.t = null
                }
            }
            15 -> {
                val receiver = target as Consumer
                val hub = argument as SentryOptions
                try {
                    // Kinds 15 and 16 differ only in the task name in the log message; any
                    // Throwable from run, Errors included, is logged and not rethrown.
                    receiver.run()
                } catch (e: Throwable) {
                    hub.logger.w(
                        c1_2.ERROR,
                        "Failed to " +
                            "execute task ${"WindowRecorder.capture"}",
                        e
                    )
                }
            }
            16 -> {
                val receiver = target as Consumer
                val hub = argument as SentryOptions
                try {
                    receiver.run()
                } catch (e: Throwable) {
                    hub.logger.w(
                        c1_2.ERROR,
                        "Failed to " +
                            "execute task ${"ReplayIntegration.finalize_previous_replay"}",
                        e
                    )
                }
            }
            17 -> {
                val receiver = target as io.sentry.android.replay.k
                val obj = argument as E_2
                // Kinds 17 to 23 each pass one scope value to m together with a fixed file name,
                // one name per kind.
                receiver.m(obj, "user.json")
            }
            18 -> {
                val receiver = target as io.sentry.android.replay.k
                val obj = argument as ConcurrentHashMap<*, *>
                receiver.m(obj, "tags.json")
            }
            19 -> {
                val receiver = target as io.sentry.android.replay.k
                val obj = argument as io.sentry.protocol.c_2
                receiver.m(obj, "contexts.json")
            }
            20 -> {
                val receiver = target as io.sentry.android.replay.k
                val obj = argument as io.sentry.I1_2
                receiver.m(obj, "breadcrumbs.json")
            }
            21 -> {
                val receiver = target as io.sentry.android.replay.k
                val obj = argument as String?
                if (obj == null) {
                    io.sentry.cache.a_2.a(
                        receiver.b as SentryOptions,
                        ".scope-cache",
                        "transaction.json"
                    )
                } else {
                    receiver.m(obj, "transaction.json")
                }
            }
            22 -> {
                val task = argument as Runnable
                val receiver = target as io.sentry.android.replay.k
                try {
                    // Any Throwable from the task is logged through the options' logger and not
                    // rethrown, so a failing task never escapes run.
                    task.run()
                } catch (e: Throwable) {
                    (receiver.b as SentryOptions).logger.w(c1_2.ERROR, "Serialization task failed", e)
                }
            }
            23 -> {
                val receiver = target as io.sentry.android.replay.k
                val obj = argument as t_2
                receiver.m(obj, "replay.json")
            }
            24 -> {
                val receiver = target as io.sentry.okhttp.a_2
                val hub = argument as Q0_2
                // Work happens only while g is false. The early return needs both at least one
                // span in b whose e() is false and a non-null d whose e() is true. For example,
                // with an empty b, all() returns true and a_2.b is called right away.
                if (!receiver.g.get()) {
                    val spans = receiver.b.values
                    val allSpansCompleted = spans.all { it.e() }

                    if (!allSpansCompleted) {
                        val s = receiver.d
                        if (s != null && s.e()) {
                            return
                        }
                    }
                    io.sentry.okhttp.a_2.b(receiver, hub, null, 2)
                }
            }
            25 -> {
                val task = argument as Runnable
                val receiver = target as SerialExecutor
                try {
                    task.run()
                } finally {
                    receiver.scheduleNext()
                }
            }
            26 -> {
                val task = argument as TaskCompletionSource<Any?>
                val receiver = target as FirebaseMessaging
                try {
                    // The task source gets either the computed value or the thrown Exception;
                    // Errors are not caught and leave it unset.
                    task.setResult(receiver.a())
                } catch (e: Exception) {
                    task.setException(e)
                }
            }
            27 -> {
                val task = argument as TaskCompletionSource<Any?>
                val receiver = target as ResultSupplier
                try {
                    // Works the same way as kind 26, with the value taken from the supplier's
                    // compute.
                    task.setResult(receiver.compute())
                } catch (e: Exception) {
                    task.setException(e)
                }
            }
            28 -> {
                val receiver = target as ExecutionTracker
                val rangePair = argument as RangePair
                // Every listener is called with the range pair and false while the lock is held,
                // so a slow listener delays any other code waiting on that lock.
                synchronized(receiver.lock) {
                    for (conn in receiver.listeners) {
                        conn.onCompleted(rangePair, false)
                    }
                }
            }
            else -> {
                val receiver = target as WorkRunner
                val w = argument as SettableResult
                // Cancels w with true only when the runner's result value is a CancelledState; in
                // any other state w is left untouched.
                if (receiver.result.value is CancelledState) {
                    w.cancel(true)
                }
            }
        }
    }
}
