/*
 * Bundles many small, unrelated roles into one object, chosen by the constructor that builds it.
 * Each constructor sets `kind` and fills the two untyped slots `primary` and `secondary` with the
 * collaborators that role needs. The interface methods read those slots back through casts, so
 * calling a method that does not match the constructor used fails with a ClassCastException. A few
 * methods fill a null slot on first use and return the cached value afterwards. The completion
 * callbacks are the only methods that branch on `kind`.
 */
package app.runtime

import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.os.Handler
import android.os.RemoteException
import android.widget.EditText
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import apiclient.ClientSettings
import app.activity.AccountService
import app.activity.DefaultUserRepository
import app.activity.UserRepository
import app.bridge.StoreAccess
import app.codec2.QueryRunner
import app.coroutine.MessageListener
import app.data.models.LocationProvider
import app.data.models.StoredEntry
import app.data.models.UserProfile
import app.defaults.LeftValue
import app.defaults.RightValue
import app.flow.PersistentStore
import app.flow.ValueSerializer
import app.future.EventHandler
import app.foreground.FailureNotifier
import app.helpers.ComponentRef
import app.panic.DragScopeBlock
import app.ui5.Extension
import app.ui5.ExtensionKey
import app.ui5.JsonStreams
import arrow.core.Either
import callbacks.CancelAction
import capture.CaptureResultView
import capture.CaptureTags
import capture.ExposureState
import capture.FocusState
import capture.WhiteBalanceState
import checks.StateChecks
import com.google.android.gms.internal.measurement.D_2
import com.google.android.gms.internal.measurement.K1_2
import com.google.android.gms.location.LocationRequest
import common.ArgumentChecks
import common.CancelToken
import common.CancelTokenStub
import common.RemoteProxy
import common.TelemetryOptions
import completers.Completer
import completers.PendingFuture
import config.NamedConfig
import control.CancelledOperationException
import control.OperationResult
import dbquery.BoundQuery
import emoji.InputTextWatcher
import emoji.SpanEditableFactory
import futures.ResultCallback
import gestures.DragBlock
import gestures.DragTarget
import io.sentry.L0_2
import io.sentry.a1_2
import jsonformat.JsonFormat
import listeners.ListenerHandle
import location.ListenerRegistration
import location.LocationClient
import location.LocationListenerWrapper
import location.LocationService
import location.ParcelWriter
import location.RequestWrapper
import location.ResultBinder
import location.StatusCallback
import location.UpdateCallback
import location.UpdateRequest
import locationrequest.CurrentLocationParams
import locationrequest.LocationRequestBuilder
import logging.CameraLog
import messaging.MessageResult
import posting.MessageRunnable
import priority.MutationPriority
import profileform.ProfileError
import profileform.ProfileEvent
import profileform.ProfileSaved
import profileform.ProfileState
import profileform.SubmitProfile
import remote.ListenerTag
import remote.RemoteInvocation
import scrolling.ScrollAdapter
import serialcore.TypeSerializer
import serializers.CacheEntry
import serializers.CollectionSerializer
import serializers.SerializerCache
import streams.ValueStream
import tasks.CancelSignal
import tasks.CompletionForwarder
import tasks.CompletionSource
import telemetry.TelemetryClient
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Objects
import java.util.TimeZone
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.reflect.KClass

/**
 * Implements many interfaces at once, but only the methods matching the constructor that built
 * this instance work, since each method assumes particular types in the slots.
 */
class DispatchHolder : ResultCallback, ValueSerializer, StoreAccess, EventHandler, RemoteInvocation, SerializerCache,
    CaptureResultView, DragTarget {

    // Selects which of the roles below this holder plays.
    val kind: Int
    /**
     * Holds a different object for each role. `cacheDir`, `bytes` and `obtain` fill it on first
     * use, which is why it is mutable.
     */
    var primary: Any? = null
    /**
     * Holds a second role-specific object. `putExtension` can also create it later.
     */
    var secondary: Any? = null

    /**
     * Leaves both slots null. With this constructor, `bytes()` returns an empty array and
     * `putExtension` creates its map on first call.
     */
    constructor() {
        kind = 4
    }

    /**
     * General form used where the callbacks need both slots, e.g. kind 2, where `onSuccess` and
     * `onFailure` use a Completer in `primary` and a PendingFuture in `secondary`.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * `primary` starts null so lazy getters such as `cacheDir` or `obtain` compute it from
     * `secondary` on their first call.
     */
    constructor(secondary: Any?, kind: Int) {
        this.kind = kind
        this.secondary = secondary
        this.primary = null
    }

    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            17 -> {
                secondary = AtomicLong(-1L)
                val telemetryOptions = TelemetryOptions("mlkit:vision")
                val settings = ClientSettings.DEFAULT
                val api = TelemetryClient.API
                primary = TelemetryClient(context, null, api, telemetryOptions, settings)
            }
            else -> {
                // Every kind other than 17 takes this path and stores the Resources plus a package
                // name, which `getString` later uses for identifier lookups.
                ArgumentChecks.checkNotNull(context)
                val resources = context.resources
                primary = resources
                // the package that owns this string resource is used for later lookups
                secondary = resources.getResourcePackageName(2131820742)
            }
        }
    }

    /**
     * The String goes into `primary` and the ComponentRef into `secondary`, the reverse of the
     * parameter names.
     */
    constructor(primary: ComponentRef, secondary: String) {
        kind = 1
        this.primary = secondary
        this.secondary = primary
    }

    /**
     * `data()` and `update()` both delegate to the store kept in `primary`.
     */
    constructor(dataStore: PersistentStore, secondary: Any?) {
        kind = 8
        this.primary = dataStore
        this.secondary = secondary
    }

    /**
     * `handleProfileEvent` casts `primary` to DefaultUserRepository, so a repository of any other
     * implementation fails there, not here.
     */
    constructor(userRepository: UserRepository, accountService: AccountService) {
        kind = 9
        this.primary = userRepository
        this.secondary = accountService
    }

    /**
     * `tagsForWorkSpec` queries the database kept in `primary`.
     */
    constructor(primary: WorkDatabase_Impl) {
        kind = 0
        this.primary = primary
        this.secondary = InsertionAdapter(primary, 6)
        DeletionStatement(primary, 20)
    }

    /**
     * `build()` uses this String as the config name. `secondary` stays null until `putExtension`
     * adds a map.
     */
    constructor(primary: String) {
        kind = 11
        this.secondary = null
        this.primary = primary
    }

    /**
     * `serializerFor` memoizes the factory's results in the concurrent map kept in `secondary`.
     */
    constructor(factory: (KClass<*>) -> TypeSerializer) {
        kind = 18
        this.primary = factory
        this.secondary = ConcurrentHashMap<Any, Any>()
    }

    /**
     * Keeps the Handler in `secondary` and an empty HashMap in `primary`.
     */
    constructor(primary: Handler) {
        kind = 20
        this.primary = HashMap<Any, Any>()
        this.secondary = primary
    }

    /**
     * The watcher is attached before the shared factory is installed, and every EditText built
     * this way receives the same factory instance.
     */
    constructor(editText: EditText) {
        kind = 3
        primary = editText
        val watcher = InputTextWatcher(editText)
        secondary = watcher
        editText.addTextChangedListener(watcher)
        // Double-checked locking: the outer check skips the lock once the factory exists. The
        // inner check stops two racing threads from each publishing their own factory.
        if (SpanEditableFactory.instance == null) {
            synchronized(SpanEditableFactory.lock) {
                if (SpanEditableFactory.instance == null) {
                    val factory = SpanEditableFactory()
                    try {
                        // Loads the class without initializing it. If the lookup throws,
                        // `watcherClass` stays unset but the factory is still published.
                        SpanEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            SpanEditableFactory::class.java.classLoader
                        )
                    } catch (ignored: Throwable) {
                        // the watcher class is optional
                    }
                    SpanEditableFactory.instance = factory
                }
            }
        }
        editText.setEditableFactory(SpanEditableFactory.instance)
    }

    /**
     * `drag()` casts `secondary` back to ScrollController, and the adapter in `primary` wraps the
     * same controller.
     */
    constructor(secondary: ScrollController) {
        kind = 21
        this.secondary = secondary
        this.primary = ScrollAdapter(secondary, 2)
    }

    /**
     * `bytes()` runs this Callable lazily. `primary` stays null until then.
     */
    constructor(secondary: Callable<*>) {
        kind = 13
        this.secondary = secondary
    }

    /**
     * Valid only when `primary` was given CaptureTags.
     */
    override fun getTags() = primary as CaptureTags

    // Requests the current location, preferring the newest call the service supports.
    @Throws(RemoteException::class)
    override fun accept(client: Any?, completion: Any?) {
        // Tries three strategies in order: a callback-based registration, a direct
        // current-location call, and finally a one-shot listener. The first one whose feature
        // check passes handles the request and returns.
        val source = completion as CompletionSource
        val locationClient = client as LocationClient
        val params = primary as CurrentLocationParams
        val cancelSignal = secondary as CancelSignal?
        val updatesFeature = locationClient.availableFeatures()
            ?.firstOrNull { "location_updates_with_callback" == it.name }
        // Needs the "location_updates_with_callback" feature at version 1 or higher. A missing
        // feature or version 0 falls through to the next check.
        if (updatesFeature != null && updatesFeature.version() >= 1L) {
            val service: D_2 = locationClient.service() as LocationService
            val resultBinder = ResultBinder(source)
            // The result binder travels inside a registration record here. The second path writes
            // it into the parcel directly.
            val registration = ListenerRegistration(4, null, resultBinder, null, null)
            val data = service.J()
            ParcelWriter.write(data, params)
            ParcelWriter.write(data, registration)
            val reply = service.L(data, 92)
            val binder = reply.readStrongBinder()
            val stubVersion = CancelTokenStub.VERSION
            // The reply may or may not carry a binder. A null binder yields no cancel token.
            val cancelToken: CancelToken? = if (binder == null) {
                null
            } else {
                // An in-process binder returns its own CancelToken. Otherwise the binder is
                // wrapped in a RemoteProxy under the same interface name.
                val local = binder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken")
                if (local is CancelToken) local
                else RemoteProxy(binder, "com.google.android.gms.common.internal.ICancelToken", 3)
            }
            // Recycled only after the binder is read, because a recycled parcel cannot be read.
            reply.recycle()
            // Cancellation is wired only when the caller passed a signal. With a null signal the
            // request cannot be cancelled through this path.
            cancelSignal?.onCanceled(io.sentry.android.core.internal.util.c_2(cancelToken, 12))
            return
        }
        val currentFeature = locationClient.availableFeatures()
            ?.firstOrNull { "get_current_location" == it.name }
        // Requires "get_current_location" at version 2 or higher. Version 1 also falls through to
        // the listener path.
        if (currentFeature != null && currentFeature.version() >= 2L) {
            val service: D_2 = locationClient.service() as LocationService
            val resultBinder = ResultBinder(source)
            val data = service.J()
            ParcelWriter.write(data, params)
            data.writeStrongBinder(resultBinder)
            val reply = service.L(data, 87)
            val binder = reply.readStrongBinder()
            val stubVersion = CancelTokenStub.VERSION
            val cancelToken: CancelToken? = if (binder == null) {
                null
            } else {
                val local = binder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken")
                if (local is CancelToken) local
                else RemoteProxy(binder, "com.google.android.gms.common.internal.ICancelToken", 3)
            }
            reply.recycle()
            cancelSignal?.onCanceled(CancelAction(cancelToken, 26))
            return
        }
        // Older services: register a one-shot location listener instead.
        val call = K1_2(16, locationClient, source)
        val handle = ListenerHandle(call)
        // Throws NullPointerException if the handle has no key, before any request is built.
        val key: ListenerTag = Objects.requireNonNull(handle.key as ListenerTag?)
        val callback = a1_2(handle, source)
        val updateSource = CompletionSource()
        // Interval and minimum interval are both zero. Duration, maximum age, granularity, bypass,
        // throttle behavior and work source are copied from `params`.
        val builder = LocationRequestBuilder(params.priority, 0L)
        builder.minIntervalMillis = 0L
        val durationMillis = params.durationMillis
        // Rejects non-positive durations. For example, 0 throws IllegalArgumentException before
        // anything is registered.
        ArgumentChecks.checkArgument(durationMillis > 0L, "durationMillis must be greater than 0")
        builder.durationMillis = durationMillis
        builder.setMaxUpdateAge(params.maxAgeMillis)
        builder.setGranularity(params.granularity)
        builder.bypass = params.bypass
        val throttleBehavior = params.throttleBehavior
        // Only 0, 1 and 2 pass. For example, 3 throws with the message "throttle behavior 3 must
        // be…".
        ArgumentChecks.checkArgumentFormat(
            throttleBehavior == 0 || throttleBehavior == 1 || throttleBehavior == 2,
            "throttle behavior %d must be a ThrottleBehavior.THROTTLE_* constant", throttleBehavior
        )
        builder.throttleBehavior = throttleBehavior
        builder.currentLocationMode = true
        builder.workSource = params.workSource
        val request: LocationRequest = builder.build()
        val listenerKey: ListenerTag = Objects.requireNonNull(handle.key as ListenerTag?)
        val callbackFeature = locationClient.availableFeatures()
            ?.firstOrNull { "location_updates_with_callback" == it.name }
        // Evaluated the same way as the first check. When it passes, the registration goes out
        // under code 88 with a status callback; otherwise an update request goes out under code
        // 59.
        val useCallback = callbackFeature != null && callbackFeature.version() >= 1L
        // Holding the lock makes the lookup and the put atomic with respect to other registrations
        // on the same client.
        synchronized(locationClient.listeners) {
            val existing = locationClient.listeners.get(listenerKey) as LocationListenerWrapper?
            if (existing != null && !useCallback) {
                throw IllegalStateException()
            }
            val wrapper = LocationListenerWrapper(callback)
            locationClient.listeners.put(listenerKey, wrapper)
            if (useCallback) {
                val service: D_2 = locationClient.service() as LocationService
                val identityHashCode = System.identityHashCode(listenerKey.listener)
                // The tag joins the listener type and identity hash, e.g. type "L" with hash 1234
                // gives "L@1234".
                val tag = listenerKey.type + "@" + identityHashCode
                val registration = ListenerRegistration(2, existing, wrapper, null, tag)
                val statusCallback = StatusCallback(null, updateSource)
                val data = service.J()
                ParcelWriter.write(data, registration)
                ParcelWriter.write(data, request)
                data.writeStrongBinder(statusCallback)
                service.N(data, 88)
            } else {
                val service: D_2 = locationClient.service() as LocationService
                val requestWrapper = RequestWrapper(request, null, false, false, false, false, Long.MAX_VALUE)
                val updateCallback = UpdateCallback(updateSource, wrapper)
                val identityHashCode = System.identityHashCode(listenerKey.listener)
                val tag = listenerKey.type + "@" + identityHashCode
                val updateRequest = UpdateRequest(1, requestWrapper, null, wrapper, null, updateCallback, tag)
                val data = service.J()
                ParcelWriter.write(data, updateRequest)
                service.N(data, 59)
            }
        }
        // The caller's source completes when the update registration's task completes.
        updateSource.task.addListener(CompletionForwarder(source))
        // Cancelling removes the registration by client and key, using the key read before the
        // lock.
        cancelSignal?.onCanceled(io.sentry.internal.debugmeta.c_2(16, locationClient, key))
    }

    /**
     * Returns -1 when the result has no sensor timestamp.
     */
    override fun getTimestamp() = (secondary as TotalCaptureResult).get(CaptureResult.SENSOR_TIMESTAMP) ?: -1L

    override suspend fun drag(block: DragBlock) {
        val priority = MutationPriority.UserInput
        // The drag runs at UserInput priority through the ScrollController in `secondary`. This
        // holder is passed along to the scope block.
        val scopeBlock = DragScopeBlock(this, block, null, 6)
        (secondary as ScrollController).scroll(priority, scopeBlock)
    }

    override fun getAeState(): ExposureState {
        val integer = (secondary as TotalCaptureResult).get(CaptureResult.CONTROL_AE_STATE)
        val unknownState = ExposureState.UNKNOWN
        if (integer == null) {
            return unknownState
        }
        // Camera2 states 1 and 5 (precapture) both count as SEARCHING. An undefined value such as
        // 7 is logged and reported as UNKNOWN.
        return when (integer) {
            0 -> ExposureState.INACTIVE
            1, 5 -> ExposureState.SEARCHING
            2 -> ExposureState.CONVERGED
            3 -> ExposureState.LOCKED
            4 -> ExposureState.FLASH_REQUIRED
            else -> {
                CameraLog.log("C2CameraCaptureResult", "Undefined ae state: $integer")
                unknownState
            }
        }
    }

    override fun data(): ValueStream = (primary as PersistentStore).data()

    /**
     * Non-profile arguments fail at these casts before any work is done.
     */
    override suspend fun handle(event: Any, state: Any): Any? =
        handleProfileEvent(event as ProfileEvent, state as ProfileState)

    override fun getAwbState(): WhiteBalanceState {
        val integer = (secondary as TotalCaptureResult).get(CaptureResult.CONTROL_AWB_STATE)
        val unknownState = WhiteBalanceState.UNKNOWN
        if (integer == null) {
            return unknownState
        }
        // Only Camera2 states 0–3 are mapped. Any other value is logged and becomes UNKNOWN.
        return when (integer) {
            0 -> WhiteBalanceState.INACTIVE
            1 -> WhiteBalanceState.METERING
            2 -> WhiteBalanceState.CONVERGED
            3 -> WhiteBalanceState.LOCKED
            else -> {
                CameraLog.log("C2CameraCaptureResult", "Undefined awb state: $integer")
                unknownState
            }
        }
    }

    /**
     * Returns the list in `primary` as is; no copy is made.
     */
    override fun getDefaultValue(): Any? = primary as List<*>

    override suspend fun update(transform: (Any?) -> Any?) {
        (primary as PersistentStore).updateData(transform)
    }

    override fun getCaptureResult() = secondary as TotalCaptureResult

    override fun getAfState(): FocusState {
        val integer = (secondary as TotalCaptureResult).get(CaptureResult.CONTROL_AF_STATE)
        // Passive scan (1) and active scan (3) both map to SCANNING. Unlike the AE and AWB
        // readers, null is handled inside the `when`.
        return when (integer) {
            null -> FocusState.UNKNOWN
            0 -> FocusState.INACTIVE
            1 -> FocusState.SCANNING
            2 -> FocusState.PASSIVE_FOCUSED
            3 -> FocusState.SCANNING
            4 -> FocusState.LOCKED_FOCUSED
            5 -> FocusState.LOCKED_NOT_FOCUSED
            6 -> FocusState.PASSIVE_NOT_FOCUSED
            else -> {
                CameraLog.log("C2CameraCaptureResult", "Undefined af state: $integer")
                FocusState.UNKNOWN
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun serializerFor(type: KClass<*>): TypeSerializer {
        val cache = secondary as ConcurrentHashMap<Any, Any>
        // Keyed by the Java class, so distinct KClass objects for the same class share one entry.
        val s = type.java
        var entry = cache[s]
        if (entry == null) {
            entry = CacheEntry((primary as (KClass<*>) -> TypeSerializer)(type))
            // Two threads may both run the factory. `putIfAbsent` keeps whichever entry landed
            // first, so every caller gets the same serializer.
            val putIfAbsent = cache.putIfAbsent(s, entry)
            if (putIfAbsent != null) {
                entry = putIfAbsent
            }
        }
        return (entry as CacheEntry).serializer
    }

    @Suppress("UNCHECKED_CAST")
    fun build(): NamedConfig {
        // A null map yields an empty config. Otherwise the map is copied, so later `putExtension`
        // calls do not change a config already built.
        val map = if (secondary as HashMap<Any, Any>? == null) {
            Collections.emptyMap<Any, Any>()
        } else {
            Collections.unmodifiableMap<Any, Any>(
                HashMap<Any, Any>(
                    secondary as HashMap<Any, Any>
                )
            )
        }
        return NamedConfig(primary as String, map)
    }

    /**
     * Requires a Context in `secondary`. The first call creates a File named "volley" under the
     * cache directory, and later calls return that same object. No directory is created on disk.
     */
    fun cacheDir(): File {
        if (primary as File? == null) {
            primary = File((secondary as Context).getCacheDir(), "volley")
        }
        return primary as File
    }

    /**
     * Encodes the value as a list of StoredEntry with the JsonFormat in `secondary`. `readFrom`
     * decodes the same shape.
     */
    override fun writeTo(value: Any, output: OutputStream): Unit {
        JsonStreams.encodeToStream(
            secondary as JsonFormat,
            CollectionSerializer(StoredEntry.Companion.serializer(), 0),
            value,
            output
        )
        return Unit
    }

    @Throws(Exception::class)
    fun bytes(): ByteArray {
        if (primary as ByteArray? == null) {
            val callable = secondary as Callable<*>?
            if (callable != null) {
                primary = callable.call() as ByteArray?
            }
        }
        return primary as ByteArray? ?: ByteArray(0)
    }

    /**
     * The callback's own result is ignored. Kind 2 completes with null, and every other kind
     * completes with the OperationResult held in `secondary`.
     */
    override fun onSuccess(result: Any?) {
        if (kind == 2) {
            StateChecks.checkState(null, (primary as Completer).set(null))
        } else {
            (primary as Completer).set(secondary as OperationResult)
        }
    }

    override fun readFrom(input: InputStream): Any? =
        JsonStreams.decodeFromStream(
            secondary as JsonFormat,
            CollectionSerializer(StoredEntry.Companion.serializer(), 0),
            input
        )

    fun getString(name: String): String? {
        val str = secondary as String
        val resources = primary as Resources
        // `getIdentifier` returns 0 for an unknown name, which becomes null here instead of a
        // thrown NotFoundException.
        val identifier = resources.getIdentifier(name, "string", str)
        return if (identifier == 0) null else resources.getString(identifier)
    }

    fun tagsForWorkSpec(workSpecId: String?): List<String?> {
        val span = L0_2.c()
        // The tracing span may be absent, in which case no child span is created or finished.
        val childSpan = span?.u("db.sql.room", "androidx.work.impl.model.WorkTagDao")
        val query = BoundQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        // A null id binds SQL NULL. Since `= NULL` matches no row, the result is an empty list.
        if (workSpecId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, workSpecId)
        }
        val database: WorkDatabase = primary as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = QueryRunner.query(database, query, false)
        // The finally block closes the cursor, finishes the span and releases the query even when
        // reading throws.
        try {
            val arrayList = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                // Tags stored as NULL are kept as null entries, so the list size equals the row
                // count.
                val string = if (cursor.isNull(0)) null else cursor.getString(0)
                arrayList.add(string)
            }
            return arrayList
        } finally {
            cursor.close()
            childSpan?.w()
            query.release()
        }
    }

    /**
     * Synchronized so concurrent first callers see a single computed value. A null result is
     * recomputed on the next call.
     */
    @Synchronized
    fun obtain(): Any? {
        if (primary == null) {
            primary = (secondary as io.sentry.util.c_2).d()
        }
        return primary
    }

    fun deliver(result: MessageResult) {
        val code = result.code
        val handler = secondary as Handler
        val listener = primary as MessageListener
        // Code 0 posts the payload to the listener. Any other code posts a failure carrying that
        // code. Both run on the Handler's thread, not the caller's.
        if (code == 0) {
            handler.post(MessageRunnable(listener, result.payload, false, 5))
        } else {
            handler.post(FailureNotifier(listener, code, 7))
        }
    }

    // Saves the submitted profile, then reloads the account when that succeeded.
    suspend fun handleProfileEvent(event: ProfileEvent, state: ProfileState): Any? {
        // Any event other than SubmitProfile produces null.
        if (event !is SubmitProfile) {
            return null
        }
        val session = state.session
        // Every field starts null except location sharing, the two false flags and the FUSED
        // provider. The setters below then fill in the session and form values.
        val profile = UserProfile(
            null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            event.locationSharing, false, LocationProvider.FUSED, false, null, null
        )
        profile.accountId = session.accountId
        profile.userId = session.userId
        profile.firstName = event.firstName
        profile.lastName = event.lastName
        profile.phoneNumber = event.phoneNumber
        profile.email = event.email
        // Address and postal code are blanked, and `verified` is reset on every save. The time
        // zone is the device default at submit time.
        profile.addressLine = ""
        profile.postalCode = ""
        profile.verified = false
        profile.timeZone = TimeZone.getDefault().id
        var either: Either<*, *> = (primary as DefaultUserRepository).updateProfile(profile)
        // A Right from the save triggers an account reload. A Left short-circuits, so
        // `loadAccount` is never called after a failed save.
        either = when (either) {
            is RightValue -> (secondary as AccountService).loadAccount(session.accountId, session.userId)
            is LeftValue -> either
            else -> throw NoWhenBranchMatchedException()
        }
        // A Right from the reload gives ProfileSaved. A Left from either step becomes ProfileError
        // carrying its value.
        return when (either) {
            is RightValue -> ProfileSaved
            is LeftValue -> ProfileError(either.value as com.belvitra.core.data.endpoints.Error)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onFailure(error: Throwable) {
        // For kind 2, cancellation cancels the pending future without interrupting it. Any other
        // error completes the Completer with null rather than the exception.
        if (kind == 2) {
            if (error is CancelledOperationException) {
                StateChecks.checkState(null, (secondary as PendingFuture).cancel(false))
            } else {
                StateChecks.checkState(null, (primary as Completer).set(null))
            }
        } else {
            (primary as Completer).setException(error)
        }
    }

    /**
     * Keyed by the ExtensionKey class, so only one extension is kept and a second call replaces
     * the first. The parameter named `primary` is written into the map in `secondary`.
     */
    @Suppress("UNCHECKED_CAST")
    fun putExtension(primary: Extension) {
        if (secondary as HashMap<Any, Any>? == null) {
            secondary = HashMap<Any, Any>()
        }
        (secondary as HashMap<Any, Any>)[ExtensionKey::class.java] = primary
    }
}
