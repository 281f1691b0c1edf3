/*
 * Bundles many unrelated callback and helper roles into one class, where the constructor used
 * fixes kind and decides what payload and context hold. Each method casts those two fields to the
 * types its role expects, so it works only on an instance built by the matching constructor, and
 * any other pairing throws ClassCastException. The roles include a per-class serializer cache, an
 * HTTP callback that resumes a coroutine with the response or a mapped error, and emoji span
 * application onto a lazily created spannable. Others are name=value collection rendered by
 * toString, handler dispatch over a node tree, camera capture requests, properties-file loading
 * and duplicate-checked crypto registration.
 */
package app.runtime

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.text.Spannable
import android.text.SpannableString

import androidx.work.impl.WorkDatabase_Impl

import app.activity.SessionStore
import app.cache.CacheSource
import app.camera.capture.ExecutorCaptureCallback
import app.camera.session.SessionCompat
import app.codec2.ObjectUtils
import app.collection.NodeVector
import app.config.ConfigSource
import app.coroutines.CancelledState
import app.coroutines.ResumableContinuation
import app.crypto.WrapperSpec
import app.crypto.primitive.CryptoPrimitive
import app.data.models.Environment
import app.executor.CallbackExecutor
import app.selrera.ButtonRepository
import app.flow.SelectorPublishAction
import app.format.JsonFormat
import app.helpers.StringHelper
import app.http.HttpCall
import app.http.HttpCallback
import app.http.HttpResponse
import app.http.engine.RealHttpCall
import app.http.errors.WrappedIOException
import app.http.request.RequestData
import app.http.timeout.TimeoutErrors
import app.layout.LayoutNode
import app.query.EmojiGlyph
import app.query.GlyphSpan
import app.query.SpanProcessCallback
import app.query.SpannableWrapper
import app.serial.TypeSerializer
import app.serialization.CacheEntryFactory
import app.serialization.ClassEntryCache
import app.serialization.ParametrizedEntry
import app.serialization.SerializerCache
import app.serialization.TypeKey
import app.state.StateOwner
import app.text.StringMatching
import app.tree.HandlerRegistry
import app.tree.TreeNode
import app.ui5.SerializationStreams
import app.util.CollectionUtils

import com.google.crypto.tink.internal.m_2
import com.google.crypto.tink.internal.n_2
import com.google.crypto.tink.internal.o_2

import io.sentry.ILogger
import io.sentry.SentryEnvelopeHeader
import io.sentry.SentryEnvelopeItem
import io.sentry.SentryLevel
import io.sentry.protocol.SdkVersion
import io.sentry.protocol.SentryId

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.SocketTimeoutException
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.Properties

import kotlin.reflect.KClass
import kotlin.reflect.KType

open class TaskDelegate : SpanProcessCallback, SelectorPublishAction, HttpCallback, SerializerCache {

    // Selects which of the roles below this instance plays.
    @JvmField
    val kind: Int
    /**
     * First role-specific slot, whose type depends on the constructor, for example a RequestData
     * for kind 8 or a CameraCaptureSession for kind 20.
     */
    @JvmField
    var payload: Any? = null
    /**
     * Second role-specific slot, paired with payload, for example the continuation to resume for
     * kind 8 or the envelope items for kind 13.
     */
    @JvmField
    var context: Any? = null

    /**
     * a1 goes to context and a2 to payload, which is the reverse of the constructor that takes the
     * Boolean before kind.
     */
    constructor(kind: Int, a1: Any?, a2: Any?) {
        this.kind = kind
        context = a1
        payload = a2
    }

    /**
     * Leaves both slots null, and the Boolean is not read.
     */
    constructor(kind: Int, z: Boolean) {
        this.kind = kind
    }

    /**
     * Unlike the first generic constructor, a1 goes to payload and a2 to context.
     */
    constructor(a1: Any?, a2: Any?, z: Boolean, kind: Int) {
        this.kind = kind
        payload = a1
        context = a2
    }

    /**
     * Starts an empty list that addParam fills, and toString renders it after the simple class
     * name of context.
     */
    constructor(context: Any?) {
        kind = 7
        this.context = context
        payload = ArrayList<String>()
    }

    /**
     * The hint argument is not kept.
     */
    constructor(path: String?, source: ConfigSource?, hint: io.sentry.hints.i_2?) {
        kind = 6
        context = path
        payload = source
    }

    constructor(userPreferencesRepository: SessionStore, flic2Repository: ButtonRepository) {
        kind = 15
        payload = userPreferencesRepository
        context = flic2Repository
    }

    constructor(database: WorkDatabase_Impl?) {
        kind = 0
        payload = database
        context = EntityAdapter(database, 3)
    }

    constructor(owner: StateOwner?) {
        kind = 4
        context = owner
    }

    /**
     * onResponse and onFailure read these fields, and the RequestData is used only to build
     * timeout errors.
     */
    constructor(requestData: RequestData, continuation: ResumableContinuation<Any?>?) {
        kind = 8
        payload = requestData
        context = continuation
    }

    constructor(header: SentryEnvelopeHeader?, items: Collection<*>?) {
        kind = 13
        ObjectUtils.requireNonNull(header, "SentryEnvelopeHeader is required.")
        payload = header
        ObjectUtils.requireNonNull(items, "SentryEnvelope items are required.")
        context = items
    }

    constructor(session: CameraCaptureSession, sessionCompat: SessionCompat?) {
        kind = 20
        payload = session
        context = sessionCompat
    }

    /**
     * Kind 16 gets a 16-slot NodeVector in payload and leaves context null. Every other kind gets
     * two empty HashMaps, which registerConstructor fills through payload and registerWrapper
     * fills through context.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            16 -> payload = NodeVector(arrayOfNulls<LayoutNode>(16))
            else -> {
                payload = HashMap<Any?, Any?>()
                context = HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Takes shallow copies of the two maps read from registry, so registrations made through this
     * instance leave the registry's own maps unchanged.
     */
    constructor(registry: o_2) {
        kind = 11
        payload = HashMap(registry.a)
        context = HashMap(registry.b)
    }

    /**
     * Builds the header from the ID and SDK version and wraps the one item in a one-element list.
     * The result has the same header-plus-items layout as the other kind-13 constructor.
     */
    constructor(eventId: SentryId?, sdkVersion: SdkVersion?, item: SentryEnvelopeItem?) {
        kind = 13
        payload = SentryEnvelopeHeader(eventId, sdkVersion, null)
        val list = ArrayList<SentryEnvelopeItem?>(1)
        list.add(item)
        context = list
    }

    /**
     * The map is synchronized so that threads sharing this instance can read and write context
     * concurrently.
     */
    constructor(source: CacheSource?) {
        kind = 19
        context = Collections.synchronizedMap(HashMap<Any?, Any?>())
        payload = source
    }

    /**
     * getOrCreateCached calls this function on a cache miss, and context holds the per-class
     * entries.
     */
    constructor(function: ((KClass<*>, ArrayList<KType>) -> Any?)?) {
        kind = 18
        payload = function
        context = ClassEntryCache()
    }

    /**
     * Finds the entry for the class, creating one with CacheEntryFactory(0) when its reference is
     * empty. It then keys the entry's serializer map by the TypeKey wrappers of the type
     * arguments. On a miss the function runs, and its outcome, including any thrown exception, is
     * stored as a Result, so a failing lookup is not retried. For example, the same class with
     * arguments [Int] and then [String] gives two keys and two function calls.
     */
    override fun getOrCreateCached(kc: KClass<*>, nullables: ArrayList<KType>): Result<TypeSerializer?> {
        val entryRef = (context as ClassEntryCache).get(kc.java)
        val existing = entryRef.reference.get()
        val entry = (existing ?: entryRef.getOrSet(CacheEntryFactory(0))) as ParametrizedEntry
        val keys = ArrayList<TypeKey>(CollectionUtils.sizeOrDefault(nullables, 10))
        for (type in nullables) {
            keys.add(TypeKey(type))
        }
        val cache = entry.serializers
        var cached: Any? = cache[keys]
        if (cached == null) {
            val result: Result<TypeSerializer?> =
                try {
                    @Suppress("UNCHECKED_CAST")
                    val factory = payload as (KClass<*>, ArrayList<KType>) -> Any?
                    Result.success(factory.invoke(kc, nullables) as TypeSerializer?)
                } catch (e: Throwable) {
                    Result.failure(e)
                }
            // Another thread may have stored a value first; that one wins.
            cached = cache.putIfAbsent(keys, result)
            if (cached == null) {
                cached = result
            }
        }
        @Suppress("UNCHECKED_CAST")
        return cached as Result<TypeSerializer?>
    }

    /**
     * Resumes the waiting coroutine with the response only if the call was not canceled. If it
     * was, nothing resumes the coroutine here.
     */
    override fun onResponse(call: HttpCall, response: HttpResponse?) {
        if (!(call as RealHttpCall).canceled) {
            @Suppress("UNCHECKED_CAST")
            (context as ResumableContinuation<Any?>).resumeWith(Result.success(response))
        }
    }

    /**
     * Glyphs with state bit 4 set are skipped, and the method returns true on both paths. The
     * wrapper is created on first use: the sequence is reused when it is already Spannable and
     * copied into a SpannableString otherwise.
     */
    override fun applyStyle(sequence: CharSequence, i: Int, i2: Int, glyph: EmojiGlyph): Boolean {
        if ((glyph.state and 4) > 0) {
            return true
        }
        if ((payload as SpannableWrapper?) == null) {
            payload =
                SpannableWrapper(if (sequence is Spannable) sequence else SpannableString(sequence))
        }
        context as io.sentry.hints.i_2
        val span = GlyphSpan(glyph)
        (payload as SpannableWrapper).setSpan(span, i, i2, 33)
        return true
    }

    /**
     * Appends str=value. The value comes first in the parameter list, and a null value is written
     * as the text null through Kotlin's nullable toString.
     */
    fun addParam(any: Any?, str: String?) {
        @Suppress("UNCHECKED_CAST")
        (payload as ArrayList<String>).add(StringHelper.concat(str, "=", any.toString()))
    }

    /**
     * Returns without resuming if the continuation is already cancelled. A WrappedIOException is
     * unwrapped to its cause when it has one. A SocketTimeoutException becomes connectTimeout when
     * StringMatching finds connect in its message, and socketTimeout otherwise, including when the
     * message is null. Any other IOException is passed through unchanged.
     */
    override fun onFailure(call: HttpCall, e: IOException) {
        var e2: Throwable = e
        @Suppress("UNCHECKED_CAST")
        val continuation = context as ResumableContinuation<Any?>
        if (ResumableContinuation.stateUpdater.get(continuation) is CancelledState) {
            return
        }
        if (e is WrappedIOException) {
            val cause = e.cause
            if (cause != null) {
                e2 = cause
            }
        } else if (e is SocketTimeoutException) {
            val message = e.message
            val requestData = payload as RequestData
            e2 = if (message != null && StringMatching.contains(message, "connect", true)) {
                TimeoutErrors.connectTimeout(requestData, e)
            } else {
                TimeoutErrors.socketTimeout(requestData, e)
            }
        }
        continuation.resumeWith(Result.failure(e2))
    }

    // Hands each active node to its registered handler, or descends into its children when none is registered.
    fun dispatchRecursively(list: List<TreeNode>) {
        for (node in list) {
            if (!node.isActive()) {
                continue
            }
            val name = node.name
            val registry = context as HandlerRegistry
            val handler = registry.find(name)
            if (handler != null) {
                // The children of a node that has a handler are not visited by this loop.
                handler.handle(payload as HandlerContext, registry, node)
                continue
            }
            val children = node.children
            // A null child list is treated as empty, so leaf nodes end the recursion.
            dispatchRecursively(if (children == null) Collections.emptyList() else Collections.unmodifiableList(children))
        }
    }

    /**
     * Wraps the executor and callback in an ExecutorCaptureCallback and submits the burst on the
     * session using the handler from SessionCompat. The returned Int is the sequence ID from
     * captureBurst, and any CameraAccessException propagates to the caller.
     */
    @Throws(CameraAccessException::class)
    fun captureBurst2(list: ArrayList<CaptureRequest>, executor: CallbackExecutor?, callback: ExecutorCaptureCallback?): Int {
        var mCaptureCallbackHandler = ExecutorCaptureCallback(executor, callback)
        return (payload as CameraCaptureSession).captureBurst(
            list,
            mCaptureCallbackHandler,
            (context as SessionCompat).handler
        )
    }

    /**
     * Returns payload as the Environment default, or null when none was supplied.
     */
    override fun getDefaultValue(): Any? {
        return payload as Environment?
    }

    /**
     * Stays null until applyStyle styles at least one glyph. After that it is the wrapper holding
     * every span added so far.
     */
    override fun getResult(): Any? {
        return payload as SpannableWrapper?
    }

    /**
     * Returns null when the path is not a readable regular file. It also returns null when reading
     * fails, after logging the IOException at ERROR level with the path. The use block closes the
     * stream on both paths.
     */
    fun loadProperties(): Properties? {
        val path = payload as String
        try {
            val file = File(path)
            if (file.isFile && file.canRead()) {
                BufferedInputStream(FileInputStream(file)).use { `in` ->
                    val properties = Properties()
                    properties.load(`in`)
                    return properties
                }
            }
            return null
        } catch (e: IOException) {
            (context as ILogger).log(
                SentryLevel.ERROR,
                e,
                "Failed to load Sentry configuration from file: %s",
                path
            )
            return null
        }
    }

    /**
     * Keys the constructor by an index built from primitiveConstructor.a and CryptoPrimitive.
     * Registering an equal constructor again changes nothing. A different one under an existing
     * key throws GeneralSecurityException and leaves the map unchanged. Equality is checked in
     * both directions, so the pair counts as equal only when each object's equals accepts the
     * other.
     */
    @Throws(GeneralSecurityException::class)
    fun registerConstructor(primitiveConstructor: m_2) {
        val index = n_2(primitiveConstructor.a, CryptoPrimitive::class.java)
        @Suppress("UNCHECKED_CAST")
        val constructors = payload as HashMap<Any?, Any?>
        if (constructors.containsKey(index)) {
            val existing = constructors[index] as m_2
            if (!existing.equals(primitiveConstructor) || !primitiveConstructor.equals(existing)) {
                throw GeneralSecurityException("Attempt to register non-equal PrimitiveConstructor object for already existing object of type: $index")
            }
        } else {
            constructors[index] = primitiveConstructor
        }
    }

    /**
     * Follows the same duplicate rule as registerConstructor, but keys the context map by the
     * wrapper's input class. A null wrapper throws NullPointerException before any lookup.
     */
    @Throws(GeneralSecurityException::class)
    fun registerWrapper(wrapper: WrapperSpec?) {
        if (wrapper == null) {
            throw NullPointerException("wrapper must be non-null")
        }
        val inputClass = wrapper.inputClass()
        @Suppress("UNCHECKED_CAST")
        val wrappers = context as HashMap<Any?, Any?>
        if (wrappers.containsKey(inputClass)) {
            val existing = wrappers[inputClass] as WrapperSpec
            if (!existing.equals(wrapper) || !wrapper.equals(existing)) {
                throw GeneralSecurityException("Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type$inputClass")
            }
        } else {
            wrappers[inputClass] = wrapper
        }
    }

    /**
     * Works like captureBurst2 for a single repeating request, which runs until the session stops
     * it or replaces it. The returned Int is its sequence ID.
     */
    @Throws(CameraAccessException::class)
    fun setRepeatingRequest2(request: CaptureRequest, executor: CallbackExecutor?, callback: CameraCaptureSession.CaptureCallback?): Int {
        var mCaptureCallbackHandler = ExecutorCaptureCallback(executor, callback)
        return (payload as CameraCaptureSession).setRepeatingRequest(
            request,
            mCaptureCallbackHandler,
            (context as SessionCompat).handler
        )
    }

    /**
     * Encodes with the JsonFormat in context using the Environment serializer, and readFrom below
     * is the matching decoder.
     */
    override fun writeTo(o: Any?, stream: OutputStream) {
        SerializationStreams.writeTo(context as JsonFormat, Environment.serializer(), o, stream)
    }

    override fun readFrom(stream: InputStream): Any? {
        return SerializationStreams.readFrom(context as JsonFormat, Environment.serializer(), stream)
    }

    /**
     * For kind 7 this gives output such as Foo{a=1, b=2}, with separators only between entries; an
     * empty list gives Foo{}. Every other kind uses the default Object text.
     */
    override fun toString(): String {
        return when (kind) {
            7 -> {
                val builder = StringBuilder(100)
                builder.append(context!!.javaClass.simpleName)
                builder.append('{')
                @Suppress("UNCHECKED_CAST")
                val entries = payload as ArrayList<String?>
                val size = entries.size
                for (i in 0 until size) {
                    builder.append(entries[i])
                    if (i < size - 1) {
                        builder.append(", ")
                    }
                }
                builder.append('}').toString()
            }
            else -> super.toString()
        }
    }

    companion object {
        // Resets the node and then every node below it.
        @JvmStatic
        fun resetRecursive(ride: LayoutNode) {
            ride.invalidate()
            var i = 0
            ride.isPending = false
            val children = ride.childNodes()
            val size = children.size
            // The do-while reads index 0 before it checks the bound, so it runs only when there is
            // at least one child.
            if (size > 0) {
                val content = children.content
                do {
                    resetRecursive(content[i] as LayoutNode)
                } while (++i < size)
            }
        }
    }
}
