/*
 * Lets one object play many unrelated roles: the integer kind and the constructor chosen decide
 * what delegate holds, and each method casts delegate to the type its role needs. The roles
 * include a consent map that encodes to and parses from a short string, measurement session
 * start-up, settings actions sent to a SessionStore, image-queue calls forwarded to a
 * DelegatingQueue, GhsTrackingAlert stream serialization, a one-shot CountDownLatch, the license
 * screen loader and a set-once future completer. A caller must build the instance with the
 * constructor for the role it will use. Calling a method from another role makes the cast fail
 * with an exception.
 */
package app.core

import app.activity.SessionStore
import app.analytics.AnalyticsBridge
import app.analytics.AnalyticsHolder
import app.callbacks.ListenerBridge
import app.camera.CameraSession
import app.camera.CameraSessionManager
import app.chains.ChainCallback
import app.chains.FutureChainNode
import app.chains.ListFutureNode
import app.checks.PreconditionChecker
import app.compose.BlockCipherTable
import app.clients.SyncLockHolder
import app.constraints.DispatchRunnable
import app.crypto.CipherHelper
import app.crypto.StringCipher
import app.data.models.GhsTrackingAlert
import app.deferred.DeferredCompletion
import app.deferred.ImmediateDeferred
import app.events.EventCollector
import app.flow.EmptySlot
import app.flow.LoadingState
import app.flow.Serializer
import app.flow.Slot
import app.flow.SuccessState
import app.flow.TaggedValue
import app.format.Dispatcher
import app.future.AsyncListener
import app.future.EventHandler
import app.helpers.AppMeasurement
import app.helpers.AppMeasurementHost
import app.helpers.ConsentStatus
import app.helpers.ConsentType
import app.helpers.EventLogger
import app.helpers.MeasurementService
import app.helpers.ServiceEventTask
import app.image.DelegatingQueue
import app.image.Request
import app.listeners.ListenerHolder
import app.loaders.ResourceHolder
import app.logging.Logger2
import app.query.QueryRegistry
import app.resources.ResourceLoader
import app.runnables.PostRunnable
import app.serialization.SerializerWrappers
import app.services.ServiceInstance
import app.services.ServiceLocator
import app.services.ServiceRegistry
import app.settings.ui.AlreadyEnabled
import app.settings.ui.ConfigurableLambda
import app.settings.ui.DurationUpdater
import app.settings.ui.EmptySignal
import app.settings.ui.OnChangePanicDuration
import app.settings.ui.OnChangeWarningDuration
import app.settings.ui.OnToggleAutoEnable
import app.settings.ui.OnToggleEnabled
import app.settings.ui.PhoneMotionEvent
import app.signin.RequestJob
import app.state.ValueFlow
import app.state.stateFlowOf
import app.tasks.FlowHandle
import app.tasks.HandleProvider
import app.tasks.ImageQueue
import app.tasks.ResultConsumer
import app.text.TextViewHelper
import app.threads.WorkerThreadFactory
import app.ui5.LicenseParser
import app.ui5.SerializationStreams
import editor.commands.ValueCallback
import recomposer.internal.ComposerUtils
import recomposer.internal.EmptyMarker
import recomposer.internal.State
import work.constraints.CanceledListener
import work.constraints.FailureListener
import work.constraints.ResultListener
import work.constraints.TaskListener
import work.constraints.TaskResult

import android.app.ActivityManager
import android.content.res.Resources
import android.media.Image
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.Surface
import android.widget.ScrollView
import android.widget.TextView

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.oss.licenses.OssLicensesActivity

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.security.NoSuchAlgorithmException
import java.util.EnumMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import javax.crypto.NoSuchPaddingException

open class ComponentHolder :
    EventLogger,
    HandleProvider,
    ResultListener,
    StringCipher,
    ChainCallback,
    ImageQueue,
    EventCollector,
    CanceledListener,
    FailureListener,
    TaskListener,
    AsyncListener,
    ResourceHolder,
    Serializer,
    ListenerHolder {
    // Selects which role this instance plays; the callbacks below dispatch on it.
    @JvmField
    val kind: Int

    /**
     * Role-specific target, set by a constructor. Methods cast it without checks, so it must hold
     * the type the called method expects.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * The flag is ignored and delegate stays null, so only methods that never read delegate work
     * until something assigns it.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        delegate = value
    }

    /**
     * Settings role: handleAction and handle read the store from here.
     */
    constructor(userPreferencesRepository: SessionStore) {
        kind = 0x12
        delegate = userPreferencesRepository
    }

    /**
     * Copies the entries into a fresh map, so later putConsent or setConsentFromCode calls never
     * change the caller's map. Assigning delegate before putAll is harmless because both names
     * point to the same map.
     */
    constructor(map: EnumMap<ConsentType, ConsentStatus>) {
        kind = 4
        val copy = EnumMap<ConsentType, ConsentStatus>(ConsentType::class.java)
        delegate = copy
        copy.putAll(map)
    }

    constructor(kind: Int) {
        this.kind = kind
        // Builds a default delegate from kind. Kind 1 and any kind not listed look up services, so
        // the locator must already be set up for those kinds.
        delegate =
            when (kind) {
                1 -> ServiceLocator.INSTANCE.get(ServiceInstance::class.java)
                2 -> stateFlowOf(EmptySlot.EMPTY)
                4 -> EnumMap<ConsentType, ConsentStatus>(ConsentType::class.java)
                9 -> LinkedHashSet<Any>()
                // A count of one means the first onSuccess (kind 0x15), onFailure or onCanceled
                // releases every waiter, and later calls have no further effect.
                0x15 -> CountDownLatch(1)
                else -> ServiceLocator.INSTANCE.get(ServiceRegistry::class.java)
            }
    }

    constructor(view: TextView) {
        kind = 0x14
        delegate = TextViewHelper(view)
    }

    constructor(threadFactory: WorkerThreadFactory) {
        kind = 3
        // No core threads, no thread limit and a SynchronousQueue, so each task goes straight to
        // an idle thread or a new one. Idle threads end after 60 seconds, so the pool shrinks to
        // zero when unused.
        delegate = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory)
    }

    override fun createSyncedWrapper(): RequestJob {
        val activity = delegate as SignInHubActivity
        val clients = SyncLockHolder.instances
        synchronized(clients) {}
        return RequestJob(activity, clients)
    }

    override fun toString(): String {
        return when (kind) {
            // Encodes as the prefix "1" followed by one status code per ConsentType in enum order,
            // with a missing entry written as UNSET. With three types, the result is four
            // characters long.
            0x04 -> run {
                val sb = StringBuilder("1")
                for (type in ConsentType.values()) {
                    val status = (delegate as EnumMap<ConsentType, ConsentStatus>)[type] ?: ConsentStatus.UNSET
                    sb.append(status.code)
                }
                sb.toString()
            }

            else -> super.toString()
        }
    }

    /**
     * Needs a consent-role instance (kind 4); otherwise the cast fails.
     */
    fun putConsent(
        type: ConsentType,
        status: ConsentStatus,
    ) {
        val map = delegate as EnumMap<ConsentType, ConsentStatus>
        map[type] = status
    }

    companion object {
        @JvmStatic
        fun parseConsent(settingsValue: String): ComponentHolder {
            val map = EnumMap<ConsentType, ConsentStatus>(ConsentType::class.java)
            if (settingsValue.length >= ConsentType.values().size && settingsValue[0] == '1') {
                var i: Int = 1
                for (type in ConsentType.values()) {
                    val code = settingsValue[i++]
                    var status = ConsentStatus.UNSET
                    // Linear search by code. An unknown character leaves the type as UNSET rather
                    // than failing.
                    for (candidate in ConsentStatus.values()) {
                        if (candidate.code == code) {
                            status = candidate
                            break
                        }
                    }
                    map[type] = status
                }
                // The map is copied again by the constructor, so this local map is not shared.
                return ComponentHolder(map)
            }
            return ComponentHolder(4)
        }
    }

    fun setConsentFromCode(
        type: ConsentType,
        code: Int,
    ) {
        // For example, -10 gives MANIFEST, while -20 and 0 both give API. Any code not listed,
        // such as 10, gives UNSET.
        val status =
            when (code) {
                -30 -> ConsentStatus.TCF
                -20 -> ConsentStatus.API
                -10 -> ConsentStatus.MANIFEST
                0 -> ConsentStatus.API
                30 -> ConsentStatus.INITIALIZATION
                else -> ConsentStatus.UNSET
            }
        (delegate as EnumMap<ConsentType, ConsentStatus>)[type] = status
    }

    /**
     * Returns true only when the app id is empty and the logger accepts level 3. A non-empty app
     * id always gives false.
     */
    fun isConsentGranted(): Boolean {
        val appMeasurement = delegate as AppMeasurement
        val appId = appMeasurement.appId
        if (TextUtils.isEmpty(appId)) {
            val log = appMeasurement.logger
            AppMeasurement.checkInitialized(log)
            if (log.isLoggable(3)) {
                return true
            }
        }
        return false
    }

    /**
     * A foreground process starts the session at once. Otherwise the session flag stays set, so a
     * later resumeSession call starts it.
     */
    fun checkForegroundSession() {
        val msService = delegate as MeasurementService
        msService.initialize()
        val session = msService.getSessionSettings()
        if (session.shouldStartSession(System.currentTimeMillis())) {
            msService.getSessionSettings().sessionFlag.set(true)
            val appProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(appProcessInfo)
            val isForeground =
                appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            if (isForeground) {
                msService.logger().infoLogger.log("Detected application was in foreground")
                beginSession(System.currentTimeMillis())
            }
        }
    }

    /**
     * Always records currentTimeMillis as the last activity. It then starts a session whenever the
     * flag is set, including a flag left over from an earlier checkForegroundSession call.
     */
    fun resumeSession(
        currentTimeMillis: Long,
        bool: Boolean,
    ) {
        val msService = delegate as MeasurementService
        msService.initialize()
        msService.ensureActive()
        if (msService
                .getSessionSettings()
                .shouldStartSession(currentTimeMillis)
        ) {
            msService.getSessionSettings().sessionFlag.set(true)
            val appMeasurement = msService.appMeasurement as AppMeasurement
            // The lifecycle is flushed as soon as a new session is due, before beginSession runs
            // below.
            appMeasurement.lifecycle().flush()
        }
        msService.getSessionSettings().lastActivity.set(currentTimeMillis)
        if (msService.getSessionSettings().sessionFlag.get()) {
            beginSession(currentTimeMillis)
        }
    }

    /**
     * Returns early when measurement is disabled. In that case the flag and the last activity are
     * left unchanged, so a later call can still start the session.
     */
    fun beginSession(sessionStart: Long) {
        val msService = delegate as MeasurementService
        msService.initialize()
        val appMeasurement = msService.appMeasurement as AppMeasurement
        if (!appMeasurement.isEnabled()) {
            return
        }
        msService.getSessionSettings().lastActivity.set(sessionStart)
        val elapsed = SystemClock.elapsedRealtime()
        msService.logger().infoLogger.log(elapsed, "Session started, time")
        // Integer division truncates: 5_999 ms gives session id 5.
        val startSeconds = sessionStart / 1000L
        // The same start value, in seconds, serves as the logged session id, the "_sid" parameter
        // and the stored session start.
        msService.events().logSession(sessionStart, startSeconds, "auto", "_sid")
        msService.getSessionSettings().sessionStart.set(startSeconds)
        // Clearing the flag stops resumeSession from starting another session until
        // shouldStartSession reports true again.
        msService.getSessionSettings().sessionFlag.set(false)
        val sessionIdParams = Bundle()
        sessionIdParams.putLong("_sid", startSeconds)
        msService.events().logBundle(sessionStart, sessionIdParams, "auto", "_s")
        val referrer = msService.getSessionSettings().referrer.get()
        // The referrer event is logged only when a referrer was stored.
        if (!TextUtils.isEmpty(referrer)) {
            val referrerParams = Bundle()
            referrerParams.putString("_ffr", referrer)
            msService.events().logBundle(sessionStart, referrerParams, "auto", "_ssr")
        }
    }

    /**
     * Turns each settings event into a store update, each with its own DurationUpdater number.
     * Returns null after an update, AlreadyEnabled when an already enabled panic button is
     * switched on, and a follow-up OnToggleEnabled(true) for EmptySignal.
     */
    suspend fun handleAction(action: PhoneMotionEvent): Any? {
        val store = delegate as SessionStore
        when (action) {
            is OnToggleAutoEnable -> {
                store.runWith(DurationUpdater(action, 0))
            }

            is OnChangePanicDuration -> {
                store.runWith(DurationUpdater(action, 1))
            }

            is OnToggleEnabled -> {
                // Updates when the event disables the button or the button is currently off.
                // Enabling an already enabled button changes nothing.
                if (!action.enabled || !store.state.value.panicButton.enabled) {
                    store.runWith(DurationUpdater(action, 3))
                } else {
                    return AlreadyEnabled
                }
            }

            is OnChangeWarningDuration -> {
                store.runWith(DurationUpdater(action, 2))
            }

            EmptySignal -> {
                store.runWith(ConfigurableLambda(1))
                return OnToggleEnabled(true)
            }
        }

        return null
    }

    override fun getRequestHandle(): FlowHandle {
        return delegate as FlowHandle
    }

    /**
     * The value is ignored: the activity finishes with the result code and data it already holds
     * in n and p.
     */
    override fun finishWithResult(value: Any?) {
        val activity = delegate as SignInHubActivity
        activity.setResult(activity.n, activity.p)
        activity.finish()
    }

    /**
     * This and the other queue accessors below simply forward to the DelegatingQueue held by this
     * instance.
     */
    override fun getCapacity(): Int {
        return (delegate as DelegatingQueue).getCapacity()
    }

    override fun getActiveCount(): Int {
        return (delegate as DelegatingQueue).getActiveCount()
    }

    override suspend fun handle(action: Any?): Any? {
        // Any action that is not a PhoneMotionEvent fails the cast.
        return handleAction(action as PhoneMotionEvent)
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun encrypt(input: String?): Any? {
        return (delegate as CipherHelper).encrypt(input, null)
    }

    /**
     * Writes with the GhsTrackingAlert serializer passed through SerializerWrappers.nullable and
     * the delegate Dispatcher. readFrom uses the same wrapping, so bytes written here can be read
     * back there.
     */
    override fun writeTo(
        data: Any?,
        stream: OutputStream,
    ) {
        val serializer = GhsTrackingAlert.serializer()
        val loader = SerializerWrappers.nullable(serializer)
        SerializationStreams.serializeTo(delegate as Dispatcher, loader, data, stream)
    }

    override fun flushPending() {
        (delegate as DelegatingQueue).flushPending()
    }

    override fun getQueueSize(): Int {
        return (delegate as DelegatingQueue).getQueueSize()
    }

    override fun addListener(
        listener: ResultConsumer,
        executor: Executor,
    ) {
        // The listener is wrapped in a ListenerBridge that also holds this instance before it
        // reaches the queue.
        val adaptedListener = ListenerBridge(7, this, listener)
        (delegate as DelegatingQueue).addListener(adaptedListener, executor)
    }

    /**
     * Logs the bundle as event "_ae" with origin "clx".
     */
    override fun logAppEvent(bundle: Bundle) {
        val analytics = delegate as AnalyticsBridge
        (analytics as AnalyticsHolder).logEventInternal("clx", "_ae", bundle)
    }

    override fun takePendingRequest(): Request? {
        // Returns null when the queue has no pending request.
        val pending = (delegate as DelegatingQueue).takePendingRequest() ?: return null
        PreconditionChecker.check("Pending request should not be null", false)
        throw NullPointerException()
    }

    /**
     * This accessor and the other plane accessors need a delegate that is an Image.Plane.
     */
    fun getPixelStride2(): Int {
        return (delegate as Image.Plane).pixelStride
    }

    /**
     * Returns the current Slot of the flow without changing it. Kind 2 starts at EmptySlot.EMPTY.
     */
    fun getStateValue(): Slot {
        val flow = delegate as ValueFlow<Slot>
        val flowValue = flow.value
        return flowValue
    }

    fun getRowStride2(): Int {
        return (delegate as Image.Plane).rowStride
    }

    /**
     * When the registry holds exactly one entry, returns an already completed true state.
     * Otherwise returns a deferred that starts as false and registers it through
     * DeferredCompletion, so the registry can complete it later.
     */
    fun getInitializedFlag(): State<Boolean> {
        val registry = QueryRegistry.getInstance()
        if (registry.count() == 1) {
            return ImmediateDeferred(true)
        } else {
            val deferred = ComposerUtils.createDeferred(false, EmptyMarker.INSTANCE)
            registry.register(DeferredCompletion(deferred, this))
            return deferred
        }
    }

    fun getBuffer2(): ByteBuffer {
        return (delegate as Image.Plane).buffer
    }

    override fun readFrom(stream: InputStream): Any? {
        val serializer = GhsTrackingAlert.serializer()
        val loader = SerializerWrappers.nullable(serializer)
        return SerializationStreams.deserializeFrom(delegate as Dispatcher, loader, stream)
    }

    override val defaultValue: Any?
        get() = null

    override fun getFormat(): Int {
        return (delegate as DelegatingQueue).getFormat()
    }

    override fun getSurface(): Surface {
        return (delegate as DelegatingQueue).getSurface()
    }

    override fun close() {
        (delegate as DelegatingQueue).close()
    }

    /**
     * An empty app id with a known measurement logs a warning and drops the event. An empty app id
     * with no measurement drops the event silently. A non-empty id queues a ServiceEventTask that
     * carries this instance and the event data.
     */
    override fun logInternalEvent(
        appId: String?,
        eventName: String?,
        params: Bundle?,
    ) {
        val isAppIdEmpty = TextUtils.isEmpty(appId)
        val host: AppMeasurementHost = delegate as AppMeasurementHost
        if (isAppIdEmpty) {
            val measurement = host.appMeasurement
            if (measurement != null) {
                val log = measurement.logger
                AppMeasurement.checkInitialized(log)
                log.warningLogger.log(eventName, "AppId not known when logging event")
                return
            }
        } else {
            host.serviceTasks().enqueue(ServiceEventTask(this, appId, eventName, params))
        }
    }

    /**
     * Uses a compare-and-set loop: it rereads the flow and retries if another thread changed the
     * value between the read and the write. Loading and EMPTY values are always replaced, and a
     * SuccessState is never replaced. A TaggedValue is replaced only by a higher index: with
     * current index 3, a new index 2 keeps the current value, while a new index 4 replaces it.
     */
    fun updateState(newState: Slot) {
        do {
            val flow = delegate as ValueFlow<Slot>
            val current = flow.value
            val nextValue: Slot
            if (current !is LoadingState && current != EmptySlot.EMPTY) {
                if (current is TaggedValue) {
                    nextValue =
                        if (newState.index > current.index) {
                            newState
                        } else {
                            current
                        }
                } else if (current is SuccessState) {
                    nextValue = current
                } else {
                    throw NoWhenBranchMatchedException()
                }
            } else {
                nextValue = newState
            }
        } while (!flow.compareAndSet(current, nextValue))
    }

    /**
     * Cancellation releases the latch just as success and failure do, so waiters wake on any
     * outcome.
     */
    override fun onCanceled() {
        (delegate as CountDownLatch).countDown()
    }

    /**
     * Kind 0xe closes its request on failure. Every other kind only logs the error.
     */
    override fun onChainFailed(throwable: Throwable) {
        if (kind == 0xe) {
            val request = delegate as Request
            request.close()
            return
        }
        val tag = "SurfaceProcessorNode"
        val message = "Downstream node failed to provide Surface."
        Logger2.logError(tag, message, throwable)
    }

    /**
     * Builds the license screen once the task completes, and does nothing if the activity is
     * destroyed or finishing. The resource loader uses the package in r when present, or else the
     * activity's own package. The layout and view ids are then looked up by name in that loader's
     * resources.
     */
    override fun onComplete(result: TaskResult) {
        val activity = delegate as OssLicensesActivity
        if (!activity.isDestroyed) {
            if (activity.isFinishing) {
                return
            }
            val packageName = activity.packageName
            activity.x = ResourceLoader.create(activity, if (activity.r.isPresent()) activity.r.get() as String else packageName)
            val inflater = activity.layoutInflater
            val layoutHelper = activity.x
            val layoutResources = layoutHelper.e as Resources
            val layout =
                layoutResources.getXml(
                    layoutResources.getIdentifier("libraries_social_licenses_license_activity", "layout", layoutHelper.k as String),
                )
            activity.setContentView(inflater.inflate(layout, null, false))
            val scrollHelper = activity.x
            activity.k =
                activity.findViewById<ScrollView>(
                    (scrollHelper.e as Resources).getIdentifier("license_activity_scrollview", "id", scrollHelper.k as String),
                )
            val textHelper = activity.x
            activity.n =
                activity.findViewById<TextView>(
                    (textHelper.e as Resources).getIdentifier("license_activity_textview", "id", textHelper.k as String),
                )
            // A license text supplied in q takes priority over any text already held in e.
            if (activity.q.isPresent()) {
                activity.e = activity.q.get() as String
            }
            val licenseText = activity.e
            // With no text yet, reads length characters starting at offset. An empty path reads
            // the app's raw third_party_licenses resource; any other path reads that file.
            if (licenseText == null || licenseText.isEmpty()) {
                val source = activity.d
                val offset = source.offset
                val licenseFilePath = source.path
                val length = source.length
                val contents: String?
                if (licenseFilePath.isEmpty()) {
                    val resources = activity.applicationContext.resources
                    contents =
                        LicenseParser.parse(
                            resources.openRawResource(
                                resources.getIdentifier("third_party_licenses", "raw", resources.getResourcePackageName(2131755033)),
                            ),
                            offset,
                            length,
                        )
                } else {
                    var parsed: String? = null
                    try {
                        val stream = FileInputStream(licenseFilePath)
                        val streamData = io.sentry.instrumentation.file.c_2.d(File(licenseFilePath), stream)
                        parsed =
                            LicenseParser.parse(
                                BufferedInputStream(io.sentry.instrumentation.file.c_2(streamData)),
                                offset,
                                length,
                            )
                    } catch (ignored: FileNotFoundException) {
                    }
                    if (parsed == null || parsed.isEmpty()) {
                        throw RuntimeException(
                            "$licenseFilePath does not contain res/raw/third_party_licenses",
                        )
                    }
                    contents = parsed
                }
                activity.e = contents
            }
            // Falls back to a fixed string resource when no text could be found.
            if (activity.e == null) {
                activity.e = activity.getString(2131820985)
            }
            activity.n.setText(activity.e)
            // When p is zero, no runnable is posted. Otherwise a PostRunnable is posted to the
            // scroll view, so it runs after the view has been laid out.
            if (activity.p == 0) {
                return
            }
            activity.k.post(PostRunnable(this, 5))
        }
    }

    override fun onFailure(error: Exception) {
        (delegate as CountDownLatch).countDown()
    }

    override fun onReady() {
    }

    /**
     * Kind 0xe ignores success and kind 0x15 releases its latch. Any other kind treats the value
     * as a CameraSession.
     */
    override fun onSuccess(value: Any?) {
        when (kind) {
            0xe -> {
            }

            0x15 -> {
                (delegate as CountDownLatch).countDown()
            }

            else -> {
                val session = value as CameraSession
                val table = delegate as BlockCipherTable
                val mgr = table.target as CameraSessionManager
                // A manager that is already closed gets the session closed at once. Otherwise the
                // session is scheduled on the manager.
                if (mgr.closed.get()) {
                    session.close()
                } else {
                    mgr.schedule(DispatchRunnable(19, mgr, session), ValueCallback(session, 13))
                }
            }
        }
    }

    override fun pollPendingRequest(): Request? {
        val pending = (delegate as DelegatingQueue).pollPendingRequest() ?: return null
        PreconditionChecker.check("Pending request should not be null", false)
        throw NullPointerException()
    }

    /**
     * Stores the completer once; a second call fails the precondition check. Kind 0x16 works on a
     * FutureChainNode and returns a "FutureChain[...]" label. Every other kind works on a
     * ListFutureNode and returns a "ListFuture[...]" label.
     */
    override fun setResultValue(listener: EventHandler): Any? {
        if (kind == 0x16) {
            val self = delegate as FutureChainNode
            PreconditionChecker.check("The result can only set once!", self.completer == null)
            self.completer = listener
            return "FutureChain[$self]"
        } else {
            val self = delegate as ListFutureNode
            PreconditionChecker.check("The result can only set once!", self.completer == null)
            self.completer = listener
            return "ListFuture[$this]"
        }
    }
}
