/*
 * Wraps one untyped backing object and reinterprets it per method: a map of names to string lists
 * for the name/value methods, a HashMap cache for computeIfAbsent, a NavigationHost for key
 * notifications, and a TaskHost or SelectorPublishAction for delegated calls. The constructor used
 * decides what backing holds, so only the matching methods work and the rest fail their cast.
 * Subclasses supply value creation and message handling, and may override checkName and
 * onValueAdded, which the add methods call before storing anything.
 */
package app.helpers

import android.content.Context
import android.graphics.Rect
import app.ble2.BitBuffer
import app.capability.Capability
import app.checks.Checks
import app.collections.ListUtils
import app.flow.KeyCollector
import app.flow3.FlowSubscriber
import app.layout.ConfigBlock
import app.logging.LoggerHolder
import app.navigation.NavigationHost
import app.runtime.ScanDisposableState
import app.storage.StorageHolder
import app.tasks.FlowHandle
import app.tasks.TaskHost
import app.tasks.TaskListener
import app.values.StoreContract
import app.values.ValueRegistry
import app.values.ValueSource
import com.google.crypto.tink.shaded.protobuf.B_2
import com.google.crypto.tink.shaded.protobuf.a_2
import com.google.crypto.tink.shaded.protobuf.h_2
import recomposer.internal.ComposerUtils
import recomposer.internal.EmptyMarker
import recomposer.internal.ValueObserver
import java.security.GeneralSecurityException
import java.util.Collections

abstract class ValueStore : ButtonCallback, TaskHost, StoreContract {

    // Backing object; its type depends on the constructor that was used.
    @JvmField
    var backing: Any? = null

    constructor(value: Any?) {
        backing = value
    }

    constructor(kind: Int, flag: Boolean) {
        // Kind 6 backs the store with a ComposerUtils state holding EmptyMarker.instance; every
        // other kind gets an empty HashMap, the type computeIfAbsent and the name/value methods
        // cast to.
        when (kind) {
            6 -> backing = ComposerUtils.createState(false, EmptyMarker.instance)
            else -> backing = HashMap<Any?, Any?>()
        }
    }

    constructor(host: SelectorPublishAction) {
        Checks.checkNotNull(host)
        backing = host
    }

    constructor(kind: Int) {
        backing = ValueRegistry()
    }

    constructor(driver: NavigationHost) {
        backing = driver
    }

    constructor(bytes: ByteArray) {
        val buffer = BitBuffer()
        buffer.data = bytes
        backing = buffer
    }

    /**
     * Leaves backing null, so any method that casts it to a non-null type throws until backing is
     * assigned.
     */
    constructor()

    abstract fun createValue(key: Any?): Any?

    abstract fun createMessage(format: a_2): a_2

    /**
     * Returns the live stored list, so additions to it change the store; checkName runs only for a
     * new key and before insertion, so an override that throws leaves the map unchanged.
     */
    fun getOrCreateList(key: String): MutableList<String> {
        var list = (backing as MutableMap<String, MutableList<String>>)[key]
        if (list == null) {
            list = mutableListOf()
            checkName(key)
            (backing as MutableMap<String, MutableList<String>>)[key] = list
        }
        return list
    }

    fun computeIfAbsent(key: Any?): Any? {
        val map = backing as HashMap<Any?, Any?>
        // The lock spans lookup and createValue, so concurrent callers for one key share a single
        // created value; testing containsKey instead of null lets a null result be cached as well.
        synchronized(map) {
            val containsKey = map.containsKey(key)
            val value: Any?

            if (containsKey) {
                value = map[key]
            } else {
                value = createValue(key)
                map[key] = value
            }

            return value
        }
    }

    fun getFirstValue(key: String): String? {
        val values = getValues(key)
        if (values != null) {
            return ListUtils.firstItem(values) as String?
        }
        return null
    }

    abstract fun getKeyName(): String

    abstract fun getSession(): Any?

    open fun unsupportedMessage(): String {
        // Meaningful when the one-argument constructor stored a String in backing; the fixed
        // suffix is appended after it.
        return StringHelper.appendStrings(StringBuilder(), backing as String?, " is not supported by this YubiKey")
    }

    abstract fun readState(): Any?

    abstract fun supports(capability: Capability): Boolean

    open val overrides: Map<String, List<String>>
        get() {
            return Collections.emptyMap()
        }

    fun notifyKeysChanged(function: (KeyCollector) -> Unit) {
        val driver = backing as NavigationHost
        // A non-null current reference on the host aborts with ClassCastException before the
        // callback runs.
        if (driver.current.get() != null) {
            throw ClassCastException()
        } else {
            val keys = mutableSetOf<String>()
            val collector = KeyCollector(keys, 5)
            function(collector)
            val driver2 = backing as NavigationHost
            val keyArray = keys.toTypedArray()
            val keysCopy = keyArray.copyOf()
            val subscribers = mutableSetOf<FlowSubscriber>()
            // Subscribers of every reported key are merged under the host's lock into one set, so
            // a subscriber registered for keys a and b is notified once; callbacks then run after
            // the lock is released.
            synchronized(driver2.subscribers) {
                for (key in keysCopy) {
                    val keySubscribers = driver2.subscribers[key] as Set<FlowSubscriber>?
                    if (keySubscribers != null) {
                        subscribers.addAll(keySubscribers)
                    }
                }
            }

            for (subscriber in subscribers) {
                subscriber.callback.onChanged(Unit)
            }
        }
    }

    @Throws(B_2::class)
    abstract fun parseMessage(bytes: h_2): a_2

    abstract fun write(data: Any?)

    abstract fun applyConfig(divider: ConfigBlock)

    abstract fun reset()

    @Throws(GeneralSecurityException::class)
    abstract fun validateMessage(message: a_2)

    /**
     * Hook run by getOrCreateList before a new name is stored; does nothing by default.
     */
    open fun checkName(name: String) {
    }

    open fun onValueAdded(value: String) {
    }

    /**
     * The value from the backing SelectorPublishAction must pass checkInitialized before it is
     * returned; getSessionSettings does the same.
     */
    fun getSessionConfig(): SessionConfig {
        val config = (backing as SelectorPublishAction).sessionConfig
        SelectorPublishAction.checkInitialized(config)
        return config
    }

    fun getSessionSettings(): SessionSettings {
        val settings = (backing as SelectorPublishAction).sessionSettings
        SelectorPublishAction.checkInitialized(settings)
        return settings
    }

    fun flush() {
        val queue = (backing as SelectorPublishAction).requestQueue
        SelectorPublishAction.checkStarted(queue)
        queue.flush()
    }

    /**
     * A read-only view of the live entry set, so it shows later additions but rejects changes made
     * through the set.
     */
    override fun entries(): Set<Map.Entry<String, List<String>>> {
        val entries = (backing as MutableMap<String, MutableList<String>>).entries
        val unmodifiable = Collections.unmodifiableSet(entries)
        return unmodifiable
    }

    override fun getValues(name: String): List<String>? {
        return (backing as MutableMap<String, MutableList<String>>)[name]
    }

    /**
     * Task-related calls forward to backing, which must then be a TaskHost.
     */
    override fun getHandle(): FlowHandle {
        return (backing as TaskHost).getHandle()
    }

    override fun addListener(listener: TaskListener) {
        (backing as TaskHost).addListener(listener)
    }

    override fun names(): Set<String> {
        return (backing as MutableMap<String, MutableList<String>>).keys
    }

    override fun release() {
        (backing as TaskHost).release()
    }

    override fun getBounds(): Rect {
        return (backing as TaskHost).getBounds()
    }

    /**
     * The list is created even when values is empty; for [x, y], onValueAdded(x) runs, x is
     * appended, then y follows, and if the hook throws on y, x stays stored.
     */
    override fun addValues(name: String, values: List<String>) {
        val list = getOrCreateList(name)
        for (value in values) {
            onValueAdded(value)
            list.add(value)
        }
    }

    override fun setMode(mode: Int) {
        (backing as TaskHost).setMode(mode)
    }

    /**
     * onValueAdded runs before getOrCreateList, so for a new name the value hook fires before
     * checkName, and a throw from it stores nothing.
     */
    override fun addValue(name: String, value: String) {
        onValueAdded(value)
        getOrCreateList(name).add(value)
    }

    override fun attachHandle(handle: FlowHandle) {
        (backing as TaskHost).attachHandle(handle)
    }

    fun copyFrom(stringValues: ValueSource) {
        stringValues.forEachEntry(ValueObserver(this, 14))
    }

    abstract fun handle(session: ScanDisposableState)

    /**
     * Clears in place; lists obtained earlier from getOrCreateList keep their contents but leave
     * the map.
     */
    fun clearValues() {
        (backing as MutableMap<String, MutableList<String>>).clear()
    }

    /**
     * Context, storage and logger are returned without a state check, unlike the reporter and
     * request queue, which must pass checkStarted.
     */
    override fun getContext(): Context {
        return (backing as SelectorPublishAction).context
    }

    override fun getStorage(): StorageHolder {
        return (backing as SelectorPublishAction).storage
    }

    override fun getLogger(): LoggerHolder {
        return (backing as SelectorPublishAction).logger
    }

    override fun getReporter(): StatusReporter {
        val reporter = (backing as SelectorPublishAction).reporter
        SelectorPublishAction.checkStarted(reporter)
        return reporter
    }

    override fun getRequestQueue(): RequestQueue {
        val queue = (backing as SelectorPublishAction).requestQueue
        SelectorPublishAction.checkStarted(queue)
        return queue
    }
}
