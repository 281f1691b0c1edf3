/*
 * Routes callbacks from many unrelated sources through one class. Each instance holds a target
 * object and an integer kind, and each interface method casts the target to the type that method
 * expects. In onResult, f and onComplete, kind chooses the branch. Other methods, such as
 * onChanged, attach, consume, create, both then methods, a, onPurchasesUpdated and sendRequest,
 * ignore kind and assume the target already has their type, so a wrong pairing fails with
 * ClassCastException at call time. No state is kept between calls apart from what the target
 * itself holds.
 */
package com.microsoft.identity.common.internal.broker

import activityresult.ActivityOutcome
import activityresult.ResultCallback
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import buffers.ImageRingBuffer
import camera.SessionHost
import camera.StateRelay
import camlog.CameraLogger
import checks.StateGuard
import com.belvitra.activities.MainActivity
import com.belvitra.payment.PaymentViewModel
import com.google.android.gms.internal.play_billing.s_2
import com.microsoft.identity.common.internal.providers.oauth2.WebViewAuthorizationFragment
import app.data.models.Environment
import coroutines.CoroutineLauncher
import diagnostics.TransportLogging
import encoders.EncodingFailure
import app.future.AsyncListener
import app.future.EventHandler
import app.tasks.ResultConsumer
import app.tasks.ResultEvent
import installations.TokenSource
import io.sentry.D1_2
import io.sentry.E0_2
import io.sentry.F0_2
import io.sentry.F1_2
import io.sentry.G0_2
import io.sentry.P_2
import io.sentry.android.core.F_2
import io.sentry.android.navigation.SentryNavigationListener
import io.sentry.protocol.t_2
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import jsonencoding.EncoderSettings
import jsonencoding.JsonObjectWriter
import logs.Locale2
import messaging.StartLocationRepositoryPlaceholder
import app.ui5.TokenRegistrar
import payment.flow.PaymentIdle
import payment.flow.PaymentPurchaseFailed
import payment.flow.PurchaseSuccessLambda
import pushmessages.IntentTasks
import pushmessages.PendingCompletion
import runnables.SelectorRunnable
import screens.EventScreen
import screens.MemberAction
import shared.BillingOutcome
import shared.DatabaseCallback
import sqliteframework.FrameworkOpenHelper
import sqlitehelper.OpenHelper
import sqlitehelper.OpenHelperConfiguration
import sqlitehelper.OpenHelperFactory
import sync.ActivitySyncQueue
import tasks.FlightEvent
import tasks.Placeholder
import tasks.SiteDeviceService
import work.constraints.Task
import tasks.TaskExecutionException
import work.constraints.TaskResult
import timber.log.Timber
import transport.HttpRequest
import transport.TransportBackend
import transportmodel.LogResponse
import zsl.ZslControl

/**
 * Shared callback; [kind] selects which handler runs and how [target] is used.
 */
class MultiPurposeCallback(val target: Any,
                           val kind: Int) : ResultCallback, G0_2,
    E0_2, FlightEvent, Placeholder,
    OpenHelperFactory, SiteDeviceService, AsyncListener,
    Observer<Any?>, ResultConsumer {

    /**
     * Forwards every observed value, null included, to the StateRelay target without checking
     * kind.
     */
    override fun onChanged(p0: Any?) {
        (target as StateRelay).procSiteDeviceApiData(p0)
    }

    override fun onResult(p0: Any?) {
        // Kinds 0 and 1 pass the outcome to a static handler on the target's class. Any other kind
        // expects a non-null Boolean, so a null value fails the cast, and only true sends
        // UPGRADE_MEMBER.
        when (kind) {
            0 -> InstallCertActivityLauncher.handleResult(target as InstallCertActivityLauncher, p0 as ActivityOutcome?)
            1 -> WebViewAuthorizationFragment.handleResult(target as WebViewAuthorizationFragment, p0 as Boolean?)
            else -> if (p0 as Boolean) { (target as EventScreen).events().send(MemberAction.UPGRADE_MEMBER) }
        }
    }

    /**
     * Queues SelectorRunnable(2, session, p0) on the session's executor and returns a fixed label
     * at once, before that work has run.
     */
    override fun attach(p0: EventHandler): Any? {
        val session = target as SessionHost
        session.executor.execute(SelectorRunnable(2, session, p0))
        return "updateSessionConfigAsync"
    }

    override fun consume(p0: ResultEvent) {
        val zslControl = (target as ZslControl)
        try {
            // acquireLatest may give null, and then nothing is queued. Only IllegalStateException
            // is caught and logged; other exceptions propagate.
            p0.acquireLatest()?.let { (zslControl.imageBuffer as ImageRingBuffer).enqueue(it) }
        } catch (e: IllegalStateException) {
            CameraLogger.log(
                "ZslControlImpl",
                "Failed to acquire latest image IllegalStateException = " + e.message
            )
        }
    }

    /**
     * The target is used as the Context. A null or empty name throws IllegalArgumentException
     * before any helper is built.
     */
    override fun create(p0: OpenHelperConfiguration): OpenHelper {
        val context = (target as Context)
        val callback = p0.callback as DatabaseCallback
        val name = p0.name as String?
        if (name.isNullOrEmpty())
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")

        // The FrameworkOpenHelper, built with both flags true, goes through c_2.d, and what that
        // returns is the result.
        return io.sentry.android.sqlite.c_2
            .d(FrameworkOpenHelper(context, name, callback, true, true))
    }

    /**
     * The target must be a PaymentViewModel. The purchase list may be null and is only used on the
     * success path.
     */
    fun onPurchasesUpdated(billingResult: BillingOutcome, purchaseList: List<*>?) {
        val logger = Timber.a
        logger.b("Purchase update.")
        val billingResponseCode = billingResult.responseCode
        val view = target as PaymentViewModel

        // 0: purchase went through, 1: user cancelled, anything else: failure
        when (billingResponseCode) {
            0 -> {
                // Runs the success work in viewModelScope through CoroutineLauncher, so this
                // method returns without waiting for the purchase list to be handled.
                CoroutineLauncher.launch(
                    view.viewModelScope,
                    null,
                    null,
                    PurchaseSuccessLambda(view, purchaseList, null),
                    3
                )
            }
            1 -> {
                logger.b("Purchase cancelled.")
                view.emit(PaymentIdle)
            }
            else -> {
                logger.i("Purchase failed.")
                view.emit(PaymentPurchaseFailed)
            }
        }
    }

    /**
     * The incoming value is ignored. The result is the task that
     * StartLocationRepositoryPlaceholder builds for the TokenSource target.
     */
    override fun then(p0: Any?): Task {
        val source = (target as TokenSource)
        return StartLocationRepositoryPlaceholder.taskFor(source)
    }

    /**
     * Turns a finished TaskResult into a token. Checks run under the task's lock in a fixed order:
     * an incomplete task fails StateGuard, a cancelled one throws CancellationException, and an
     * exception is rethrown. Only then is the result read.
     */
    override fun then(p0: Task): Any? {
        val taskResult = p0 as TaskResult
        val obj = synchronized(taskResult.lock) {
            StateGuard.ensure("Task is not yet complete", taskResult.complete)
            if (taskResult.canceled) {
                throw CancellationException("Task is already canceled.")
            }
            // Tested before the general case so that an IOException reaches callers with its own
            // type; any other exception is wrapped in TaskExecutionException.
            if (IOException::class.java.isInstance(taskResult.exception)) {
                throw IOException::class.java.cast(taskResult.exception)
            }
            val failure = taskResult.exception
            if (failure != null) {
                throw TaskExecutionException(failure)
            }
            taskResult.result
        }

        // A null Bundle is reported the same way as an unavailable service.
        val response = obj as Bundle?
        if (response == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        } else {
            // Lookup order is registration_id, then unregistered, then error. For example, a
            // bundle holding only error=RST gives INSTANCE_ID_RESET, and any other error text is
            // thrown as the message. A bundle with none of the three keys is logged and gives
            // SERVICE_NOT_AVAILABLE.
            var token = response.getString("registration_id")
            if (token == null) {
                token = response.getString("unregistered")
                if (token == null) {
                    val err = response.getString("error")
                    if ("RST" == err) {
                        throw IOException("INSTANCE_ID_RESET")
                    } else if (err != null) {
                        throw IOException(err)
                    } else {
                        Locale2.log("FirebaseMessaging", "Unexpected response: $response", Throwable())
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
            }
            // Holds registration_id, or the unregistered value when registration_id is absent.
            return token
        }
    }

    /**
     * Kinds 4 to 9 each change the F0_2 argument or the target in their own way. Every other kind
     * sets the environment tag from the Environment target.
     */
    override fun f(p0: F0_2) {
        when (kind) {
            4 -> {
                val checkInObj = target as F_2
                // Only records a time while d is still 0, so once a dated session has been seen,
                // later calls leave d and e untouched.
                if (checkInObj.d.get() == 0L) {
                    val session = p0.k
                    // The time is read from a Date clone. A null session or null d skips the
                    // update and leaves d at 0 for a later call.
                    if (session != null && session.d?.clone() != null) {
                        checkInObj.d.set((session.d.clone() as Date).time)
                        checkInObj.e.set(true)
                    }
                }
            }
            5 -> {
                val atomBool = target as AtomicBoolean
                val session = p0.k
                // Unlike kind 4, there is no first-call check, so the flag is set on every call
                // that sees a dated session.
                if (session != null && session.d?.clone() != null) {
                    atomBool.set(true)
                }
            }
            6 -> {
                val swipe = target as io.sentry.android.core.internal.gestures.f_2
                synchronized(p0.m) {
                    // Reference comparison under the p0.m lock: p0.a() only runs when p0.a is the
                    // very object held in swipe.e.
                    if (p0.a === swipe.e) {
                        p0.a()
                    }
                }
            }
            7 -> {
                val screenLockListener = target as P_2
                synchronized(p0.m) {
                    // Only fills an empty slot, so an existing value is kept and the first
                    // listener to arrive stays in place.
                    if (p0.a == null) {
                        p0.e(screenLockListener)
                    }
                }
            }
            8 -> {
                val listener = target as SentryNavigationListener
                synchronized(p0.m) {
                    // Uses equals here, whereas kind 6 compares references.
                    if (p0.a == listener.g) {
                        p0.a()
                    }
                }
            }
            9 -> {
                val recorder = target as io.sentry.android.replay.capture.s_2
                p0.b(recorder.j())
                val replayId = p0.c
                val property = io.sentry.android.replay.capture.f_2.t[2]
                recorder.k.h(recorder, replayId, property)
            }
            else -> {
                // Each known host maps to its short label, and any unlisted host falls back to
                // production, so the tag always gets a value.
                val environment = when ((target as Environment).host) {
                    "test1.app.example" -> "test1"
                    "staging.app.example" -> "staging"
                    "test2.app.example" -> "test2"
                    "test3.app.example" -> "test3"
                    "dev.app.example" -> "development"
                    else -> "production"
                }
                p0.d("environment", environment)
            }
        }
    }

    /**
     * The argument is ignored. The F0_2 target gets a new ActivitySyncQueue(16), and a D1_2 built
     * from its trace and span ids, with x set to auto, goes to each scope observer in list order.
     */
    override fun a(p0: ActivitySyncQueue) {
        val r = target as F0_2
        val propagation = ActivitySyncQueue(16)
        r.q = propagation
        val restart = D1_2(propagation.traceId as t_2, propagation.spanId as F1_2, "default", null, null)

        with(restart) {
            x = "auto"
        }

        r.j.scopeObservers.forEach {
            it.f(restart, r)
        }
    }

    override fun onComplete(p0: Task) {
        // Kind 11 registers the token only on success and otherwise logs the error. Kinds 15 and
        // 16 act whatever the outcome. Any other kind cancels the ScheduledFuture without
        // interrupting a running task.
        when (kind) {
            11 -> {
                if (!p0.isSuccessful()) {
                    Timber.a.i("Fetching FCM registration token failed", p0.error())
                } else {
                    // Get new FCM registration token
                    val token = p0.value() as String
                    TokenRegistrar.register(target as MainActivity, token)
                }
            }
            15 -> IntentTasks.finish(target as Intent)
            16 -> (target as PendingCompletion).completion.settle(null)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    /**
     * Posts the request body as gzip-compressed JSON. The result is an s_2 built from a status
     * code, an optional redirect URL and a next-request millis value. Failures while connecting or
     * writing come back as status codes rather than exceptions.
     */
    fun sendRequest(p0: Any?): s_2 {
        val request = p0 as HttpRequest
        val cctClient = this.target as TransportBackend
        val url = request.url

        val requestTag = "TRuntime.".plus("CctTransportBackend")
        // Level 4 is Log.INFO, so the URL is logged only when info logging is enabled for this
        // tag.
        if (Log.isLoggable(requestTag, 4)) {
            Log.i(
                requestTag,
                String.format("Making request to: %s", url)
            )
        }
        val connection = request.url.openConnection() as HttpURLConnection

        // The connect timeout is fixed at 30 s, and the read timeout comes from the backend.
        // Redirects are not followed, so 301, 302 and 307 reach the code below as status codes.
        connection.connectTimeout = 30000
        connection.readTimeout = cctClient.readTimeout
        connection.doOutput = true
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")

        // The header is sent only when an API key is present.
        request.apiKey?.let {
            connection.setRequestProperty("X-Goog-Api-Key", it)
        }

        try {
            // The JSON writer is flushed into the gzip stream before use closes it. Closing gzip
            // writes its trailer first, then the connection stream is closed.
            connection.outputStream.use { output ->
                GZIPOutputStream(output).use { gzipStream ->
                    val settings = cctClient.encoder.encoderSettings as EncoderSettings
                    val encoder = JsonObjectWriter(
                        BufferedWriter(OutputStreamWriter(gzipStream)),
                        settings.objectEncoders,
                        settings.valueEncoders,
                        settings.fallbackEncoder,
                        settings.ignoreNullValues
                    )
                    encoder.add(request.body)
                    encoder.finish()
                    encoder.jsonWriter.flush()
                }
            }
        } catch (e: ConnectException) {
            // ConnectException and UnknownHostException both extend IOException, so they must be
            // caught before it. Connection and host failures map to 500; encoding and other write
            // failures map to 400.
            TransportLogging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return s_2(500, null, 0L)
        } catch (e: UnknownHostException) {
            TransportLogging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return s_2(500, null, 0L)
        } catch (e: EncodingFailure) {
            TransportLogging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return s_2(400, null, 0L)
        } catch (e: IOException) {
            TransportLogging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return s_2(400, null, 0L)
        }

        // Reading responseCode waits for the server's reply. IOExceptions from here on are not
        // caught in this method and reach the caller.
        val responseCode = connection.responseCode
        val statusTag = "TRuntime.".plus("CctTransportBackend")
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(
                statusTag,
                String.format("Status Code: %d", responseCode)
            )
        }

        TransportLogging.debug(
            connection.getHeaderField("Content-Type"),
            "CctTransportBackend",
            "Content-Type: %s"
        )
        TransportLogging.debug(
            connection.getHeaderField("Content-Encoding"),
            "CctTransportBackend",
            "Content-Encoding: %s"
        )

        // For example, a 307 returns s_2(307, URL(Location), 0). Any other non-200 code returns
        // with no URL and 0.
        return if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val location = connection.getHeaderField("Location")
            s_2(responseCode, URL(location), 0L)
        } else if (responseCode != 200) {
            s_2(responseCode, null, 0L)
        } else {
            connection.inputStream
                .use { inputStream ->
                    val responseStream: InputStream =
                        if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                            GZIPInputStream(inputStream)
                        } else {
                            inputStream
                        }
                    responseStream
                        .use {
                            // A 200 response returns the parsed nextRequestMillis. The nested use
                            // blocks close both streams after parsing.
                            val nextRequestMillis = LogResponse.parse(
                                BufferedReader(InputStreamReader(it))
                            ).nextRequestMillis
                            s_2(responseCode, null, nextRequestMillis)
                        }
                }
        }
    }
}
