/*
 * Holds one untyped target whose meaning is fixed by the integer mode that each constructor sets.
 * Every method casts target to the type it needs, so a method only works on an instance built for
 * that role. Some methods branch on mode. The scroll helpers treat mode 18 as a lazy list state
 * and anything else as a pager model. accept picks one of three binder request shapes for modes 3,
 * 17 and the rest. construct picks one of three object-creation strategies for modes 12, 13 and
 * the rest. The analytics helpers lock on the target's identity object around each read, and
 * fetchPages recurses through the stored suspend function, accumulating items until the response's
 * page equals its lastPage.
 */
package app.coroutine

import android.graphics.Bitmap
import android.os.Message
import android.os.Parcel
import android.os.RemoteException
import android.view.MenuItem
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import animation.ArcSegment
import animation.DecayConfig
import animation.FloatSpec
import animation.MotionStates
import animation.SpecLookup
import analytics.AnalyticsApi
import analytics.IdentityMessage
import api.ApiHandle
import apioptions.ApiOptions
import arrow.core.Either
import billing.BillingOutcome
import billingresults.DetailsQueryResult
import binders.StatusCallbackBinder
import com.belvitra.core.data.endpoints.Success
import com.google.android.gms.internal.measurement.D_2
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import compat.ActivityDelegate
import compat.ToolbarBar
import config.KeyedValues
import contexts.ContextHolder
import contextservice.ContextService
import coordinator.ChildLayoutParams
import creation.ExtrasBundle
import drawing.DrawHost
import geometry.OffsetOps
import geometry.SizeOps
import insets.InsetsListener
import insets.InsetsSnapshot
import io.sentry.Q0_2
import io.sentry.R0_2
import io.sentry.SentryOptions
import io.sentry.o0_2
import io.sentry.protocol.SentryStackFrame
import jobs.DeferredResult
import keyservice.KeyCallback
import keyservice.KeyClient
import keyservice.KeyRequest
import keyservice.KeyService
import lazylist.ItemInfo
import lazylist.ListState
import lazylist.MeasuredItem
import memorycache.CacheKey
import memorycache.CachedValue
import memorycache.StrongCache
import menu.MenuCallback
import menu.MenuModel
import menu.PresenterCallback
import nodes.MeasuredNode
import org.json.JSONException
import org.json.JSONObject
import pager.PageInfo
import pager.PageItem
import pager.PagerLayout
import pager.PagerModel
import paging.PagedResponse
import parcelrequests.ParcelRequest
import parcels.ParcelWriter
import parcelservice.ParcelClient
import parcelservice.ServiceProxy
import reflection.ReflectionDescriber
import remeasure.RemeasureHandle
import remote.RemoteCall
import requestservice.RequestBody
import requestservice.RequestCallback
import requestservice.RequestClient
import requestservice.RequestService
import scroll.ScrollHandle
import sizes.SizePacking
import snapping.AnimationOutcome
import snapping.ApproachAnimation
import snapping.FlingProgress
import snapping.SnapAnimations
import state.FloatState
import state.IntState
import suppliers.InstanceSupplier
import support.BitmapSizes
import support.Logger
import tasks.TaskSource
import tracking.IntTracker
import viewmodel.StoreBackedProvider
import weakcache.WeakCache
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Collections
import java.util.EnumSet
import java.util.Objects

/**
 * Multi-purpose adapter: [mode] selects the role this instance plays and what [target] holds.
 */
class DispatchAdapter : PageSource, InsetsListener, RemoteCall, StrongCache, SpecLookup,
    ObjectConstructor<Any?>, ApproachAnimation, R0_2, PresenterCallback, MenuCallback, InstanceSupplier {

    /**
     * Set once by each constructor and never reassigned. The drawing, menu, cache and analytics
     * methods do not read it and depend only on what target holds.
     */
    @JvmField
    val mode: Int

    /**
     * Untyped and reassignable. Its runtime type must match whatever role the calling method
     * expects, or the cast inside that method throws ClassCastException.
     */
    @JvmField
    var target: Any? = null

    constructor(mode: Int) {
        this.mode = mode
    }

    /**
     * The api handle is not stored, so only the options object becomes target.
     */
    constructor(api: ApiHandle, options: ApiOptions, mode: Int) {
        this.mode = mode
        target = options
    }

    constructor(target: Any?, mode: Int) {
        this.mode = mode
        this.target = target
    }

    /**
     * Mode 0 with a page fetcher. load and fetchPages invoke this function, passing a page number.
     */
    constructor(fetchPage: suspend (Int) -> Either<Any?, Any?>) {
        mode = 0
        target = fetchPage
    }

    /**
     * Mode 23. The target is an o0_2 built with 9 only when the first util flag is false and the
     * second is true, and with 10 in every other combination.
     */
    constructor() {
        mode = 23
        target = if (!io.sentry.util.e_2.a && io.sentry.util.e_2.b) {
            o0_2(9)
        } else {
            o0_2(10)
        }
    }

    /** Builds one row of arc segments per interval between consecutive [times]. */
    constructor(modes: IntArray, times: FloatArray, values: Array<FloatArray>) {
        // Each interval between consecutive times gets its own row of segments, so times needs at
        // least one entry. With a single time, count is 0 and target is an empty array. With no
        // times, count is -1 and arrayOfNulls throws.
        mode = 6
        val count = times.size - 1
        val arcs = arrayOfNulls<Array<ArcSegment?>>(count)
        // lastMode remembers the last explicit direction, 1 or 2, so that mode 3 can flip it.
        // arcMode is the value handed to every segment of this interval, and an unrecognised mode
        // keeps the previous interval's arcMode.
        var lastMode = 1
        var arcMode = 1
        for (i3 in 0 until count) {
            when (modes[i3]) {
                // Modes 0, 4 and 5 set arcMode directly without touching lastMode, so a later mode
                // 3 still flips relative to the last 1 or 2 seen.
                0 -> arcMode = 3
                1 -> {
                    lastMode = 1
                    arcMode = lastMode
                }
                2 -> {
                    lastMode = 2
                    arcMode = lastMode
                }
                3 -> {
                    // alternates between the two arc directions
                    lastMode = if (lastMode != 1) 1 else 2
                    // Trace with lastMode starting at 1: modes [3, 3, 1, 3] give arcMode 2, 1, 1,
                    // 2, because each 3 toggles and the 1 resets the toggle base.
                    arcMode = lastMode
                }
                4 -> arcMode = 4
                5 -> arcMode = 5
            }
            val row = values[i3]
            val half = row.size / 2
            // A row of 4 values gives 2 segments. Each segment consumes the pair at positions k
            // and k+1.
            val segmentCount = row.size % 2 + half
            val segments = arrayOfNulls<ArcSegment>(segmentCount)
            for (j in 0 until segmentCount) {
                val k = j * 2
                // Each segment spans times[i3] to times[i3+1]. It starts at the pair from row i3
                // and ends at the same pair in row i3+1, so the next row must be at least as long
                // as this one.
                segments[j] = ArcSegment(
                    arcMode, times[i3], times[i3 + 1], values[i3][k], values[i3][k + 1],
                    values[i3 + 1][k], values[i3 + 1][k + 1]
                )
            }
            arcs[i3] = segments
        }
        target = arcs
    }

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, defaultCreationExtras: ExtrasBundle) {
        mode = 9
        // Mode 9 wraps the store, factory and default extras in a StoreBackedProvider that is kept
        // as target.
        target = StoreBackedProvider(store, factory, defaultCreationExtras)
    }

    constructor(source: KeyedValues) {
        mode = 8
        // Mode 8 takes a fresh mutable copy of the source map, so later changes to source.map are
        // not seen here and edits here do not reach it.
        target = source.map.toMutableMap()
    }

    companion object {
        @JvmStatic
        fun setIdentity(adapter: DispatchAdapter, distinctId: String?) {
            // Both synchronized blocks lock the same identity object. JVM monitors are reentrant,
            // so the nested lock does not block. The identity is loaded if needed, the new id is
            // set, and it is saved while the lock is held.
            synchronized((adapter.target as AnalyticsApi).identity) {
                val identity = (adapter.target as AnalyticsApi).identity
                synchronized(identity) {
                    if (!identity.loaded) {
                        identity.load()
                    }
                    identity.peopleId = distinctId
                    identity.save()
                }
            }
            val api = adapter.target as AnalyticsApi
            // The message is built from the id just stored and the api token. It is posted after
            // the identity lock has been released.
            val identityMessage = IdentityMessage(distinctId, api.token)
            val dispatcher = api.dispatcher
            // A pooled Message tagged with what 4 carries the IdentityMessage. The worker's
            // runMessage then receives it.
            val message = Message.obtain()
            message.what = 4
            message.obj = identityMessage
            dispatcher.worker.runMessage(message)
        }
    }

    /**
     * Mode 18 passes index and pixel offset straight to the list state. The pager branch instead
     * rewrites its scroll position fields directly.
     */
    fun scrollToIndex(index: Int, offset: Int) {
        when (mode) {
            18 -> (target as ListState).scrollToItem(index, offset)
            else -> {
                val pager = target as PagerModel
                // The pager stores the offset as a fraction of one page plus spacing. For example,
                // offset 50 with pageSizeWithSpacing 200 stores 0.25.
                val fraction = offset.toFloat() / pager.pageSizeWithSpacing()
                val position = pager.scrollPosition
                (position.pageState as IntState).setInt(index)
                (position.pageTracker as IntTracker).update(index)
                (position.offsetFractionState as FloatState).setFloat(fraction)
                position.lastKey = null
                // Remeasurement is forced only when a handle is present in remeasurementState.
                // Otherwise only the state fields change here.
                val remeasurement = pager.remeasurementState.value as RemeasureHandle?
                if (remeasurement != null) {
                    (remeasurement as MeasuredNode).forceRemeasure()
                }
            }
        }
    }

    @Throws(JSONException::class)
    fun buildMessage(value: Any?, action: String): JSONObject {
        // The object holds the value under the action key, plus the token, the current time in
        // milliseconds, the persisted-id flag, the ids and metadata from describe(false). Each
        // identity read takes the lock and loads the identity first if it has not been loaded.
        val jSONObject = JSONObject()
        val api = target as AnalyticsApi
        val identity = api.identity
        val peopleId = synchronized(identity) {
            if (!identity.loaded) {
                identity.load()
            }
            identity.peopleId
        }
        val deviceId = synchronized(identity) {
            if (!identity.loaded) {
                identity.load()
            }
            identity.deviceId
        }
        jSONObject.put(action, value)
        jSONObject.put("\$token", api.token)
        jSONObject.put("\$time", System.currentTimeMillis())
        val hadPersistedId = synchronized(identity) {
            if (!identity.loaded) {
                identity.load()
            }
            identity.hadPersistedId
        }
        jSONObject.put("\$had_persisted_distinct_id", hadPersistedId)
        // A null id is left out rather than written as JSON null.
        if (deviceId != null) {
            jSONObject.put("\$device_id", deviceId)
        }
        // The same people id fills both the distinct-id and user-id keys.
        if (peopleId != null) {
            jSONObject.put("\$distinct_id", peopleId)
            jSONObject.put("\$user_id", peopleId)
        }
        jSONObject.put("\$mp_metadata", api.metadata.describe(false))
        return jSONObject
    }

    fun translate(dx: Float, dy: Float) {
        (target as DrawHost).currentCanvas().translateBy(dx, dy)
    }

    @Throws(RemoteException::class)
    override fun accept(client: Any?, source: Any?) {
        // Every branch writes a callback binder built from the task source, so that source
        // receives the outcome. The target is cast to RequestBody, ParcelRequest or KeyRequest
        // according to mode.
        when (mode) {
            3 -> {
                // Mode 3 writes the service token, the callback and the RequestBody target into a
                // new parcel, then passes that parcel with code 1 to service.c.
                val requestClient = client as RequestClient
                val taskSource = source as TaskSource
                val callback = RequestCallback(taskSource, 0)
                val service: D_2 = requestClient.getService() as RequestService
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(service.k)
                ParcelWriter.writeBinder(parcel, callback)
                ParcelWriter.writeParcelable(parcel, target as RequestBody)
                service.c(parcel, 1)
            }
            // Mode 17 issues a raw binder transaction with code 1.
            17 -> {
                val parcelClient = client as ParcelClient
                val taskSource = source as TaskSource
                val callback = StatusCallbackBinder(taskSource)
                val proxy = parcelClient.getService() as ServiceProxy
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(proxy.descriptor)
                parcel.writeStrongBinder(callback)
                val request = target as ParcelRequest
                // The leading 1 is the usual binder marker for a non-null parcelable that follows.
                parcel.writeInt(1)
                request.writeToParcel(parcel, 0)
                val reply = Parcel.obtain()
                // readException rethrows any exception the remote side reported. The finally block
                // recycles both parcels whether or not the transaction fails.
                try {
                    proxy.remote.transact(1, parcel, reply, 0)
                    reply.readException()
                } finally {
                    parcel.recycle()
                    reply.recycle()
                }
            }
            else -> {
                // Any other mode writes the callback and the request key string into a parcel
                // obtained from service.d, then passes it with 2 to service.G.
                val keyClient = client as KeyClient
                val taskSource = source as TaskSource
                val request = target as KeyRequest
                val callback = KeyCallback(taskSource)
                val service: D_2 = keyClient.getService() as KeyService
                val parcel = service.d()
                parcel.writeStrongBinder(callback)
                parcel.writeString(request.key)
                service.G(parcel, 2)
            }
        }
    }

    override fun onMenuClosed(menu: MenuModel, allMenusAreClosing: Boolean) {
        (target as ActivityDelegate).closeActionMenu(menu)
    }

    /**
     * Every lookup reports a miss. Bitmaps handed to store go into the weak cache held by target
     * instead.
     */
    override fun lookup(key: CacheKey): CachedValue? {
        return null
    }

    /**
     * Mode 12 allocates without running any constructor. Mode 13 builds an empty EnumSet. Any
     * other mode calls a stored no-argument constructor.
     */
    override fun construct(): Any? {
        when (mode) {
            12 -> {
                val type = target as Class<*>
                try {
                    // UnsafeAllocator skips constructors entirely, so fields keep their default
                    // JVM values and no initializer runs.
                    return UnsafeAllocator.INSTANCE.newInstance(type)
                } catch (exception: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of " + type +
                            ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        exception
                    )
                }
            }
            13 -> {
                val type = target as Type
                // Only a parameterized type whose first argument is a concrete class is accepted.
                // EnumSet<Color> yields an empty set of Color, while a raw EnumSet or a wildcard
                // argument throws JsonIOException.
                if (type !is ParameterizedType) {
                    throw JsonIOException("Invalid EnumSet type: " + type.toString())
                }
                val elementType = type.actualTypeArguments[0]
                if (elementType !is Class<*>) {
                    throw JsonIOException("Invalid EnumSet type: " + type.toString())
                }
                @Suppress("UNCHECKED_CAST")
                return EnumSet.noneOf(elementType as Class<Nothing>)
            }
            else -> {
                val constructor = target as Constructor<*>
                try {
                    return constructor.newInstance()
                } catch (exception: InstantiationException) {
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionDescriber.describeConstructor(constructor) + "' with no args",
                        exception
                    )
                } catch (exception: InvocationTargetException) {
                    // The wrapped cause is passed on instead of the InvocationTargetException, so
                    // the error shows what the constructor itself threw.
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionDescriber.describeConstructor(constructor) + "' with no args",
                        exception.cause
                    )
                } catch (exception: IllegalAccessException) {
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.10). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        exception
                    )
                }
            }
        }
    }

    override fun onApplyInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        val layout = target as CoordinatorLayout
        // Nothing happens when the new insets equal the stored ones, so repeated identical
        // dispatches neither change state nor request layout.
        if (!Objects.equals(layout.v0, insets)) {
            layout.v0 = insets
            val drawBackground = insets.topInset() > 0
            layout.w0 = drawBackground
            // The layout is allowed to draw when the top inset is positive or a background is set.
            // Otherwise setWillNotDraw skips its onDraw.
            layout.setWillNotDraw(!drawBackground && layout.background == null)
            val impl = insets.impl
            if (!impl.isConsumed()) {
                val childCount = layout.childCount
                var i = 0
                while (i < childCount) {
                    val childAt = layout.getChildAt(i)
                    if (childAt.fitsSystemWindows &&
                        (childAt.layoutParams as ChildLayoutParams).behavior != null &&
                        impl.isConsumed()
                    ) {
                        break
                    }
                    i++
                }
            }
            // Layout is requested only after a change, and the insets are returned to the caller
            // unchanged.
            layout.requestLayout()
        }
        return insets
    }

    override fun onSubMenuOpened(menu: MenuModel): Boolean {
        // With no window callback, the open is not reported anywhere, but true is still returned.
        val callback = (target as ActivityDelegate).window.callback
        if (callback != null) {
            callback.onMenuOpened(108, menu)
        }
        return true
    }

    override fun onItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        return false
    }

    override fun store(key: CacheKey, bitmap: Bitmap, extras: Map<*, *>) {
        // The cache entry is weighted by the bitmap's allocation size rather than its pixel count.
        val size = BitmapSizes.allocationSize(bitmap)
        (target as WeakCache).put(key, bitmap, extras, size)
    }

    /**
     * Every index returns the same FloatSpec held as target.
     */
    override fun get(index: Int): FloatSpec {
        return target as FloatSpec
    }

    override fun trim(level: Int) {
    }

    /**
     * Returns the pixel distance to the item or page at index. The exact offset is used when it is
     * visible, and otherwise an estimate.
     */
    fun distanceTo(index: Int): Float {
        when (mode) {
            18 -> {
                val layout = (target as ListState).currentLayout()
                // An empty visible list returns 0 with no estimate.
                if (!(layout.visibleItems as List<*>).isEmpty()) {
                    val items = layout.visibleItems as List<*>
                    val size = items.size
                    var i1 = 0
                    var i2 = 0
                    var candidate: Any? = null
                    while (true) {
                        if (i2 >= size) {
                            candidate = null
                            break
                        }
                        candidate = items[i2]
                        if ((candidate as MeasuredItem).index == index) {
                            break
                        }
                        i2++
                    }
                    val item = candidate as ItemInfo?
                    if (item == null) {
                        // estimate the distance from the average visible item size
                        val count = items.size
                        var total = 0
                        while (i1 < count) {
                            total += (items[i1] as MeasuredItem).size
                            i1++
                        }
                        // Integer average of the visible sizes plus spacing. Sizes 100, 120 and
                        // 110 with spacing 10 give 330 / 3 + 10 = 120, so index 8 with first index
                        // 5 and first offset 30 yields 3 * 120 - 30 = 330.
                        val averageSize = total / items.size + layout.itemSpacing
                        return ((index - firstIndex()) * averageSize).toFloat() - firstOffset()
                    }
                    return (item as MeasuredItem).offset.toFloat()
                }
                return 0.0f
            }
            else -> {
                val pager = target as PagerModel
                val pages = pager.layoutInfo().visiblePages as List<*>
                val size = pages.size
                var i1 = 0
                var candidate: Any? = null
                while (true) {
                    if (i1 >= size) {
                        candidate = null
                        break
                    }
                    candidate = pages[i1]
                    if ((candidate as PageItem).index == index) {
                        break
                    }
                    i1++
                }
                val page = candidate as PageInfo?
                val f: Float
                // Off-screen pages are measured from the current page. Index 4 with current page
                // 2, page size 300, spacing 20, fraction 0.5 and pageSizeWithSpacing 320 gives 2 *
                // 320 - 0.5 * 320 = 480.
                if (page == null) {
                    val pagesAway = (index - pager.currentPage()).toFloat()
                    val pageSize = pager.pageSize()
                    f = pagesAway * ((pager.layoutState.value as PagerLayout).pageSpacing + pageSize) -
                        (pager.scrollPosition.offsetFractionState as FloatState).getFloat() * pager.pageSizeWithSpacing()
                } else {
                    f = (page as PageItem).offset.toFloat()
                }
                return f
            }
        }
    }

    override fun onModeChanged(menu: MenuModel) {
        val bar = target as ToolbarBar
        // When the overflow is showing, the panel is reported closed. Otherwise the menu is
        // reported opened only if onPreparePanel accepts it.
        val overflowShowing = bar.toolbarWrapper.toolbar.isOverflowShowing()
        val callback = bar.windowCallback
        if (overflowShowing) {
            callback.onPanelClosed(108, menu)
        } else if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu)
        }
    }

    override suspend fun load(): Either<Any?, Any?> {
        // Starts at page 0 with nothing collected, so the result is every page up to the last one,
        // or the first failure.
        return fetchPages(0, null)
    }

    fun clip(left: Float, top: Float, right: Float, bottom: Float, op: Int) {
        (target as DrawHost).currentCanvas().clipRect(left, top, right, bottom, op)
    }

    /** Fetches pages starting at [page], appending their items to [collected] until the last page. */
    suspend fun fetchPages(page: Int, collected: List<Any?>?): Either<Any?, Any?> {
        // A Left returns at once and drops the items collected so far.
        @Suppress("UNCHECKED_CAST")
        val either = (target as suspend (Int) -> Either<Any?, Any?>).invoke(page)
        val success = when (either) {
            is Either.Left -> return either
            is Either.Right -> either.value as Success<*>
        }
        // Each level builds a new list of earlier items followed by this page's items. A null
        // items field adds nothing.
        val combined = buildList<Any?> {
            if (collected != null) {
                addAll(collected)
            }
            val items = (success.data as PagedResponse).items
            if (items != null) {
                addAll(items)
            }
        }
        val response = success.data as PagedResponse
        // Stops when the response's own page equals its lastPage, not on the requested index. Page
        // 0 with items [a, b] and lastPage 1, followed by page 1 with [c], returns Right([a, b,
        // c]).
        return if (response.page == response.lastPage) {
            Either.Right(combined)
        } else {
            fetchPages(page + 1, combined)
        }
    }

    override suspend fun approach(
        scope: ScrollHandle,
        offset: Float,
        velocity: Float,
        onRemaining: FlingProgress
    ): AnimationOutcome {
        // Motion starts at 0 with the fling velocity. The target distance keeps the size of offset
        // but takes the sign of velocity, so offset -120 with velocity 800 becomes 120, and zero
        // velocity gives 0.
        val motion = MotionStates.create(0.0f, velocity, 28)
        val abs = Math.abs(offset)
        return SnapAnimations.runApproach(
            scope, Math.signum(velocity) * abs, offset, motion, target as DecayConfig, onRemaining
        ) as AnimationOutcome
    }

    fun firstIndex(): Int {
        return when (mode) {
            // Mode 18 reads the list's first visible index from its position holders. The pager
            // branch reads firstPage instead.
            18 -> (target as ListState).itemPosition.indexHolder.read()
            else -> (target as PagerModel).firstPage
        }
    }

    fun firstOffset(): Int {
        return when (mode) {
            18 -> (target as ListState).itemPosition.offsetHolder.read()
            else -> (target as PagerModel).firstPageOffset
        }
    }

    fun inAppCallStack(): List<SentryStackFrame> {
        // A fresh Exception captures the current thread's stack without throwing it. Sentry's own
        // frames are excluded because stackFrames is called with false.
        val frames = stackFrames(Exception().stackTrace, false)
        val result: List<SentryStackFrame>
        if (frames == null) {
            result = Collections.emptyList()
        } else {
            var inAppFrames = ArrayList<SentryStackFrame>(frames.size)
            for (frame in frames) {
                // Only frames explicitly marked in-app are kept. Frames marked false or null are
                // skipped here.
                if (frame.isInApp() == true) {
                    inAppFrames.add(frame)
                }
            }
            if (inAppFrames.isEmpty()) {
                // no frame marked in-app: keep everything outside platform packages
                inAppFrames = ArrayList(frames.size)
                for (frame in frames) {
                    // A frame with a null module passes this fallback filter and is kept.
                    val module = frame.module
                    if (module != null && (module.startsWith("sun.") || module.startsWith("java.") ||
                            module.startsWith("android.") || module.startsWith("com.android."))
                    ) {
                        continue
                    }
                    inAppFrames.add(frame)
                }
            }
            result = inAppFrames
        }
        return result
    }

    fun lastIndex(): Int {
        return when (mode) {
            18 -> {
                // An empty visible list gives 0 in the list branch. The pager branch reads the
                // last visible page directly.
                val item = ((target as ListState).currentLayout().visibleItems as List<*>).lastOrNull() as ItemInfo?
                if (item != null) (item as MeasuredItem).index else 0
            }
            else -> (((target as PagerModel).layoutInfo().visiblePages as List<*>).last() as PageItem).index
        }
    }

    fun stackFrames(elements: Array<out StackTraceElement?>?, includeSentryFrames: Boolean): ArrayList<SentryStackFrame>? {
        // A null or empty array returns null rather than an empty list, and inAppCallStack maps
        // that null to an empty list.
        if (elements != null && elements.size > 0) {
            val frames = ArrayList<SentryStackFrame>()
            for (element in elements) {
                if (element != null) {
                    val className = element.className
                    // io.sentry frames are dropped unless includeSentryFrames is true. Frames
                    // under the samples and mobile subpackages are always kept.
                    if (includeSentryFrames || !className.startsWith("io.sentry.") ||
                        className.startsWith("io.sentry.samples.") || className.startsWith("io.sentry.mobile.")
                    ) {
                        val frame = SentryStackFrame()
                        frame.setInApp(isInAppClass(className))
                        frame.setModule(className)
                        frame.setFunction(element.methodName)
                        frame.setFilename(element.fileName)
                        // StackTraceElement reports a negative line number when the line is
                        // unknown or the method is native, so lineno stays unset in that case.
                        if (element.lineNumber >= 0) {
                            frame.setLineno(element.lineNumber)
                        }
                        frame.setNative(element.isNativeMethod)
                        frames.add(frame)
                        // Collection stops at 100 kept frames, counted before the reversal. The
                        // innermost calls are the ones kept.
                        if (frames.size >= 100) {
                            break
                        }
                    }
                }
            }
            // Reversing puts the outermost caller first.
            Collections.reverse(frames)
            return frames
        }
        return null
    }

    fun increment(property: String, amount: Double) {
        val api = target as AnalyticsApi
        // When tracking is disabled, nothing is built or recorded.
        if (api.isTrackingDisabled()) {
            return
        }
        val values = HashMap<String, Any>()
        values[property] = amount
        if (!api.isTrackingDisabled()) {
            // The amount is sent as an $add operation, for example {"score": 2.0}. JSON errors are
            // logged and not rethrown.
            val jSONObject = JSONObject(values as Map<*, *>)
            try {
                AnalyticsApi.recordPeopleMessage(api, buildMessage(jSONObject, "\$add"))
            } catch (exception: JSONException) {
                Logger.error("MixpanelAPI.API", "Exception incrementing properties", exception)
            }
        }
    }

    fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        val host = target as DrawHost
        val canvas = host.currentCanvas()
        // The size shrinks by both horizontal and both vertical insets. A 200 x 100 size with left
        // 10, top 5, right 20 and bottom 15 becomes 170 x 80, and the origin moves by (10, 5).
        val size = SizePacking.packSize(
            SizeOps.width(host.currentSize()) - (right + left),
            SizeOps.height(host.currentSize()) - (bottom + top)
        )
        // The check is negated so that a NaN width or height fails as well as a negative one. The
        // size is applied only after the check passes.
        if (!(SizeOps.width(size) >= 0.0f) || !(SizeOps.height(size) >= 0.0f)) {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }
        host.applySize(size)
        canvas.translateBy(left, top)
    }

    /** Returns true/false when [className] matches the in-app includes/excludes, null when neither matches. */
    fun isInAppClass(className: String?): Boolean? {
        // A null or empty class name counts as in-app.
        if (className != null && !className.isEmpty()) {
            val options = target as SentryOptions
            // Includes are checked before excludes, so an include wins. With include "app." and
            // exclude "app.lib.", the class app.lib.X returns true.
            for (prefix in options.inAppIncludes) {
                if (className.startsWith(prefix)) {
                    return true
                }
            }
            for (prefix in options.inAppExcludes) {
                if (className.startsWith(prefix)) {
                    return false
                }
            }
            return null
        }
        return true
    }

    fun onDetailsResult(result: BillingOutcome, details: ArrayList<*>?) {
        (target as DeferredResult).complete(DetailsQueryResult(result, details))
    }

    fun rotate(degrees: Float, pivot: Long) {
        // Translating to the pivot, rotating, and translating back turns the canvas about the
        // pivot, which is decoded from its packed Long by OffsetOps, instead of about the origin.
        val canvas = (target as DrawHost).currentCanvas()
        canvas.translateBy(OffsetOps.x(pivot), OffsetOps.y(pivot))
        canvas.rotateBy(degrees)
        canvas.translateBy(-OffsetOps.x(pivot), -OffsetOps.y(pivot))
    }

    fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
        // Uses the same translate, transform and translate-back pattern, so the scale is centred
        // on the pivot.
        val canvas = (target as DrawHost).currentCanvas()
        canvas.translateBy(OffsetOps.x(pivot), OffsetOps.y(pivot))
        canvas.scaleBy(scaleX, scaleY)
        canvas.translateBy(-OffsetOps.x(pivot), -OffsetOps.y(pivot))
    }

    override fun z(): Q0_2 {
        // Passes the call through to the R0_2 held as target.
        return (target as R0_2).z()
    }

    override fun supply(): Any {
        // Each call builds a new ContextService around the context taken from the holder.
        val context = ((target as io.sentry.android.core.internal.util.c_2).e as ContextHolder).context
        return ContextService(context)
    }
}
