/*
 * Packs several unrelated roles into four untyped slots, first to fourth, and each constructor
 * fills them with a different set of objects. Each method casts the slots to the types it needs,
 * so a method works only on an instance whose slots were filled to match; a mismatch fails at the
 * cast. The connectivity methods share a Context, a logger, a build-info provider and an
 * observer-to-callback map. The request methods share an in-flight map under the instance lock,
 * and the database methods wrap one statement in a transaction and a Sentry child span. Other
 * methods build camera output settings, register markdown extensions, order a dependency graph,
 * evaluate script statements and compose an error-report mail.
 */
package app.runtime

import app.auth.AccountCallback
import app.auth.AccountListener
import app.auth.AccountSession

import app.camera.DynamicRangeSpec
import app.camera.session.CameraSurface
import app.camera.session.OutputSettings

import app.codec2.LoginTheme

import app.collection.CompactMap
import app.collection.IndexedMap
import app.collection.LongIndexedMap

import app.compat.PackageVersions

import app.config.AppFlavor

import app.data.models.CurrentActivity
import app.data.models.Organisation
import app.data.models.UserProfile

import app.data.repositories.CheckInRepository
import app.data.repositories.CurrentTaskRepository
import app.data.repositories.DashboardConfig
import app.data.repositories.ObservableRepository
import app.data.repositories.OrganisationRepository
import app.data.repositories.TrailRepository
import app.data.repositories.UserRepository

import app.db.SharedStatement

import app.delegate.ContextDelegate

import app.flow2.DeviceInfo

import app.markdown.MarkdownExtension
import app.markdown.block.BlockParserFactory
import app.markdown.ext.BuiltInExtension
import app.markdown.inline.InlineProcessor
import app.markdown.parser.ParserDefaults

import app.measurement.ScriptScope

import app.network.CacheDispatcher
import app.network.NetworkLog
import app.network.NetworkRequest
import app.network.RequestCompleteListener

import app.pool.ObjectPool

import app.sqlite.SqlStatement

import app.util.ActivityLabels
import app.ui5.PackageInfoUtils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.SparseArray

import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl

import com.google.android.gms.internal.measurement.A4_2
import com.google.android.gms.internal.measurement.E_2
import com.google.android.gms.internal.measurement.g_2
import com.google.android.gms.internal.measurement.j0_2
import com.google.android.gms.internal.measurement.o_2
import com.google.android.gms.internal.measurement.q_2
import com.google.android.gms.internal.measurement.s2_2
import com.google.android.gms.internal.measurement.s_2
import com.google.android.gms.internal.measurement.w1_2

import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.exception.MsalException

import io.sentry.IConnectionStatusProvider
import io.sentry.IConnectionStatusProvider.ConnectionStatus
import io.sentry.IConnectionStatusProvider.IConnectionStatusObserver
import io.sentry.ILogger
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.SpanStatus
import io.sentry.a1_2
import io.sentry.android.core.BuildInfoProvider

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.BlockingQueue
import java.util.concurrent.PriorityBlockingQueue

/**
 * Implements three unrelated callback interfaces at once; which of their methods can run depends
 * on which constructor filled the slots.
 */
class NetworkReporter : RequestCompleteListener, IConnectionStatusProvider, AccountCallback {
    /**
     * Read as the Context, the current task repository, the script interpreter, the in-flight
     * request map, the database or a camera surface, depending on the role; being public and
     * mutable, it can also be set directly before build().
     */
    @JvmField
    var first: Any? = null

    /**
     * Read as the logger, the user repository, a child script scope, the insert adapter, the
     * dependency edge map, the account or the shared surfaces list, depending on the role.
     */
    @JvmField
    var second: Any? = null

    /**
     * Read as the build-info options, the organisation repository, the root script scope, the
     * delete statement, the account listener or the cache dispatcher whose presence allows
     * re-queuing in onNoUsableResponse.
     */
    @JvmField
    var third: Any? = null

    /**
     * Read as the observer-to-callback map, the dashboard config, the require handler, the
     * delete-all statement, the request queue or the dynamic range.
     */
    @JvmField
    var fourth: Any? = null

    /**
     * Stores the arguments in parameter order, first through fourth, with no other setup;
     * sendErrorReport reads first as the current task repository.
     */
    constructor(
        currentTaskRepository: CurrentTaskRepository,
        trailRepository: TrailRepository,
        checkInRepository: CheckInRepository,
        contextDelegate: ContextDelegate
    ) {
        first = currentTaskRepository
        second = trailRepository
        third = checkInRepository
        fourth = contextDelegate
    }

    /**
     * Picks a slot layout by number: 5 for markdown parser lists, 6 for a script runtime, 10 for
     * indexed containers, and any other value for a pool, an edge map, a list and a set.
     */
    constructor(variant: Int) {
        when (variant) {
            5 -> {
                // extensions() appends block parser factories to first and inline processors to
                // second; third starts empty and fourth holds the parser defaults.
                first = ArrayList<Any?>()
                second = ArrayList<Any?>()
                third = ArrayList<Any?>()
                fourth = ParserDefaults.DEFAULT
            }
            6 -> {
                // The interpreter gets an empty map in d and s_2(6) in e, then receives one s_2
                // group for each of 0 to 5 and 7 through s, in that numeric order; each group's
                // list a is filled with its E_2 entries before it is registered.
                val interpreter = a1_2()
                interpreter.d = HashMap<String, Any?>()
                interpreter.e = s_2(6)
                val bitwise = s_2(0)
                val bitwiseOps = bitwise.a
                bitwiseOps.add(E_2.BITWISE_AND)
                bitwiseOps.add(E_2.BITWISE_LEFT_SHIFT)
                bitwiseOps.add(E_2.BITWISE_NOT)
                bitwiseOps.add(E_2.BITWISE_OR)
                bitwiseOps.add(E_2.BITWISE_RIGHT_SHIFT)
                bitwiseOps.add(E_2.BITWISE_UNSIGNED_RIGHT_SHIFT)
                bitwiseOps.add(E_2.BITWISE_XOR)
                interpreter.s(bitwise)
                val comparison = s_2(1)
                val comparisonOps = comparison.a
                comparisonOps.add(E_2.EQUALS)
                comparisonOps.add(E_2.GREATER_THAN)
                comparisonOps.add(E_2.GREATER_THAN_EQUALS)
                comparisonOps.add(E_2.IDENTITY_EQUALS)
                comparisonOps.add(E_2.IDENTITY_NOT_EQUALS)
                comparisonOps.add(E_2.LESS_THAN)
                comparisonOps.add(E_2.LESS_THAN_EQUALS)
                comparisonOps.add(E_2.NOT_EQUALS)
                interpreter.s(comparison)
                val control = s_2(2)
                val controlOps = control.a
                controlOps.add(E_2.APPLY)
                controlOps.add(E_2.BLOCK)
                controlOps.add(E_2.BREAK)
                controlOps.add(E_2.CASE)
                controlOps.add(E_2.DEFAULT)
                controlOps.add(E_2.CONTINUE)
                controlOps.add(E_2.DEFINE_FUNCTION)
                controlOps.add(E_2.FN)
                controlOps.add(E_2.IF)
                controlOps.add(E_2.QUOTE)
                controlOps.add(E_2.RETURN)
                controlOps.add(E_2.SWITCH)
                controlOps.add(E_2.TERNARY)
                interpreter.s(control)
                val logical = s_2(3)
                val logicalOps = logical.a
                logicalOps.add(E_2.AND)
                logicalOps.add(E_2.NOT)
                logicalOps.add(E_2.OR)
                interpreter.s(logical)
                val loops = s_2(4)
                val loopOps = loops.a
                loopOps.add(E_2.FOR_IN)
                loopOps.add(E_2.FOR_IN_CONST)
                loopOps.add(E_2.FOR_IN_LET)
                loopOps.add(E_2.FOR_LET)
                loopOps.add(E_2.FOR_OF)
                loopOps.add(E_2.FOR_OF_CONST)
                loopOps.add(E_2.FOR_OF_LET)
                loopOps.add(E_2.WHILE)
                interpreter.s(loops)
                val math = s_2(5)
                val mathOps = math.a
                mathOps.add(E_2.ADD)
                mathOps.add(E_2.DIVIDE)
                mathOps.add(E_2.MODULUS)
                mathOps.add(E_2.MULTIPLY)
                mathOps.add(E_2.NEGATE)
                mathOps.add(E_2.POST_DECREMENT)
                mathOps.add(E_2.POST_INCREMENT)
                mathOps.add(E_2.PRE_DECREMENT)
                mathOps.add(E_2.PRE_INCREMENT)
                mathOps.add(E_2.SUBTRACT)
                interpreter.s(math)
                val variables = s_2(7)
                val variableOps = variables.a
                variableOps.add(E_2.ASSIGN)
                variableOps.add(E_2.CONST)
                variableOps.add(E_2.CREATE_ARRAY)
                variableOps.add(E_2.CREATE_OBJECT)
                variableOps.add(E_2.EXPRESSION_LIST)
                variableOps.add(E_2.GET)
                variableOps.add(E_2.GET_INDEX)
                variableOps.add(E_2.GET_PROPERTY)
                variableOps.add(E_2.NULL)
                variableOps.add(E_2.SET_PROPERTY)
                variableOps.add(E_2.TYPEOF)
                variableOps.add(E_2.UNDEFINED)
                variableOps.add(E_2.VAR)
                interpreter.s(variables)
                // evaluate() reads the interpreter back from first and the root scope from third;
                // second holds a child of that root scope.
                first = interpreter
                val scope = ScriptScope(null, interpreter)
                third = scope
                second = scope.createChild()
                // fourth keeps the require handler so its map d can take internal.platform under
                // that key, while the root scope gets require and runtime.counter, the latter
                // starting at 0.0.
                val requireHandler = s2_2()
                requireHandler.d = HashMap<String, Any?>()
                fourth = requireHandler
                scope.declare("require", A4_2(requireHandler))
                val platform = j0_2()
                @Suppress("UNCHECKED_CAST")
                (requireHandler.d as HashMap<String, Any?>).put("internal.platform", platform)
                scope.declare("runtime.counter", g_2(0.0))
            }
            10 -> {
                // Starts every slot as an empty container: two IndexedMaps, a SparseArray and a
                // LongIndexedMap.
                first = IndexedMap<Any?, Any?>(0)
                second = SparseArray<Any?>()
                third = LongIndexedMap<Any?>(null)
                fourth = IndexedMap<Any?, Any?>(0)
            }
            else -> {
                // This layout matches visit(): second is the node-to-dependencies map it reads,
                // and the empty list and set have the shape of its result and visiting arguments.
                first = ObjectPool<Any?>(10)
                second = CompactMap<Any?, Any?>(0)
                third = ArrayList<Any?>()
                fourth = HashSet<Any?>()
            }
        }
    }

    /**
     * first and second feed every ConnectivityManager lookup, third is passed on when a callback
     * is registered, and fourth maps each observer to its callback so removal can find it again.
     */
    constructor(context: Context, logger: ILogger, options: BuildInfoProvider) {
        first = context
        second = logger
        third = options
        fourth = HashMap<IConnectionStatusObserver, ConnectivityManager.NetworkCallback>()
    }

    /**
     * Leaves all four slots null; build() needs each one set through the public fields before it
     * is called.
     */
    constructor()

    /**
     * Reads the deprecated active-network info: UNKNOWN when there is no ConnectivityManager or on
     * any exception, NO_PERMISSION without ACCESS_NETWORK_STATE, DISCONNECTED when there is no
     * active network or it is not connected, and otherwise CONNECTED.
     */
    override fun getConnectionStatus(): ConnectionStatus {
        val context = first as Context
        val logger = second as ILogger
        // The manager lookup comes before the permission check, so a missing service reports
        // UNKNOWN even when the permission is also absent.
        val connectivityManager = getConnectivityManager(context, logger) ?: return ConnectionStatus.UNKNOWN
        return if (!LoginTheme.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            logger.log(SentryLevel.INFO, "No permission (ACCESS_NETWORK_STATE) to check network status.")
            ConnectionStatus.NO_PERMISSION
        } else {
            // Catching Throwable turns any failure while reading the network into UNKNOWN with a
            // warning, so nothing reaches the caller.
            try {
                val networkInfo = connectivityManager.activeNetworkInfo
                @Suppress("DEPRECATION")
                if (networkInfo == null) {
                    logger.log(SentryLevel.INFO, "NetworkInfo is null, there's no active network.")
                    ConnectionStatus.DISCONNECTED
                } else {
                    @Suppress("DEPRECATION")
                    if (networkInfo.isConnected) ConnectionStatus.CONNECTED else ConnectionStatus.DISCONNECTED
                }
            } catch (e: Throwable) {
                logger.log(SentryLevel.WARNING, "Could not retrieve Connection Status", e)
                ConnectionStatus.UNKNOWN
            }
        }
    }

    /**
     * Account errors are dropped, and the session and listener stay as they were.
     */
    override fun onError(e: MsalException) {
        /* do nothing */
    }

    /**
     * The session is updated before the listener is notified, so the listener already sees the
     * account held in second when it runs.
     */
    override fun reset() {
        (first as AccountSession).account = second as IAccount
        (third as AccountListener).onAccountChanged()
    }

    /**
     * The callback is mapped to its observer before registration is tried, so the entry exists
     * even when this returns false; removal still finds it and only logs an unregister failure.
     */
    override fun addConnectionStatusObserver(observer: IConnectionStatusObserver): Boolean {
        val options = third as BuildInfoProvider
        // a_2 is given this reporter and the observer, and its result serves as the
        // ConnectivityManager.NetworkCallback stored and registered below.
        val networkCallback = io.sentry.android.core.internal.util.a_2(this, observer)
        @Suppress("UNCHECKED_CAST")
        (fourth as HashMap<IConnectionStatusObserver, ConnectivityManager.NetworkCallback>)[observer] = networkCallback
        return registerNetworkCallback(first as Context, second as ILogger, options, networkCallback)
    }

    /**
     * Classifies the active network by transport, with ethernet ahead of wifi ahead of cellular,
     * so a network reporting both wifi and cellular yields "wifi". It returns null with no
     * manager, no permission, no active network, no capabilities, any other transport, or an
     * exception.
     */
    override fun getConnectionType(): String? {
        var result: String? = null

        val context = first as Context
        val logger = second as ILogger
        val connectivityManager = getConnectivityManager(context, logger) ?: return null

        if (!LoginTheme.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            logger.log(SentryLevel.INFO, "No permission (ACCESS_NETWORK_STATE) to check network status.")
            return null
        }

        // Unlike getConnectionStatus, a failure here is logged at ERROR, and result stays null.
        try {
            val network = connectivityManager.activeNetwork
            if (network == null) {
                logger.log(SentryLevel.INFO, "Network is null and cannot check network status")
                return null
            }

            val capabilities = connectivityManager.getNetworkCapabilities(network)
            if (capabilities == null) {
                logger.log(SentryLevel.INFO, "NetworkCapabilities is null and cannot check network type")
                return null
            }

            val hasEthernet = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            val hasWifi = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            val hasCellular = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)

            result = when {
                hasEthernet -> "ethernet"
                hasWifi -> "wifi"
                hasCellular -> "cellular"
                else -> result
            }
        } catch (e: Throwable) {
            logger.log(SentryLevel.ERROR, "Failed to retrieve network info", e)
        }

        return result
    }

    /**
     * An unknown observer returns at once. Otherwise the entry is removed before unregistering, so
     * the observer is no longer tracked even if unregistering fails, and a second removal does
     * nothing.
     */
    override fun removeConnectionStatusObserver(observer: IConnectionStatusObserver) {
        @Suppress("UNCHECKED_CAST")
        val networkCallback = (fourth as HashMap<IConnectionStatusObserver, ConnectivityManager.NetworkCallback>)
            .remove(observer) ?: return
        val logger = second as ILogger
        val connectivityManager = getConnectivityManager(first as Context, logger)
        connectivityManager?.let {
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback)
            } catch (e: Throwable) {
                logger.log(SentryLevel.WARNING, "unregisterNetworkCallback failed", e)
            }
        }
    }

    /**
     * Gathers the name of every null slot into one message before failing. For example, with first
     * and fourth null the message is "Missing required properties: surface dynamicRange", so the
     * caller sees every gap at once.
     */
    fun build(): OutputSettings {
        var missing = if (first == null) " surface" else ""
        if (second == null) {
            missing = missing + " sharedSurfaces"
        }
        if (third == null) {
            missing = missing + " surfaceGroupId"
        }
        if (fourth == null) {
            missing = missing + " dynamicRange"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        // Slots that are set but hold the wrong type still fail here; third must hold a boxed Int
        // for surfaceGroupId.
        @Suppress("UNCHECKED_CAST")
        return OutputSettings(
            first as CameraSurface,
            second as List<CameraSurface>,
            third as Int,
            fourth as DynamicRangeSpec
        )
    }

    /**
     * Runs the shared statement held in third with workSpecId bound as its first parameter, or SQL
     * NULL when the id is null.
     */
    fun delete(workSpecId: String?) {
        // A child span is opened only when a Sentry span is active; otherwise span stays null and
        // the ?. calls skip setting its status and finishing it.
        val parentSpan = Sentry.getSpan()
        val span: ISpan? = parentSpan?.startChild("db.sql.room", "androidx.work.impl.model.WorkProgressDao")
        val database: WorkDatabase = first as WorkDatabase_Impl
        // Fails before any statement is acquired or any transaction is opened.
        database.assertNotSuspendingTransaction()
        val deleteStatement: SharedStatement = third as ProgressStatement
        val statement: SqlStatement = deleteStatement.acquire()
        if (workSpecId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, workSpecId)
        }
        // The span is marked OK only after setTransactionSuccessful. If the update throws, finally
        // still ends the transaction, finishes the span without a status and releases the
        // statement for reuse.
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
            span?.setStatus(SpanStatus.OK)
        } finally {
            database.endTransaction()
            span?.finish()
            deleteStatement.release(statement)
        }
    }

    /**
     * Follows the same sequence as delete() but uses the statement from fourth, which takes no
     * parameter.
     */
    fun deleteAll() {
        val parentSpan = Sentry.getSpan()
        val span: ISpan? = parentSpan?.startChild("db.sql.room", "androidx.work.impl.model.WorkProgressDao")
        val database: WorkDatabase = first as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val deleteAllStatement: SharedStatement = fourth as ProgressStatement
        val statement: SqlStatement = deleteAllStatement.acquire()
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
            span?.setStatus(SpanStatus.OK)
        } finally {
            database.endTransaction()
            span?.finish()
            deleteAllStatement.release(statement)
        }
    }

    /** Depth-first visit that appends [node] after all of its dependencies. */
    fun visit(node: Any?, result: ArrayList<Any?>, visiting: HashSet<Any?>) {
        // Nodes already in result are skipped, so a shared dependency appears once. A node still
        // in visiting means the current path has led back to it, which is a cycle. Example: with
        // edges a→[b] and b→[c], visiting a appends c, b, a in that order.
        if (result.contains(node)) {
            return
        }
        if (visiting.contains(node)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        visiting.add(node)
        @Suppress("UNCHECKED_CAST")
        val edges = (second as CompactMap<Any?, Any?>).get(node) as ArrayList<Any?>?
        if (edges != null) {
            // A node with no entry in the edge map is a leaf and is appended straight away.
            val size = edges.size
            for (i in 0 until size) {
                visit(edges[i], result, visiting)
            }
        }
        // Leaving visiting before being appended lets another branch reach this node later without
        // a false cycle report; result.contains then skips it.
        visiting.remove(node)
        result.add(node)
    }

    /**
     * Only BuiltInExtension entries count: kind 0 adds a new InlineProcessor to second, any other
     * kind adds a new BlockParserFactory(0) to first, and other extensions are ignored. A null set
     * throws before either list is touched.
     */
    fun extensions(extensions: Set<*>?) {
        if (extensions == null) {
            throw NullPointerException("extensions must not be null")
        }
        @Suppress("UNCHECKED_CAST")
        for (extension in extensions as Set<MarkdownExtension>) {
            if (extension is BuiltInExtension) {
                when (extension.kind) {
                    0 -> {
                        val processor = InlineProcessor()
                        @Suppress("UNCHECKED_CAST")
                        (second as ArrayList<Any?>).add(processor)
                    }
                    else -> {
                        val factory = BlockParserFactory(0)
                        @Suppress("UNCHECKED_CAST")
                        (first as ArrayList<Any?>).add(factory)
                    }
                }
            }
        }
    }

    /**
     * Inserts through the adapter in second inside a transaction, with the same span handling as
     * delete(). If the insert throws, the transaction is never marked successful, so ending it
     * rolls the insert back.
     */
    fun insert(progress: ProgressEntry) {
        val parentSpan = Sentry.getSpan()
        val span: ISpan? = parentSpan?.startChild("db.sql.room", "androidx.work.impl.model.WorkProgressDao")
        val database: WorkDatabase = first as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (second as ProgressInsertAdapter).insert(progress)
            database.setTransactionSuccessful()
            span?.setStatus(SpanStatus.OK)
        } finally {
            database.endTransaction()
            span?.finish()
        }
    }

    /** Returns true when a request with the same cache key is already in flight and this one was put on hold. */
    @Synchronized
    fun maybeHoldRequest(request: NetworkRequest): Boolean {
        @Suppress("UNCHECKED_CAST")
        val inFlight = first as HashMap<String?, MutableList<NetworkRequest>?>
        // A key present in the map means a request with that key is already on the network; its
        // value lists the requests parked behind it and stays null until one waits.
        val cacheKey = request.cacheKey
        if (inFlight.containsKey(cacheKey)) {
            var waiting = inFlight[cacheKey]
            // The waiting list is created on the first waiter and stored back under the key below.
            if (waiting == null) {
                waiting = ArrayList()
            }
            request.addMarker("waiting-for-response")
            waiting.add(request)
            inFlight[cacheKey] = waiting
            if (NetworkLog.enabled) {
                NetworkLog.debug("Request for cacheKey=%s is in flight, putting on hold.", cacheKey)
            }
            return true
        }
        // Marks the key as in flight with no waiters and makes this reporter the completion
        // listener, so onNoUsableResponse can release the next waiter. Example: two requests share
        // key k; the first returns false and goes out, the second returns true and waits in k's
        // list.
        inFlight[cacheKey] = null
        request.setNetworkRequestCompleteListener(this)
        if (NetworkLog.enabled) {
            NetworkLog.debug("new request, sending to network %s", cacheKey)
        }
        return false
    }

    /**
     * The key is removed first. With no waiters it is no longer in flight. Otherwise the first
     * waiter becomes the new in-flight request, and the rest stay listed under the same key behind
     * it.
     */
    @Synchronized
    fun onNoUsableResponse(request: NetworkRequest) {
        @Suppress("UNCHECKED_CAST")
        val inFlight = first as HashMap<String?, MutableList<NetworkRequest>?>
        val cacheKey = request.cacheKey
        val waiting = inFlight.remove(cacheKey)
        if (waiting != null && !waiting.isEmpty()) {
            if (NetworkLog.enabled) {
                NetworkLog.verbose("%d waiting requests for cacheKey=%s; resend to network", waiting.size, cacheKey)
            }
            val next = waiting.removeAt(0)
            inFlight[cacheKey] = waiting
            next.setNetworkRequestCompleteListener(this)
            // The promoted request is put on the queue only when both third and fourth are set;
            // without them it stays recorded as in flight with this listener attached.
            if (third != null) {
                @Suppress("UNCHECKED_CAST")
                val queue: BlockingQueue<NetworkRequest>? = fourth as PriorityBlockingQueue<NetworkRequest>?
                if (queue != null) {
                    try {
                        queue.put(next)
                    } catch (e: InterruptedException) {
                        NetworkLog.error("Couldn't add request to queue. %s", e.toString())
                        Thread.currentThread().interrupt()
                        (third as CacheDispatcher).quit()
                    }
                }
            }
        }
    }

    /** Opens a mail chooser with an error report that includes app, device and account details. */
    fun sendErrorReport(context: Context, title: String?, errorText: CharSequence?, throwable: Throwable?) {
        // A null title shows as the text "null", since string concatenation renders null that way.
        val subject = "[USER ERROR REPORT] " + title
        val deviceTime = (DeviceInfo.dateFormat.value as SimpleDateFormat).format(Date())
        val packageName = context.packageName
        // If the package lookup fails, both version fields read (Unknown); a found package with no
        // versionName keeps (Unknown) for the name only.
        val info: PackageInfo? = PackageInfoUtils.getPackageInfo(0, context, packageName).getOrNull()
        var versionName = "(Unknown)"
        val versionCode = if (info != null) PackageVersions.longVersionCode(info).toString() else "(Unknown)"
        if (info != null) {
            val name = info.versionName
            if (name != null) {
                versionName = name
            }
        }
        // The details are written with leading spaces, and trimIndent below removes the common
        // indentation along with the blank first and last lines.
        val builder = StringBuilder("\n            App version         : ").append(AppFlavor.PERSONAL.label())
            .append(' ').append(versionName).append(" (").append(versionCode).append(")\n            Android OS Version  : ")
            .append(Build.VERSION.RELEASE).append("\n            Model (and Product) : ").append(DeviceInfo.modelDescription())
            .append("\n            Device Time UTC     : ").append(deviceTime)
            .append("\n            Device TimeZone     : ").append(TimeZone.getDefault().getID())
            .append("\n            Device Locale       : ").append(Locale.getDefault().getISO3Country())
            .append("\n            Organisation        : ")
        // Here the slots are read as repositories: third for the organisation, fourth for the
        // dashboard, second for the user and first for the current activity. Each flow's current
        // value is read once.
        val organisationRepository: ObservableRepository = third as OrganisationRepository
        // The organisation value is cast as non-null, so it must be present; only its name may be
        // null, and then it prints (none).
        val organisationName = (organisationRepository.flow().value as Organisation).name
        var activityDescription = "(none)"
        val builder1 = builder.append(organisationName ?: "(none)").append("\n            Org Dashboard       : ")
            .append((fourth as DashboardConfig).dashboardUrl.value as String).append("\n            User                : ")
        val userRepository: ObservableRepository = second as UserRepository
        val user = userRepository.flow().value as UserProfile?
        val userName = user?.name ?: "(none)"
        val builder2 = builder1.append(userName).append("\n            Activity            : ")
        val taskRepository: ObservableRepository = first as CurrentTaskRepository
        // The activity shows (none) when there is no current activity or ActivityLabels gives no
        // description.
        val currentActivity = taskRepository.flow().value as CurrentActivity?
        if (currentActivity != null) {
            val description = ActivityLabels.describe(currentActivity)
            if (description != null) {
                activityDescription = description
            }
        }
        val details = builder2.append(activityDescription).append("\n        ").toString().trimIndent()
        val message = StringBuilder("Hi there, I have experienced an issue with Northstar that I wish to report:\n  <  Please fill in any additional information here  >\n\n ------- System Details  -----\n")
        message.append(details)
        // The error section appears only when errorText is given. The stack frames follow either
        // way, each wrapped in line breaks.
        if (errorText != null) {
            message.append("\n ------- Error  -----\n\n\n")
            message.append(errorText)
            message.append('\n')
        }
        if (throwable != null) {
            val stackTrace: Array<StackTraceElement>? = throwable.stackTrace
            if (stackTrace != null) {
                for (element in stackTrace) {
                    message.append("\n\n")
                    message.append(element)
                    message.append('\n')
                }
            }
        }
        val body = message.toString()
        // The send intent carries recipient, subject and body extras and is wrapped in a chooser
        // titled "Send mail...", so the user picks the mail app; it is started from the given
        // context.
        val intent = Intent("android.intent.action.SEND").setType("plain/text")
            .putExtra("android.intent.extra.EMAIL", arrayOf("developers@northstar.example"))
            .putExtra("android.intent.extra.SUBJECT", subject).putExtra("android.intent.extra.TEXT", body)
        context.startActivity(Intent.createChooser(intent, "Send mail..."))
    }

    /**
     * Runs the statements in order and returns the last result, or n_2.V when no statements are
     * passed.
     */
    fun evaluate(
        scope: ScriptScope,
        vararg statements: w1_2
    ): com.google.android.gms.internal.measurement.n_2 {
        var result = com.google.android.gms.internal.measurement.n_2.V
        for (statement in statements) {
            // Each statement goes through G1_2.e, then O_2.h with the root scope from third. A
            // result that is q_2 or o_2 is passed with the caller's scope to the interpreter in
            // first, and that value replaces it.
            result = com.google.android.gms.internal.measurement.G1_2.e(statement)
            com.google.android.gms.internal.measurement.O_2.h(third as ScriptScope)
            if (result is q_2 || result is o_2) {
                result = (first as a1_2).r(scope, result)
            }
        }
        return result
    }

    companion object {

        /**
         * Looks up the connectivity service and logs at INFO when it is unavailable; callers turn
         * null into UNKNOWN, null or false.
         */
        @JvmStatic
        fun getConnectivityManager(
            context: Context,
            logger: ILogger
        ): ConnectivityManager? {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (connectivityManager == null) {
                logger.log(SentryLevel.INFO, "ConnectivityManager is null and cannot check network status")
            }
            return connectivityManager
        }

        @Suppress("NewApi", "Deprecation")
        @JvmStatic
        fun registerNetworkCallback(context: Context, logger: ILogger, options: BuildInfoProvider, networkCallback: ConnectivityManager.NetworkCallback): Boolean {
            val connectivityManager = getConnectivityManager(context, logger)
            if (connectivityManager == null) {
                return false
            }

            if (!LoginTheme.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
                logger.log(SentryLevel.INFO, "No permission (ACCESS_NETWORK_STATE) to check network status.")
                return false
            }

            // Any throwable from registration is logged as a warning and reported as false, so
            // callers only ever see the Boolean.
            try {
                connectivityManager.registerDefaultNetworkCallback(networkCallback)
                return true
            } catch (e: Throwable) {
                logger.log(SentryLevel.WARNING, "registerDefaultNetworkCallback failed", e)
            }
            return false
        }

    }
}
