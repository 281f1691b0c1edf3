/*
 * Wraps one untyped value behind a numeric kind and a large set of callback and provider
 * interfaces, so that a single class can serve many unrelated roles. A constructor fixes the kind
 * and either takes the value or builds a default for it; each method then casts the value to the
 * one type it needs. A method therefore works only on instances whose value has that type, and
 * onSuccess, v and the kind-taking constructor branch on kind. The heap methods offerValue and
 * popMin share a mutable integer list, as built for kind 9. The remaining methods forward to the
 * wrapped object.
 */
package app.ctrl

import app.activity.ServiceCallContinuation
import app.calls.ServiceCall
import app.helpers.EventLogger
import app.preferences.UserPreferencesRepository
import app.settings.ui.OnSetGpsAccuracyWarningEnabled
import app.settings.ui.OnSetGpsAccuracyWarningMeters
import app.settings.ui.OnSetLostCoverageWarningEnabled
import app.settings.ui.OnSetLostCoverageWarningMinutes
import app.settings.ui.WarningsEvent
import B7.B0_2
import B7.D0_2
import B7.J0_2
import B7.K1_2
import B7.L_2
import B7.P1_2
import B7.P_2
import B7.c0_2
import B7.g0_2
import B7.z0_2
import C8.o_2
import C8.q_2
import D.J_2
import D.t_2
import F.O_2
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.os.BadParcelableException
import android.os.Build
import android.os.Bundle
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.text.TextUtils
import android.util.Pair
import android.util.SparseArray
import android.view.View
import android.widget.ListView
import com.google.android.gms.internal.measurement.d0_2
import com.google.android.gms.internal.measurement.e0_2
import com.google.android.gms.internal.measurement.k0_2
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.crypto.tink.internal.p_2
import hc.i0_2
import hc.u0
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.Provider
import java.security.Security
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import k2.V_2
import app.ui5.D5_2
import app.ui5.E5_2
import app.ui5.R5_2
import app.ui5.V7_2
import app.ui5.X6_2
import app.codec2.a4_2
import w.m_2

class TaggedWrapper : P1_2, P_2, H7.f_2<Any?>, o_2, I.c_2<Any?>, I4.a_2<Any?>, H7.h_2<Any?>, I.a_2<Any?, Any?>, l2.s_2, P7.a_2, V7_2, R9.a_2 {
    companion object {
        @Volatile
        @JvmField
        var instance: TaggedWrapper? = null

        /**
         * Null, empty or multi-character input yields B0_2.UNINITIALIZED, so "x" maps through
         * D0_2.b('x') while "xy" and "" both fall back; the result always has kind 4.
         */
        @JvmStatic
        fun fromSingleChar(code: String?): TaggedWrapper {
            val state: B0_2 = if (!TextUtils.isEmpty(code) && code!!.length <= 1) D0_2.b(code[0]) else B0_2.UNINITIALIZED
            return TaggedWrapper(state, 4)
        }
    }

    /**
     * Chosen at construction and never changed; onSuccess, v and the kind-taking constructor
     * select their behaviour from it.
     */
    @JvmField
    val kind: Int

    @JvmField
    var value: Any? = null

    /**
     * Only records the kind; the flag is not read and value stays null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    constructor(userPreferencesRepository: UserPreferencesRepository) {
        kind = 19
        value = userPreferencesRepository
    }

    /**
     * Builds a default value per kind; any kind not listed, such as 0 or 2, gets an empty HashSet.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            1 -> value = z.j_2.a.b(z.l::class.java) as z.l
            3 -> value = if (Build.VERSION.SDK_INT >= 28) p7.u_2(1) else L9.a_2(2)
            9 -> value = ArrayList<Any?>()
            13 -> {
                val options = O_2.b()
                value = options
                var targetClass: Any? = null
                var targetName: Any? = null
                // A lookup of an absent option throws IllegalArgumentException, which is swallowed
                // so the option counts as unset.
                try {
                    targetClass = options.e(J.j_2.N)
                } catch (ex: IllegalArgumentException) {
                }
                val cls = targetClass as Class<*>?
                if (cls != null && cls != t_2::class.java) {
                    throw IllegalArgumentException("Invalid target class configuration for " + this + ": " + cls)
                }
                val mutableOptions = value as O_2
                mutableOptions.n(J.j_2.N, t_2::class.java)
                try {
                    targetName = mutableOptions.e(J.j_2.M)
                } catch (ex: IllegalArgumentException) {
                }
                // Give the configuration a unique name when none is set yet.
                if (targetName == null) {
                    // Canonical class name plus a random UUID, for example "<name>-3f2a…", so
                    // separately built configurations do not share a name.
                    val name = t_2::class.java.canonicalName + "-" + UUID.randomUUID()
                    mutableOptions.n(J.j_2.M, name)
                }
            }
            17 -> value = SparseArray<Any?>(10)
            24 -> value = AtomicInteger(1)
            else -> value = HashSet<Any?>()
        }
    }

    constructor(flag: Boolean) {
        kind = 18
        value = AtomicBoolean(flag)
    }

    private fun ignoreError(e: Throwable) {}

    // Tries each preferred security provider in turn and returns the first engine that can be created.
    @Throws(GeneralSecurityException::class)
    override fun A(algorithm: String): Any {
        // Array order is the preference order; the loop below returns on the first provider that
        // succeeds.
        val array = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt")
        val list = ArrayList<Provider>()
        for (index in 0 until 3) {
            val provider = Security.getProvider(array[index])
            if (provider != null) {
                list.add(provider)
            }
        }
        // Only the first failure is kept, and it becomes the cause of the final exception.
        var generalSecurityException: Exception? = null
        for (provider2 in list) {
            try {
                return (value as q_2).c(algorithm, provider2)
            } catch (e2: Exception) {
                if (generalSecurityException == null) {
                    generalSecurityException = e2
                }
            }
        }
        // Reached when no listed provider is installed, in which case the cause is null, or when
        // every installed one failed.
        throw GeneralSecurityException("No good Provider found.", generalSecurityException)
    }

    override suspend fun C(o: Any?) = dispatchResult(o as WarningsEvent)

    // Adds a value to the max-heap unless it already sits at the front or the end of the backing list.
    fun offerValue(element: Int): Unit {
        val list = value as MutableList<Int>
        // Duplicates are skipped only when they match the first or last slot; an equal value in
        // the middle is still inserted.
        if (!list.isEmpty() && (list[0] == element || list[list.size - 1] == element)) return
        var size = list.size
        list.add(element)
        while (size > 0) {
            // (size + 1) >>> 1 - 1 equals (size - 1) / 2; with size 4 the parent is index 1, with
            // size 1 it is index 0.
            val parent = (size + 1).ushr(1) - 1
            val parentValue = list[parent]
            // Sift-up moves smaller parents down into the hole until the new element is no larger
            // than its parent, keeping each parent at least as large as its children.
            if (element <= parentValue) break
            list[size] = parentValue
            size = parent
        }
        list[size] = element
    }

    override fun apply(o: Any?): p8.b_2<Any?> = I.f_2.c((value as s.a_2).apply_2(o))

    /**
     * Returns true and jumps the view one full width sideways, fully transparent, only when
     * r(view) accepts it.
     */
    override fun b(view: View): Boolean {
        val swipeDismissBehavior = this.value as SwipeDismissBehavior<*>
        if (swipeDismissBehavior.r(view)) {
            val weakHashMap: WeakHashMap<*, *> = V_2.a
            val rtl = view.getLayoutDirection() == 1
            val direction = swipeDismissBehavior.d
            // Layout direction 1 is right-to-left; direction 0 under RTL or direction 1 under LTR
            // slides left, every other combination slides right.
            view.offsetLeftAndRight(if (direction == 0 && rtl || direction == 1 && !rtl) -view.getWidth() else view.getWidth())
            view.setAlpha(0.0f)
            return true
        }
        return false
    }

    /**
     * Returns the bounding box of p, or null when p is null. Points (1,5) and (4,2) give
     * Rect(1,2,4,5); an empty array leaves left and top at Int.MAX_VALUE and right and bottom at
     * Int.MIN_VALUE.
     */
    override fun c(): Rect? {
        val e2 = this.value as X6_2
        if (e2.p == null) {
            return null
        }
        var top = Int.MAX_VALUE
        var left = Int.MAX_VALUE
        var right = Int.MIN_VALUE
        var bottom = Int.MIN_VALUE
        for (i in 0 until e2.p.size) {
            val point = e2.p[i]
            left = Math.min(left, point.x)
            right = Math.max(right, point.x)
            top = Math.min(top, point.y)
            bottom = Math.max(bottom, point.y)
        }
        return Rect(left, top, right, bottom)
    }

    fun isUnset(): Boolean = (value as Q2.c_2?) == null

    override fun e(): String = (value as X6_2).e

    override fun f(): Int = (value as X6_2).n

    override fun g(): Array<Point>? = (value as X6_2).p

    override fun getFormat(): Int = (value as X6_2).d

    suspend fun loadData(call: ServiceCall): Any? {
        val g = i0_2.l(value as u0) as ServiceCallContinuation
        return g.a(call)
    }

    /**
     * Each of the four event subtypes becomes an EventLogger with its own code, 7 through 10,
     * passed to the repository's c; any other subtype throws NoWhenBranchMatchedException.
     */
    suspend fun dispatchResult(v1: WarningsEvent) {
        val repository = value as UserPreferencesRepository
        if (v1 is OnSetGpsAccuracyWarningEnabled) {
            repository.c(EventLogger(v1, 7))
            return
        }
        if (v1 is OnSetGpsAccuracyWarningMeters) {
            repository.c(EventLogger(v1, 8))
            return
        }
        if (v1 is OnSetLostCoverageWarningEnabled) {
            repository.c(EventLogger(v1, 9))
            return
        }
        if (v1 is OnSetLostCoverageWarningMinutes) {
            repository.c(EventLogger(v1, 10))
            return
        }
        throw kotlin.NoWhenBranchMatchedException()
    }

    /**
     * Only an empty or null origin is allowed; the bundle is then passed on under origin "auto"
     * and name "_err" with the current wall-clock time.
     */
    override fun k(origin: String?, eventName: String?, bundle: Bundle?): Unit {
        val empty = TextUtils.isEmpty(origin)
        val host = this.value as J0_2
        if (!empty) {
            throw IllegalStateException("Unexpected call on client side")
        }
        host.o0("auto", "_err", bundle, true, true, java.lang.System.currentTimeMillis())
    }

    override fun l(url: String?, status: Int, error: IOException?, body: ByteArray?, headers: Map<*, *>?): Unit {
        (this.value as K1_2).H(url, status, error, body, headers)
    }

    /**
     * Under a lock on the listener list, a listener whose pair already has it as first element is
     * rejected with a log; otherwise the pair is stored before any registration is tried.
     */
    fun registerEventListener(listener: J8.b_2): Unit {
        val measurement = value as e0_2
        val wrapper: d0_2
        synchronized(measurement.e) {
            for (i in 0 until measurement.e.size) {
                if (listener == (measurement.e[i] as Pair<*, *>).first) {
                    a4_2.d(measurement.a, "OnEventListener already registered.")
                    return
                }
            }
            wrapper = d0_2(listener)
            measurement.e.add(Pair(listener, wrapper))
        }
        // Direct registration is tried only when h is set; the listed exception types fall through
        // to the queued retry, and any other exception propagates.
        if (measurement.h != null) {
            try {
                measurement.h.registerOnMeasurementEventListener(wrapper)
                return
            } catch (ex: Exception) {
                when (ex) {
                    is RemoteException, is BadParcelableException, is IllegalArgumentException, is IllegalStateException,
                    is NetworkOnMainThreadException, is NullPointerException, is SecurityException, is UnsupportedOperationException ->
                        a4_2.d(measurement.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
                    else -> throw ex
                }
            }
        }
        // Reached when h is null or direct registration failed; the stored pair stays in the list
        // either way.
        measurement.e(k0_2(measurement, wrapper, 2))
    }

    // Removes and returns the largest value of the heap, together with all its duplicates.
    fun popMin(): Int {
        val list = value as MutableList<Any?>
        // An empty list logs through C0.s_2.b and then throws NullPointerException.
        if (list.size <= 0) {
            C0.s_2.b("Set is empty")
            throw NullPointerException()
        }
        val top = (list[0] as Number).toInt()
        // Repeats while the root still equals the removed maximum, so [5,5,3] returns 5 and leaves
        // only [3].
        while (!list.isEmpty() && (list[0] as Number).toInt() == top) {
            // The root slot takes the result of Mb.f_2.F(list), and the list's final slot is then
            // dropped before the sift-down.
            list[0] = Mb.f_2.F(list)
            list.removeAt(list.size - 1)
            val size = list.size
            // Only indices below size / 2 have a left child at 2i+1; with size 5, indices 0 and 1
            // are checked, with children 1,2 and 3,4.
            val half = list.size.ushr(1)
            var index = 0
            while (index < half) {
                val current = (list[index] as Number).toInt()
                val right = (index + 1) * 2
                val left = right - 1
                val leftValue = (list[left] as Number).toInt()
                if (right < size) {
                    val rightValue = (list[right] as Number).toInt()
                    // The right child is chosen only when strictly larger, so on a tie the left
                    // child is compared and swapped.
                    if (rightValue > leftValue) {
                        if (rightValue > current) {
                            list[index] = rightValue
                            list[right] = current
                            index = right
                            continue
                        }
                        break
                    }
                }
                if (leftValue <= current) {
                    break
                }
                list[index] = leftValue
                list[left] = current
                index = left
            }
        }
        return top
    }

    /**
     * Does nothing once the activity is destroyed or finishing, so the layout is never inflated
     * into a dead activity.
     */
    override fun onComplete(task: H7.l<Any?>): Unit {
        val activity = value as OssLicensesMenuActivity
        val packageName = activity.getPackageName()
        if (activity.isDestroyed()) {
            return
        }
        if (activity.isFinishing()) {
            return
        }
        // When task.j() is true, the string from task.h() names the package whose resources are
        // loaded; otherwise the activity's own package name is used.
        activity.n = p0.u_2.C(activity, if (task.j()) task.h() as String else packageName)
        val layoutInflater = activity.getLayoutInflater()
        val lBundle2 = activity.n
        val resources = lBundle2.e as Resources
        // The layout and list id are looked up by name in the loaded resources, so they must exist
        // under those names in that package.
        activity.setContentView(layoutInflater.inflate(resources.getXml(resources.getIdentifier("libraries_social_licenses_license_menu_activity", "layout", lBundle2.k as String)), null, false))
        val lBundle3 = activity.n
        activity.d = activity.findViewById<View>((lBundle3.e as Resources).getIdentifier("license_list", "id", lBundle3.k as String)) as ListView?
        val adapter = C7.i_2(activity, activity)
        activity.e = adapter
        activity.d.setAdapter(adapter)
        // The click listener receives this wrapper, so item clicks are routed back through it.
        activity.d.setOnItemClickListener(C7.h_2(this, 0))
    }

    /**
     * Kind 14 ignores the result, kind 15 runs the wrapped runnable, and every other kind calls
     * onCanceled on the wrapped object.
     */
    override fun onSuccess(o: Any?): Unit {
        when (kind) {
            14 -> {}
            15 -> (value as N.h_2).run()
            else -> (value as H7.i_2).onCanceled()
        }
    }

    /**
     * The level is mapped through m_2.k and the g0_2.a table to an index from 1 to 4, which picks
     * the logger; for indices 2 and 3, fromService is checked before internal.
     */
    fun logWithLevel(level: Int, message: String?, list: List<Any?>, fromService: Boolean, internal: Boolean): Unit {
        val levelIndex = g0_2.a[m_2.k(level)]
        val host: z0_2 = this.value as c0_2
        val logger: L_2 = when (levelIndex) {
            1 -> host.zzj().Z
            2 -> if (fromService) host.zzj().r else if (!internal) host.zzj().t else host.zzj().q
            3 -> if (fromService) host.zzj().y else if (!internal) host.zzj().X else host.zzj().x
            4 -> host.zzj().s0
            else -> host.zzj().Y
        }
        val size = list.size
        // One to three arguments choose the matching overload, so two arguments give g(arg0,
        // message, arg1); zero or more than three log the message alone and the arguments are
        // dropped.
        if (size == 1) {
            logger.f(list.get(0), message)
        } else if (size == 2) {
            logger.g(list.get(0), message, list.get(1))
        } else if (size == 3) {
            logger.i(message, list.get(0), list.get(1), list.get(2))
        } else {
            logger.h(message)
        }
    }

    /**
     * Only kind 14 closes the wrapped object; every other kind ignores the failure.
     */
    override fun v(e: Throwable): Unit {
        when (kind) {
            14 -> (value as J_2).close()
            else -> {}
        }
    }

    override fun zza(): Cc.h_2 {
        val builder = p_2(8)
        // The thick or thin type is chosen by S9.a_2.c() each time this is called; the wrapped
        // E5_2 is attached through the options object.
        builder.d = if (S9.a_2.c()) D5_2.TYPE_THICK else D5_2.TYPE_THIN
        val options = io.sentry.android.core.internal.util.c_2(17)
        options.e = value as E5_2
        builder.f = R5_2(options)
        return Cc.h_2(builder, 0)
    }
}
