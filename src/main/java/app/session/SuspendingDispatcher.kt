// AbortFlowException is internal to kotlinx.coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.session

import android.content.Context
import app.content.ScreenContent
import app.host.ContentHost
import app.host.ContextContent
import app.items.ItemMapper
import app.items.ItemRepository
import app.items.ItemUpdate
import app.location.LocationResults
import app.location.TrackingState
import app.phase.Phase
import app.repository.TaskRepository
import app.request.Request
import app.request.RequestExecution
import app.tracking.LocationRepositoryUpdate
import com.android.billingclient.api.Purchase
import com.belvitra.tracking.TrackingService
import com.google.android.gms.internal.measurement.K1_2
import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui5.t6_2
import timber.log.Timber

/** Flow collector whose behaviour is selected by [kind]. */
class SuspendingDispatcher : FlowCollector<Any?> {
    /**
     * Selects the branch in emit. The predicate constructor sets it to 7, and any value outside 0
     * to 12 falls to the purchase branch.
     */
    val kind: Int
    /**
     * The meaning of first and second depends on kind, and emit casts them without checks, so a
     * mismatched pair fails on the first value.
     */
    val first: Any?
    val second: Any?

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * The downstream goes into first and the predicate into second, which is the order branch 7
     * casts them back in.
     */
    constructor(predicate: suspend (Any?) -> Boolean, downstream: FlowCollector<Any?>) {
        this.kind = 7
        this.second = predicate
        this.first = downstream
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Reads the session id entry from the emitted value and forwards it downstream
                // wrapped in SessionData.
                val preferences = value as E2.b_2
                (first as FlowCollector<Any?>).emit(SessionData(preferences.c(ProcessSessions.SESSION_ID_KEY)))
            }
            1 -> {
                val ordinal = (value as Phase).ordinal
                val host = first as ContentHost
                // Every phase writes under the same slot key. Ordinal 0 builds a ContextContent
                // from second, and ordinals 1 to 5 give ScreenContent(ordinal + 5), so ordinal 3
                // gives ScreenContent(8).
                when (ordinal) {
                    0 -> ContentHost.slotsOf(host).put(1700019386, ContextContent(second as Context, 0))
                    1 -> ContentHost.slotsOf(host).put(1700019386, ScreenContent(6))
                    2 -> ContentHost.slotsOf(host).put(1700019386, ScreenContent(7))
                    3 -> ContentHost.slotsOf(host).put(1700019386, ScreenContent(8))
                    4 -> ContentHost.slotsOf(host).put(1700019386, ScreenContent(9))
                    5 -> ContentHost.slotsOf(host).put(1700019386, ScreenContent(10))
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            2 -> {
                // launch returns without waiting, so each value starts its own ItemUpdate and emit
                // does not suspend until it finishes.
                val repository = second as ItemRepository
                (first as CoroutineScope).launch(block = ItemUpdate(repository, value))
            }
            3 -> {
                val downstream = first as FlowCollector<Any?>
                val mapped = (second as ItemMapper).map(value)
                // Null results are dropped, so downstream only receives non-null mapped values.
                if (mapped != null) {
                    downstream.emit(mapped)
                }
            }
            4 -> {
                val request = value as Request
                val downstream = first as FlowCollector<Any?>
                // The request runs in the context held in second. The result is emitted after
                // withContext returns, back in the collector's own context.
                val result = withContext(second as CoroutineContext, RequestExecution(request))
                downstream.emit(result)
            }
            5 -> {
                // The flag in first is set to true before the event's c is handed to second.
                val event = value as d.b_2
                (first as C0.i0_2).value = true
                (second as C0.m0_2).g(event.c)
            }
            6 -> {
                val results = value as LocationResults
                Timber.Forest.b("Got location results.")
                val service = first as TrackingService
                // The time is recorded before the state check, so it changes even when the results
                // are then ignored.
                service.lastLocationTime = results.time
                // A null state counts as inactive, because only an explicit true from isActive
                // launches the update.
                val state = (service.currentTaskRepository as TaskRepository).state.value as TrackingState?
                if (state?.isActive() == true) {
                    (second as CoroutineScope).launch(block = LocationRepositoryUpdate(service, results))
                } else {
                    Timber.Forest.b("Inactive, ignore location results.")
                }
            }
            7 -> {
                // Forwards values while the predicate holds, then aborts the upstream flow.
                var emitted = false
                if ((second as suspend (Any?) -> Boolean)(value)) {
                    (first as FlowCollector<Any?>).emit(value)
                    emitted = true
                }
                if (!emitted) {
                    // The exception carries this collector as its owner, so the collecting side
                    // can recognise this abort as its own. The value that failed the predicate is
                    // not forwarded.
                    throw AbortFlowException(this)
                }
            }
            8 -> {
                val target = (value as U0.c_2).a
                val holder = first as Z.d_2
                // The r0.E_2 coroutine is launched only when both the current and the new value
                // pass t6_2.c and their U0.c_2.f results differ. Otherwise the holder takes the
                // new value at once.
                if (t6_2.c((holder.e() as U0.c_2).a) && t6_2.c(target) &&
                    U0.c_2.f((holder.e() as U0.c_2).a) != U0.c_2.f(target)
                ) {
                    (second as CoroutineScope).launch(block = r0.E_2(holder, target))
                } else {
                    holder.g(U0.c_2(target))
                }
            }
            9 -> {
                val interaction = value as e0.k
                val node = first as x0.a_2
                if (interaction is e0.o_2) {
                    // The factory is built from node.r on first use and cached in node.t, so later
                    // interactions reuse it.
                    var factory = node.t
                    if (factory == null) {
                        factory = x0.A_2.a(node.r)
                        node.t = factory
                    }
                    val ripple = factory!!.a(node)
                    val start = node.X
                    val radius = node.Y
                    val color = (node.p.value as V0.t_2).a
                    val alpha = (node.q.value as x0.h_2).d
                    val finished = node.Z
                    ripple.b(interaction, node.k, start, radius, color, alpha, finished)
                    // Storing the ripple in node.x lets a later p_2 or n_2 interaction call d on
                    // it.
                    node.x.value = ripple
                } else if (interaction is e0.p_2) {
                    (node.x.value as x0.t_2?)?.d()
                } else if (interaction is e0.n_2) {
                    (node.x.value as x0.t_2?)?.d()
                } else {
                    // Interactions other than o_2, p_2 and n_2 go to node.e with the scope held in
                    // second.
                    node.e.c(interaction, second as CoroutineScope)
                }
            }
            10 -> {
                val interaction = value as e0.k
                val node = first as x0.w_2
                if (interaction is e0.q_2) {
                    // q_2 goes to L0 when A0 is set and to B0 otherwise, so it never reaches the
                    // state layer.
                    if (node.A0) {
                        node.L0(interaction)
                    } else {
                        node.B0.a(interaction)
                    }
                } else {
                    var stateLayer = node.x0_3
                    // The state layer is created on the first other interaction, and n1.g_2.k is
                    // called with the node only at that moment.
                    if (stateLayer == null) {
                        stateLayer = S9.i_2(node.t0, node.w0 as Function0<*>)
                        n1.g_2.k(node)
                        node.x0_3 = stateLayer
                    }
                    stateLayer.c(interaction, second as CoroutineScope)
                }
            }
            11 -> {
                val state = value as y3.c_2
                (first as y3.e_2).c(second as C3.q_2, state)
            }
            12 -> {
                var interaction = value as e0.k
                val mapper = second as z0.P_2
                if (interaction is e0.o_2) {
                    // Each o_2 is replaced by a copy whose a is shifted by mapper.a. The pairing
                    // from original to copy is kept in mapper.b.
                    val shifted = e0.o_2(U0.c_2.h(interaction.a, mapper.a))
                    mapper.b.put(interaction, shifted)
                    interaction = shifted
                } else if (interaction is e0.n_2) {
                    // An n_2 or p_2 finds the o_2 it refers to and is rebuilt around the shifted
                    // copy, so downstream sees a matching pair. Removing the entry keeps mapper.b
                    // from growing, and an unmatched interaction passes through unchanged.
                    val press = mapper.b.remove(interaction.a) as e0.o_2?
                    if (press != null) {
                        interaction = e0.n_2(press)
                    }
                } else if (interaction is e0.p_2) {
                    val press = mapper.b.remove(interaction.a) as e0.o_2?
                    if (press != null) {
                        interaction = e0.p_2(press)
                    }
                }
                (first as FlowCollector<Any?>).emit(interaction)
            }
            else -> {
                val purchase = value as Purchase
                val downstream = first as FlowCollector<Any?>
                // Each purchase is turned into a result through K1_2.f with second, and that
                // result is forwarded downstream.
                val result = K1_2.f(second as K1_2, purchase)
                downstream.emit(result)
            }
        }
    }
}
