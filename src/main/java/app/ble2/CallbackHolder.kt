/*
 * Bundles several unrelated callback roles into one class that holds a numeric kind, an untyped
 * target and a boolean flag. Each group of methods casts target to the type it needs, so a method
 * works only on an instance built with a matching target; any other target throws
 * ClassCastException. The groups cover comma-joined integer appending, menu open and close
 * forwarding to a MenuHolder, name-map merging, Bluetooth GATT pairing, reconnect, connect,
 * disconnect and write steps, integer and text writes to a CharSink, observer forwarding, billing
 * logging and text-direction detection. The meaning of flag depends on the group using it.
 */
package app.ble2

import androidx.appcompat.widget.ActionMenuView
import com.google.android.gms.internal.play_billing.O0_2
import com.google.android.gms.internal.play_billing.p_2
import jobs.RequestJob
import items.ItemAppender
import items.ItemBuilder
import androidx.lifecycle.Observer
import buffers.SmallBuffer
import callbacks.ScheduleCallback
import events.EventPriority
import events.LogEvent
import menu.MenuModel
import menu.MenuPresenterCallback
import naming.NamedItem
import options.SetupOptions
import output.CharSink
import setup.SetupContext
import sinks.ValueSink
import text.DirectionAlgorithm
import text.DirectionRules
import toolbar.MenuHolder
import transport.EventTransport
import timber.log.Timber
import java.io.IOException

class CallbackHolder : Observer<Any?>, MenuPresenterCallback, ItemAppender {
    @JvmField var kind: Int = 0
    @JvmField var target: Any? = null
    @JvmField var flag: Boolean = false

    /**
     * Starts with flag true. In appendItem, a true flag marks the next value as the first one, so
     * no separator is written before it.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.flag = true
    }

    /**
     * Leaves flag false. The boolean parameter only gives this constructor a distinct signature.
     */
    constructor(target: Any?, kind: Int, unused: Boolean) {
        this.kind = kind
        this.target = target
    }

    constructor(target: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        this.target = target
        this.flag = flag
    }

    /**
     * Only kind 9 gets a map as target, which mergeKeys requires. Every other kind leaves target
     * null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> target = HashMap<String, NamedItem>(2)
            else -> {}
        }
    }

    constructor(context: SetupContext?, options: SetupOptions?) {
        this.kind = 8
        this.flag = false
        this.target = SmallBuffer(2)
    }

    /**
     * Uses kind 5 with the direction algorithm as target. Flag is the fallback answer
     * resolveTextDirection returns when it cannot decide.
     */
    constructor(rule: DirectionAlgorithm?, flag: Boolean) : this(rule, 5, false) {
        this.flag = flag
    }

    /**
     * The job is not stored. Kind 3 makes toString return the sink's own text.
     */
    constructor(job: RequestJob?, sink: ValueSink?) {
        this.kind = 3
        this.flag = false
        this.target = sink
    }

    /**
     * Joins values as "a, b, c". With flag true, appending 3 and then 7 gives "3", then "3, 7",
     * and flag stays false afterwards.
     */
    override fun appendItem(itemBuilder: ItemBuilder, rawInt: Int) {
        val first = flag
        val builder = target as StringBuilder
        if (first) flag = false
        else builder.append(", ")
        builder.append(rawInt)
    }

    override fun onMenuOpened(menuBuilder: MenuModel): Boolean {
        (target as MenuHolder).windowCallback.onMenuOpened(108, menuBuilder)
        return true
    }

    override fun closeMenu(menuBuilder: MenuModel, allClosing: Boolean) {
        // Flag guards against re-entry, so a closeMenu call made while a close is already running
        // returns at once. Flag is reset only after the panel-closed callback returns.
        if (flag) return
        flag = true
        val holder = target as MenuHolder
        val actionMenuView: ActionMenuView? = holder.decorToolbar.toolbar.menuView
        if (actionMenuView != null) {
            val presenter = actionMenuView.mPresenter
            if (presenter != null) {
                presenter.hideOverflowMenu()
                val popup = presenter.mActionButtonPopup
                if (popup != null && popup.isShowing()) {
                    popup.mPopup.dismiss()
                }
            }
        }
        holder.windowCallback.onPanelClosed(108, menuBuilder)
        flag = false
    }

    /**
     * The first NamedItem added for a name keeps it. A later item with the same name is not stored
     * under that name, but its other names are still added.
     */
    fun mergeKeys(other: NamedItem) {
        val keys = other.names() as Collection<String>
        for (key in keys) {
            val propMap = target as HashMap<String, NamedItem>
            if (!propMap.containsKey(key)) propMap.put(key, other)
        }
    }

    fun startPairing() {
        val callback = target as GattCallback
        val manager = callback.manager
        val address = callback.deviceState.address
        // createBond asks the system to start bonding with the device. The pairing dialog is shown
        // by the system, not by this code.
        callback.gatt.device.createBond()
        Timber.a.b("Inform the user to press \"Pair & Connect\" in the system dialog that appears.")
    }

    fun isFlagSet(): Boolean {
        return flag
    }

    fun setFlag() {
        flag = true
    }

    fun clearFlag() {
        flag = false
    }

    fun disableFlag() {
        flag = false
    }

    /**
     * Byte, short and int values are widened to Long and sent through writeLong, which keeps the
     * sign; for example, byte -1 is written as -1L.
     */
    fun writeByte(b: Byte) {
        (target as CharSink).writeLong(b.toLong())
    }

    fun writeInt(i: Int) {
        (target as CharSink).writeLong(i.toLong())
    }

    fun writeLong(l: Long) {
        (target as CharSink).writeLong(l)
    }

    fun writeShort(s: Short) {
        (target as CharSink).writeLong(s.toLong())
    }

    fun writeChar(c: Char) {
        (target as CharSink).writeChar(c)
    }

    fun writeChars(value: String) {
        (target as CharSink).writeChars(value)
    }

    fun writeString(v: String) {
        (target as CharSink).writeString(v)
    }

    fun reconnect(time: Int) {
        val callback = target as GattCallback
        // Does nothing if this GattCallback is no longer the device's current callback, so a stale
        // connection cannot schedule a retry.
        if (callback.deviceState.callback !== callback) return
        // When flag is set, the stream is closed and any IOException is ignored. The pending-write
        // list is cleared under its own lock, the same lock sendBytes uses.
        if (this.flag) {
            try {
                (target as GattCallback).stream.close()
            } catch (e: IOException) {
            }
            val current = target as GattCallback
            current.stream = null
            synchronized(current.pendingWrites) {
                (target as GattCallback).pendingWrites.clear()
            }
        }
        val current = target as GattCallback
        // The retry task is stored on the callback and then scheduled to run after the given time.
        val task = PendingTask(this, 3)
        current.retryTask = task
        current.manager.scheduler.schedule(task, time)
    }

    fun notifyConnected() {
        val con = target as GattCallback
        val manager = con.manager
        // Goes on only when the manager is in state 3 and is waiting for this callback's device.
        // Otherwise the call is ignored.
        if (manager.state != 3 || manager.pendingDevice !== con.deviceState) return
        val device = manager.pendingDevice
        val address = device.address
        // Each update of activeDevices is made under that set's lock, the same lock
        // finishDisconnect uses.
        synchronized(manager.activeDevices) {
            manager.activeDevices.add(device)
        }
        device.dispatcher.dispatch(PendingTask(device, 0))
        // The manager goes back to state 0 before the listener hears about the change.
        manager.state = 0
        manager.listener().onStateChanged(device, 0)
    }

    fun finishDisconnect() {
        val con = target as GattCallback
        val manager = con.manager
        val address = con.deviceState.address
        // The device is released and marked inactive before it is removed from activeDevices, and
        // removal listeners are notified last.
        BleConnectionManager.releaseDevice(con.manager, con.deviceState)
        con.deviceState.active = false
        synchronized(con.manager.activeDevices) {
            con.manager.activeDevices.remove(con.deviceState)
        }
        con.manager.deviceEvents.onRemoved(con.deviceState)
    }

    fun sendBytes(bytes: ByteArray) {
        val con = target as GattCallback
        if (con.deviceState.callback !== con) return
        // Flag false selects queued GATT writes. A write is started here only when the queue was
        // empty before this add. For example, sending A on an empty queue writes A at once;
        // sending B while A is still queued only adds B.
        if (!flag) {
            val isEmpty = con.writeQueue.isEmpty()
            con.writeQueue.add(SessionRefresher(con.txId, bytes))
            if (isEmpty) {
                (target as GattCallback).txCharacteristic.setValue(bytes)
                val manager = (target as GattCallback).manager
                val address = (target as GattCallback).deviceState.address
                (target as GattCallback).gatt.writeCharacteristic((target as GattCallback).txCharacteristic)
            }
        } else {
            // Flag true selects the pending-write list. notifyAll wakes any thread waiting on that
            // list's monitor.
            synchronized(con.pendingWrites) {
                (target as GattCallback).pendingWrites.add(SessionRefresher((target as GattCallback).txId, bytes))
                ((target as GattCallback).pendingWrites as java.lang.Object).notifyAll()
            }
        }
    }

    fun onStart() {

    }

    override fun onChanged(value: Any?) {
        (target as ValueSink).receive(value)
        // Flag becomes true once a value has been passed on, and it stays set.
        flag = true
    }

    fun onIdle() {

    }

    fun logBillingResult(result: O0_2) {
        if (flag) {
            p_2.e("BillingLogger", "Skipping logging since initialization failed.")
            return
        }
        // Any Throwable raised while scheduling is caught and logged, so a logging failure never
        // reaches the caller.
        try {
            val billingLogger = target as EventTransport
            billingLogger.schedule(
                LogEvent(
                    result,
                    EventPriority.DEFAULT,
                    null),
                ScheduleCallback(17))
        } catch (error: Throwable) {
            p_2.e("BillingLogger", "logging failed.")
        }
    }

    override fun toString(): String {
        when (kind) {
            3 -> return (target as ValueSink).toString()
            else -> return super.toString()
        }
    }

    fun resolveTextDirection(count: Int, text: CharSequence?): Boolean {
        // Requires non-null text and 0 <= count <= text.length. Only the first count characters
        // are examined.
        if (text == null || count < 0 || text.length - count < 0) {
            throw IllegalArgumentException()
        }
        val ruleBase = target as DirectionAlgorithm?
        if (ruleBase == null) return isFlagSet()
        val charCount = count
        // 0 = right-to-left, 1 = left-to-right, 2 = not decided yet
        var resolvedDirection = 2
        var index = 0
        while (index < charCount && resolvedDirection == 2) {
            // Character.getDirectionality codes: 0 is left-to-right, 1 and 2 are right-to-left, 14
            // and 15 are left-to-right embedding and override, 16 and 17 are right-to-left
            // embedding and override. Any other code leaves the result undecided and the scan goes
            // on. For example, in "12ab" the digits stay undecided and 'a' decides left-to-right,
            // so the method returns false.
            val charDirectionality = Character.getDirectionality(text[index]).toInt()
            val defaultRule = DirectionRules.defaultRule
            if (charDirectionality != 0) {
                if (charDirectionality == 1 || charDirectionality == 2) {
                    resolvedDirection = 0
                } else if (charDirectionality != 14 && charDirectionality != 15) {
                    if (charDirectionality == 16 || charDirectionality == 17) {
                        resolvedDirection = 0
                    } else {
                        resolvedDirection = 2
                    }
                } else {
                    resolvedDirection = 1
                }
            } else {
                resolvedDirection = 1
            }
            index++
        }
        // Returns true for right-to-left and false for left-to-right. If no character decided the
        // direction, the flag is returned.
        if (resolvedDirection != 0) {
            return if (resolvedDirection != 1) isFlagSet() else false
        }
        return true
    }
}
