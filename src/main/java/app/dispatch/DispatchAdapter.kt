/*
 * Routes many unrelated callback interfaces through one class: kind picks the branch, and owner
 * and payload are cast to whatever that branch needs. Each override reads its inputs only from
 * these two captured values and its own argument, so a wrong kind or mismatched owner or payload
 * type fails at the cast when the callback runs. The branches do not call each other. The one
 * exception is the last branch of f, which builds a new adapter with kind 25 and passes it to
 * scope.f. No state is kept between calls beyond the captured fields.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.SystemClock
import android.os.Trace
import android.view.Surface
import androidx.fragment.app.Fragment
import androidx.fragment.app.i_2
import app.action.ActionResult
import app.action.AsyncStep
import app.helpers.BillingParams
import app.callbacks.ActivityCallbackAction
import app.camera.BillingSession
import app.camera.CameraInfoHolder
import app.camera.CameraXContext
import app.camera.InitRunnable
import app.camera.SurfaceRequest
import app.cancel.CancelListener
import app.capture.DeferredAction
import app.tasks.ResultConsumer
import app.tasks.ResultEvent
import app.chain.ChainNode
import app.collection.SimpleMap
import app.components.ComponentFactory
import app.core.ComponentHolder
import app.concurrent.CompleterResolver
import app.concurrent.EventHandlerHolder
import app.content.ContentHolder
import app.content.FallbackConsumer
import app.eventstore.EventStore
import app.eventstore.MetadataPair
import app.eventstore.StoreFunction
import app.eventstore.StoredEvent
import app.future.CallbackRunner
import app.future.Deferred
import app.future.FutureTransforms
import app.future.ImmediateFuture
import app.guard.GuardedWork
import app.ctrl.AttributePair
import app.installations.BillingFlow
import app.installations.ProfileHolder
import app.jobs.JobHandle
import app.jobs.SettingsHolder
import app.loader.LoaderContinuation
import app.logging.Logger2
import app.metrics.PayloadError
import app.platform.AttributeExtractor
import app.preview.CompleterCallback
import R.TextureViewHolder
import app.priority.EventOrigin
import app.processing.CameraSessionManager
import app.provider.ProcessorLock
import app.future.AsyncListener
import app.relay.DispatchResult
import app.ui5.SingletonHolders
import recomposer.internal.MutableState
import app.tasks.TaskCompleteListener
import app.tasks.TaskContinuation
import app.tasks.TaskFailureListener
import work.constraints.TaskResult
import app.trace.ActivitySyncQueue
import app.tracing.EventType
import app.transport.QueryParams
import com.belvitra.scanner.ScannerActivity
import com.google.crypto.tink.internal.p_2
import com.google.firebase.FirebaseCommonRegistrar
import io.sentry.E0_2
import io.sentry.F0_2
import io.sentry.G0_2
import io.sentry.P_2
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.Z_2
import io.sentry.android.core.internal.gestures.f_2
import io.sentry.f0_2
import io.sentry.instrumentation.file.a_2
import io.sentry.instrumentation.file.c_2
import io.sentry.instrumentation.file.d_2
import io.sentry.protocol.SentryId
import io.sentry.vendor.gson.stream.JsonReader
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * Shared callback adapter; [kind] selects which behaviour each callback runs,
 * [owner] and [payload] are the captured values it works on.
 */
class DispatchAdapter(val kind: Int, val owner: Any?, val payload: Any?) : CompleterResolver, ResultConsumer,
    GuardedWork, ComponentFactory, StoreFunction, TaskContinuation, AsyncListener, Z_2, G0_2, a_2, E0_2,
    CancelListener, TaskFailureListener, TaskCompleteListener {

    /**
     * Fills the Sentry baggage on context only while that baggage is mutable. If context has no
     * baggage yet, one is created from the options' logger and stored back on context, so later
     * calls work on the same instance.
     */
    override fun a(context: ActivitySyncQueue) {
        var baggage = context.baggage as BillingParams?
        val options = owner as SentryOptions
        if (baggage == null) {
            baggage = BillingParams(options.logger)
            context.baggage = baggage
        }

        if (baggage.mutable) {
            val scope = payload as F0_2
            val propagationContext = scope.q
            val user = scope.b
            val replayId = scope.r

            // The trace id, release, environment and user segment all come from the options and
            // the scope held in owner and payload.
            baggage.set("sentry-trace_id", (propagationContext.traceId as SentryId).toString())
            // The public key comes from a new ActivitySyncQueue built from the DSN, and its cast
            // to String? lets a null key reach set.
            baggage.set("sentry-public_key", ActivitySyncQueue(options.dsn, 15).publicKey as String?)
            baggage.set("sentry-release", options.release)
            baggage.set("sentry-environment", options.environment)
            if (SentryId.EMPTY_ID != replayId) {
                // there's a replay running
                baggage.set("sentry-replay_id", replayId.toString())
            }
            // The user segment is computed only when the scope has a user; otherwise null is
            // written.
            baggage.set("sentry-user_segment", if (user != null) BillingParams.userSegment(user) else null)
            baggage.set("sentry-transaction", null)
            baggage.set("sentry-sample_rate", null)
            baggage.set("sentry-sampled", null)
            // Once mutable is false, the whole branch is skipped on every later call with this
            // context.
            baggage.mutable = false
        }
    }

    /**
     * Loads one batch of stored events, first at the requested priority and then topping up from
     * the other priorities. It then attaches each event's metadata rows before returning the list.
     */
    override fun apply(input: Any?): Any? {
        val database = input as SQLiteDatabase
        val store = owner as EventStore
        val config = store.config
        val limit = config.loadBatchSize
        val params = payload as QueryParams
        val events = store.loadEvents(database, params, limit)
        // Other origins are tried in EventOrigin declaration order. For example, with
        // loadBatchSize 200 and 150 events loaded, the next origin is asked for 50, and once the
        // list holds 200 the loop breaks.
        for (origin in EventOrigin.values()) {
            // The requested priority is skipped here because the first load already covered it.
            if (origin != params.priority) {
                val size = events.size
                val toFill = config.loadBatchSize - size
                if (toFill <= 0) {
                    break
                }
                events.addAll(store.loadEvents(database, params.withPriority(origin), toFill))
            }
        }

        val metaMap = HashMap<Long, MutableSet<MetadataPair>>()
        // Builds the IN list from the loaded ids, with commas only between items: ids 3 and 7 give
        // "event_id IN (3,7)".
        val query = StringBuilder("event_id IN (")
        for (i in 0 until events.size) {
            query.append((events[i] as StoredEvent).id)
            if (i < events.size - 1) {
                query.append(',')
            }
        }
        query.append(')')

        val cursor = database.query("event_metadata", arrayOf("event_id", "name", "value"), query.toString(), null, null, null, null)
        try {
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                // Rows are grouped per event id, and an id's set is created when its first row is
                // seen.
                var metaSet = metaMap[eventId]
                if (metaSet == null) {
                    metaSet = HashSet()
                    metaMap[eventId] = metaSet
                }
                metaSet.add(MetadataPair(cursor.getString(1), cursor.getString(2)))
            }
        }
        finally {
            // Closing in finally releases the cursor even if reading a row throws.
            cursor.close()
        }

        // A list iterator lets each event be replaced in place, so the batch keeps its order.
        val iter = events.listIterator()
        while (iter.hasNext()) {
            val event = iter.next() as StoredEvent
            // Events that have no metadata rows are left unchanged in the list.
            if (!metaMap.containsKey(event.id)) {
                continue
            }
            // Merge the stored metadata into the event
            val meta = event.event.toBuilder()
            val id = event.id
            for (metaPair in metaMap[id]!!) {
                meta.addMetadata(metaPair.name, metaPair.value)
            }
            val updated = meta.build()
            // The rebuilt event keeps the original id and context; only its event body gains the
            // metadata.
            iter.set(StoredEvent(id, event.context, updated))
        }
        return events
    }

    /**
     * Forwards the same result first to owner, then to payload.
     */
    override fun accept(result: DispatchResult) {
        (owner as AsyncListener).accept(result)
        (payload as AsyncListener).accept(result)
    }

    /**
     * Kinds 21 and 22 call read on the owner's d. Any other kind writes the payload bytes to d and
     * returns their count.
     */
    override fun call(): Any? {
        return when (kind) {
            21 -> (owner as c_2).d.read(payload as ByteArray)
            22 -> {
                val value = (owner as c_2).d.read()
                (payload as AtomicInteger).set(value)
                // Stores the raw value in payload and returns 1 when it is not -1, otherwise 0.
                if (value != -1) 1 else 0
            }
            else -> {
                val stream = (owner as d_2).d
                val src = payload as ByteArray
                stream.write(src)
                src.size
            }
        }
    }

    /**
     * Kind 6 runs the holder's factory inside a trace section named by owner. Every other kind
     * builds an AttributePair whose key is owner and whose value is chosen by the
     * AttributeExtractor's own kind.
     */
    override fun create(container: p_2): Any? {
        return when (kind) {
            6 -> {
                val name = owner as String
                val holder = payload as ComponentHolder
                try {
                    Trace.beginSection(name)
                    holder.factory.create(container)
                } finally {
                    // Ending the section in finally keeps trace sections balanced even when the
                    // factory throws.
                    Trace.endSection()
                }
            }
            else -> {
                val context = container.a(Context::class.java) as Context
                val value: String
                when ((payload as AttributeExtractor).kind) {
                    10 -> {
                        val applicationInfo = context.applicationInfo
                        // A missing applicationInfo yields an empty string instead of a version
                        // number.
                        value = if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""
                    }
                    11 -> {
                        val applicationInfo = context.applicationInfo
                        value = if (applicationInfo != null) applicationInfo.minSdkVersion.toString() else ""
                    }
                    12 -> {
                        // The features are checked in this order and the first match wins, so a
                        // device reporting both television and watch gives "tv". A device
                        // reporting none of them gives "".
                        value = if (context.packageManager.hasSystemFeature("android.hardware.type.television")) "tv"
                        else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) "watch"
                        else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) "auto"
                        else if (context.packageManager.hasSystemFeature("android.hardware.type.embedded")) "embedded"
                        else ""
                    }
                    else -> {
                        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
                        // When there is no installer name the value is ""; otherwise the name is
                        // passed through FirebaseCommonRegistrar.a.
                        value = if (installerPackageName != null) FirebaseCommonRegistrar.a(installerPackageName) else ""
                    }
                }
                AttributePair(owner as String, value)
            }
        }
    }

    /**
     * Kind 4 deletes the given event ids. Any other kind records one dropped count for each entry
     * of the payload map.
     */
    override fun execute(): Any? {
        return when (kind) {
            4 -> {
                val eventStore = (owner as ContentHolder).eventStore as EventStore
                val eventIds = payload as Iterable<*>
                // The DELETE is compiled and run only when at least one id is present.
                if (eventIds.iterator().hasNext()) {
                    val statement = "DELETE FROM events WHERE _id in " + EventStore.toIdList(eventIds)
                    eventStore.database().compileStatement(statement).execute()
                }
                null
            }
            else -> {
                val holder = owner as ContentHolder
                // Each map value is the count for its key, recorded as dropped with
                // INVALID_PAYLOD.
                for ((key, value) in payload as HashMap<String, Int>) {
                    (holder.metricsStore as EventStore).recordDropped(value.toLong(), PayloadError.INVALID_PAYLOD, key)
                }
                null
            }
        }
    }

    /**
     * Updates or reads the scope depending on kind. Kind 16 copies scope.b and scope.r into the
     * two references, 19 binds a transaction, 20 sets the fragment's class name, and any other
     * kind stores a value that scope.f returns.
     */
    override fun f(scope: F0_2) {
        when (kind) {
            16 -> {
                (owner as AtomicReference<Any?>).set(scope.b)
                (payload as AtomicReference<Any?>).set(scope.r)
            }
            19 -> {
                val tracker = owner as f_2
                val transaction = payload as P_2
                // The check of scope.a and the call to scope.e both run while holding scope.m. The
                // transaction is passed only when scope.a is null; otherwise a debug line names
                // the transaction.
                synchronized(scope.m) {
                    if (scope.a == null) {
                        scope.e(transaction)
                    } else {
                        tracker.c.logger.l(
                            SentryLevel.DEBUG,
                            "Transaction '%s' won't be bound to the Scope since there's one already in there.",
                            transaction.name
                        )
                    }
                }
            }
            20 -> {
                val fragment = payload as Fragment
                // canonicalName is null for local and anonymous classes, so the simple name is
                // used in that case.
                val canonicalName = fragment.javaClass.canonicalName
                scope.c(canonicalName ?: fragment.javaClass.simpleName)
            }
            else -> {
                // The new adapter has the options as owner and this scope as payload, matching the
                // casts in a. Whatever scope.f returns is stored on owner.
                val propagationContext = scope.f(DispatchAdapter(25, payload as SentryOptions, scope))
                (owner as EventType).propagationContext = propagationContext
            }
        }
    }

    /**
     * Ignores the received event and forwards the captured owner: as a BillingSession for kind 2,
     * otherwise as an ActionResult.
     */
    override fun onResult(result: ResultEvent) {
        when (kind) {
            2 -> (payload as ResultConsumer).onResult(owner as BillingSession)
            else -> (payload as ResultConsumer).onResult(owner as ActionResult)
        }
    }

    // Reads a number, trying each numeric form in turn
    override fun h(): Any? {
        val holder = payload as f0_2
        var result: Any? = holder
        try {
            result = (holder.e as JsonReader).Q()
        } catch (first: Exception) {
            try {
                result = (holder.e as JsonReader).L()
            } catch (second: Exception) {
                // This last attempt is not caught, so its exception leaves h when all three forms
                // fail.
                result = (holder.e as JsonReader).R()
            }
        }
        return result
    }

    /**
     * Cancels the continuation before running the payload.
     */
    override fun onCancel() {
        (owner as LoaderContinuation).cancel()
        (payload as i_2).run()
    }

    /**
     * Hands the captured intent to handleIntent whatever the task's outcome.
     */
    override fun onComplete(task: TaskResult) {
        (owner as BillingFlow).handleIntent(payload as Intent)
    }

    /**
     * Sets the flag state to false, then publishes the exception.
     */
    override fun onFailure(exception: Exception) {
        (owner as MutableState<Boolean?>).value = false
        (payload as MutableState<Exception?>).value = exception
    }

    /**
     * Removes the request stored under key while holding the holder's lock, then passes the task
     * through unchanged.
     */
    override fun then(task: TaskResult): Any? {
        val holder = owner as ProfileHolder
        val key = payload as String
        return synchronized(holder) {
            (holder.requests as SimpleMap<String, *>).remove(key)
            task
        }
    }

    /**
     * Each branch hands completer to work that it starts or registers, then returns a label
     * string. The last branch returns payload as the label.
     */
    override fun attachCompleter(completer: EventHandlerHolder): Any? {
        return when (kind) {
            1 -> {
                val cameraX = owner as CameraXContext
                val executor: Executor = cameraX.executor
                // The start time is read before the runnable is queued and is passed to it.
                val startedAt = SystemClock.elapsedRealtime()
                val activity = payload as ScannerActivity
                executor.execute(InitRunnable(cameraX, activity, executor, completer, startedAt, 0))
                "CameraX initInternal"
            }
            3 -> {
                // This branch only stores completer in the payload reference. The label includes
                // the request's hashCode so that different requests give different labels.
                val request = owner as SurfaceRequest
                (payload as AtomicReference<Any?>).set(completer)
                "SurfaceRequest-surface-recreation(" + request.hashCode() + ")"
            }
            11 -> {
                val manager = owner as CameraSessionManager
                // Submits a DeferredAction that carries the manager, the camera info and
                // completer.
                manager.submit(DeferredAction(manager, payload as CameraInfoHolder, completer, 4), FallbackConsumer(1))
                "Init GlRenderer"
            }
            12 -> {
                val provider = owner as ProcessorLock
                val cameraX = payload as CameraXContext
                // The whole chain is built, and its listener added, while holding provider.lock.
                synchronized(provider.lock) {
                    val start = Deferred.from(ImmediateFuture.NULL_VALUE)
                    val step = AsyncStep(cameraX, 26)
                    val stepExecutor = SingletonHolders.executor()
                    // The chain starts from a completed null value, and the AsyncStep then runs on
                    // the shared executor.
                    val chain = FutureTransforms.transformAsync(start, step, stepExecutor)
                    val node = ChainNode(6, completer, cameraX)
                    val listenerExecutor = SingletonHolders.executor()
                    // The CallbackRunner gets the chain and a ChainNode that holds completer and
                    // cameraX.
                    chain.addListener(CallbackRunner(0, chain, node), listenerExecutor)
                    "ProcessCameraProvider-initializeCameraX"
                }
            }
            13 -> {
                val holder = owner as TextureViewHolder
                Logger2.debug("TextureViewImpl", "Surface set on Preview.")
                val request = holder.surfaceRequest
                val executor = SingletonHolders.executor()
                val callback = CompleterCallback(completer, 1)
                val surface = payload as Surface
                // The surface is provided together with a callback bound to completer.
                request.provideSurface(surface, executor, callback)
                "provideSurface[request=" + holder.surfaceRequest + " surface=" + surface + "]"
            }
            else -> {
                val job: JobHandle = owner as SettingsHolder
                // Registers a completion callback that holds completer and the job; the label
                // returned is payload unchanged.
                job.onCompletion(ActivityCallbackAction(4, completer, job))
                payload
            }
        }
    }
}
