/*
 * Pairs an integer code with two untyped operands and, when invoked, dispatches on the code to one
 * of the cases 0 through 28, or to the else case for any other code. Each case casts factory and
 * argument to the types it needs, so a code paired with the wrong operands fails with a
 * ClassCastException only at invoke time. Cases that only act return Unit, cases 18 and 27 return
 * true, and the rest return what they compute. The secondary constructor fixes the code at 7.
 */
package recomposer.internal

import C0.E_2
import C0.K_2
import C0.i0_2
import C0.x_2
import android.content.Context
import android.view.KeyEvent
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

/** Runs one of several small actions, selected by [type], on [factory] and [argument]. */
class Contact(
    val type: Int,
    val factory: Any?,
    val argument: Any?
) : () -> Any? {

    /**
     * Builds a type-7 instance, so invoke later calls queue.d(entry).
     */
    constructor(
        queue: W2.l,
        entry: W2.i_2,
        flag: Boolean
    ) : this(7, queue, entry)

    override fun invoke(): Any? = when (type) {
        0 -> {
            val map = factory as W.J_2
            val keys = map.b
            val values = map.a
            // The last word of values is never visited, so fewer than two words means no
            // iteration; with three words lastIndex is 1 and groups 0 and 1 are scanned.
            val lastIndex = values.size - 2
            if (lastIndex >= 0) {
                var i = 0
                while (true) {
                    var group = values[i]
                    // Skip groups whose slots are all empty or deleted
                    if ((group.inv() shl 7 and group and -9187201950435737472L) != -9187201950435737472L) {
                        // Evaluates to 8 while i is below lastIndex and to 7 when i equals
                        // lastIndex, because (i - lastIndex).inv() is non-negative in the first
                        // case and -1 in the second, and ushr 31 keeps only that sign bit.
                        val length = 8 - ((i - lastIndex).inv() ushr 31)
                        var k = 0
                        while (k < length) {
                            // Each byte of group stands for one slot: a low byte under 128 sends
                            // that slot's key to y, and the shift by 8 moves on to the next slot's
                            // byte.
                            if ((group and 0xFFL) < 128L) {
                                // Group i covers keys i*8 through i*8+7, so slot 3 of group 2
                                // reads keys[19].
                                val element = keys[(i shl 3) + k]
                                (argument as E_2 as x_2).y(element)
                            }
                            group = group shr 8
                            k++
                        }
                        // A length of 7 means the final group was just handled, so the scan ends
                        // here.
                        if (length != 8) break
                    }
                    if (i == lastIndex) break
                    i++
                }
            }
            Unit
        }

        1 ->
            oc.h_2.c(
                factory as Context,
                (argument as D2.b_2).q as String
            )

        // Returns d.m0() when both d and its result are non-null; otherwise it falls back to
        // argument, and a null argument then throws NullPointerException.
        2 ->
            (factory as M3.h_2).d?.m0() ?: (argument as k3.a_2?)!!

        3 -> {
            val statement =
                ((factory as M3.h_2)
                    .n
                    .value as k3.a_2)
                    .B(argument as String)
            M3.b_2(statement)
        }

        4 -> {
            // Runs the block only when the current lifecycle state is RESUMED or later in enum
            // order; at any earlier state the case does nothing.
            if ((factory as androidx.lifecycle.w_2).lifecycle.b() >= androidx.lifecycle.o_2.RESUMED) {
                (argument as Function0<*>).invoke()
            }
            Unit
        }

        // Returns the e field of what z_2.b produces from the coroutine context in factory and an
        // Ra.i_2 wrapping argument.
        5 -> {
            io.ktor.utils.io.z_2.b(
                ec.n0_2.d,
                factory as CoroutineContext,
                false,
                Ra.i_2(
                    argument as db.e_2,
                    null
                )
            ).e
        }

        6 -> {
            (factory as S0.b_2).v0.invoke(argument as S0.c_2)
            Unit
        }

        7 -> {
            val entry = argument as W2.i_2
            (factory as W2.l).d(entry)
            Unit
        }

        8 -> {
            (factory as X2.p_2).e(argument as W2.i_2, false)
            Unit
        }

        9 -> {
            (factory as gc.i_2).e(argument)
            Unit
        }

        10 -> {
            val state =
                (factory as K_2)
                    .value as h0.j_2

            val holder =
                argument as h0.D_2

            val range =
                holder
                    .b
                    .f
                    .value as IntRange

            // Calls h0.l with the holder, the state read from factory, and the value Cc.h_2
            // computes from the holder's current range and that state.
            h0.l(
                holder,
                state,
                Cc.h_2(range, state)
            )
        }

        11 -> {
            val session = argument as io.sentry.android.replay.capture.f_2
            // A null session.g skips the call; a null factory is written as the text "null",
            // because toString on a null reference yields that.
            session.g?.j(
                "replay.id",
                (factory as io.sentry.protocol.t_2?).toString()
            )
            Unit
        }

        12 -> {
            (factory as io.sentry.android.sqlite.a_2).d.u(argument as String)
            Unit
        }

        13 ->
            (factory as io.sentry.android.sqlite.a_2).d.W(argument as k3.f_2)

        14 -> {
            val state =
                (factory as K_2)
                    .value as j0.u_2

            val holder =
                argument as j0.e_2

            val range =
                (holder
                    .c
                    .f as i0.K_2)
                    .value as IntRange

            // Same shape as case 10 for the j0 types, with the range read through holder.c.f.
            j0.v_2(
                holder,
                state,
                Cc.h_2(range, state)
            )
        }

        15 -> {
            // A non-null offset in factory is returned unchanged; otherwise one is derived from
            // the coordinates only when T0().Z_3 is true, and null is returned when it is false.
            val offset = factory as U0.d_2?
            if (offset == null) {
                val coordinates =
                    (argument as n1.f0_2)
                        .takeIf { it.T0().Z_3 }

                if (coordinates != null)
                    q7.u6_2.a(
                        0L,
                        app.ui5.G0_2.d(coordinates.k_2)
                    )
                else null
            } else offset
        }

        16 -> {
            val event =
                factory as C1.D_2

            val holder =
                argument as i0_2

            val oldSelection =
                (holder.value as C1.D_2).b

            // The holder is written when the b fields differ under w1.J_2.a, or when b matches but
            // the c fields differ, so an event matching the stored one in both leaves the holder
            // untouched.
            if (w1.J_2.a(event.b, oldSelection)) {
                val oldComposition =
                    (holder.value as C1.D_2).c

                if (event.c != oldComposition) {
                    holder.value = event
                }
            } else {
                holder.value = event
            }

            Unit
        }

        17 -> {
            val styleHolder = factory as n0.G0_2?
            var text: w1.f_2? = null
            // With a null style holder the result is argument. With an empty list the cached c is
            // reused; otherwise the text is rebuilt by applying every function in list, in order,
            // to one shared builder scope, and is then cached in c. A null text also falls back to
            // argument.
            if (styleHolder != null) {
                val list = styleHolder.d
                if (list.isEmpty()) {
                    text = styleHolder.c
                } else {
                    val builder = w1.c_2()
                    builder.c(styleHolder.a)
                    val scope = n0.h0_2(builder)
                    val size = list.size
                    var index = 0
                    while (index < size) {
                        @Suppress("UNCHECKED_CAST")
                        (list.get(index) as Function1<Any?, Any?>).invoke(scope)
                        index++
                    }
                    text = builder.g()
                }
                styleHolder.c = text
            }

            text ?: argument as w1.f_2?
        }

        18 -> {
            val record = factory as n0.Y_2
            val action = (argument as C1.o_2).e
            record.u.invoke(C1.n_2(action))
            // Always reports true after forwarding the action.
            true
        }

        19 -> {
            val owner = factory as app.layout.O_2
            // Prefers the placement scope reached through owner.a().s0; only when that chain
            // yields null is one taken from the o1.u_2 that K_2.a returns.
            val placeableScope =
                owner.a().s0?.x
                    ?: (app.layout.K_2.a(owner.a) as o1.u_2)
                        .placementScope

            val placeable = argument as app.layout.N_2
            val layerBlock =
                placeable.F0

            // Both branches place target at the position converted by I1.h_2.c against target.p
            // with the same zIndex, and they differ only in passing null or layerBlock to m0.
            if (layerBlock == null) {
                val target = owner.a()
                val position = placeable.G0
                val zIndex = placeable.H0
                l1.U_2.a(placeableScope, target)
                target.m0(I1.h_2.c(position, target.p), zIndex, null)
            } else {
                val target = owner.a()
                val position = placeable.G0
                val zIndex = placeable.H0
                l1.U_2.a(placeableScope, target)
                target.m0(I1.h_2.c(position, target.p), zIndex, layerBlock)
            }

            Unit
        }

        20 -> {
            val onPlaced = (factory as n1.p0_2).d.f()
            if (onPlaced != null) {
                val parent = argument as app.layout.S_2
                onPlaced.invoke(app.layout.Q_2(parent))
            }
            Unit
        }

        21 ->
            o1.u_2.b(factory as o1.u_2, argument as KeyEvent)

        22 -> {
            val composeView = factory as o1.u_2
            val group = composeView.`getAndroidViewsHandler$ui_release`()
            val view = argument as L1.s_2
            group.removeViewInLayout(view)

            // holderToLayoutNode.remove(view) must run first, since the layout node it returns is
            // the key that is then removed from layoutNodeToHolder.
            val layoutNodeToHolder =
                composeView.`getAndroidViewsHandler$ui_release`().layoutNodeToHolder
            val layoutNode =
                composeView.`getAndroidViewsHandler$ui_release`().holderToLayoutNode
                    .remove(view)
            layoutNodeToHolder.remove(layoutNode)

            // Resets the view's accessibility importance to 0, the platform's auto value, once it
            // has left the handler.
            view.importantForAccessibility = 0
            Unit
        }

        23 -> {
            val scrollState = factory as o1.L0_2

            val horizontal = scrollState.p
            val vertical = scrollState.q
            val h0Value = scrollState.k
            val v0Value = scrollState.n

            // The delta is the current value from horizontal.a minus the last recorded k; 25f now
            // against 10f gives 15f, and a missing provider or recorded value gives 0f.
            val x =
                if (horizontal != null && h0Value != null)
                    ((horizontal.a as Function0<*>).invoke() as Number).toFloat() - h0Value
                else 0f
            val y =
                if (vertical != null && v0Value != null)
                    ((vertical.a as Function0<*>).invoke() as Number).toFloat() - v0Value
                else 0f

            // Bounds, invalidation and scroll-range updates happen only when at least one axis
            // moved.
            if (x != 0f || y != 0f) {
                val affectedNodeId =
                    scrollState.d

                val bridge = argument as o1.F_2

                val virtualViewId =
                    bridge.E(affectedNodeId)

                val node =
                    bridge.t()
                        .c(bridge.n)
                        as o1.N0_2?

                if (node != null) {
                    try {
                        val nodeInfo = bridge.o
                        if (nodeInfo != null) {
                            nodeInfo.a
                                .setBoundsInScreen(
                                    bridge.k(node)
                                )
                        }
                    } catch (_: IllegalStateException) {
                        // Bounds are left unchanged
                    }
                }

                bridge.d.invalidate()

                val targetNode =
                    bridge.t()
                        .c(virtualViewId)
                        as o1.N0_2?

                if (targetNode != null) {
                    // Scroll ranges are stored under virtualViewId only when the target node's a.c
                    // chain is non-null, and A then receives that value.
                    targetNode.a
                        ?.c
                        ?.let {
                            horizontal?.let { h ->
                                bridge.q.i(virtualViewId, h)
                            }
                            vertical?.let { v ->
                                bridge.r.i(virtualViewId, v)
                            }
                            bridge.A(it)
                        }
                }
            }

            // Runs whether or not anything moved, so the next call measures its delta from these
            // values.
            horizontal?.let {
                scrollState.k = (it.a as Function0<*>).invoke() as Float?
            }
            vertical?.let {
                scrollState.n = (it.a as Function0<*>).invoke() as Float?
            }
            Unit
        }

        24 -> {
            val strategy =
                qc.c_2.c

            val typeParameters =
                emptyArray<qc.g_2>()

            val producer =
                oc.e_2(
                    argument as oc.f_2,
                    1
                )

            app.ui5.B0_2.d(
                factory as String,
                strategy,
                typeParameters,
                producer
            )
        }

        25 -> {
            val rowSize =
                ((argument as i0_2)
                    .value as I1.j_2).a

            val holder =
                factory as r0.O_2

            val anchor =
                holder.g()

            // Unspecified offset unless a position can be computed
            var result = 9205357640488583168L

            if (anchor != null) {
                var text: w1.f_2? = null
                val layoutHolder = holder.d
                if (layoutHolder != null) {
                    text = layoutHolder.a.a
                }
                if (text != null && text.d.length != 0) {
                    val handle =
                        holder.p.value as n0.L_2?
                    val branch =
                        if (handle == null) -1
                        else r0.S_2.`$SwitchMap$n0$L_2`[handle.ordinal]

                    if (branch != -1) {
                        // Handles mapped to 1 or 2 take the upper 32 bits of holder.j().b and
                        // handle 3 the lower 32; with 5 in the upper half and 9 in the lower, that
                        // gives 5 or 9. Any other mapped value throws
                        // NoWhenBranchMatchedException.
                        val packedOffset =
                            if (branch != 1 && branch != 2) {
                                if (branch != 3) {
                                    throw NoWhenBranchMatchedException()
                                }
                                holder.j().b and 0xFFFFFFFFL
                            } else {
                                holder.j().b shr 32
                            }
                        val charOffset = packedOffset.toInt()

                        val layoutState = holder.d
                        if (layoutState != null) {
                            val lines = layoutState.d()
                            if (lines != null) {
                                val textState = holder.d
                                if (textState != null) {
                                    val currentText = textState.a.a
                                    if (currentText != null) {
                                        // The offset is mapped through holder.b.i and clamped to
                                        // 0..text length, so an out-of-range mapping still names a
                                        // valid line.
                                        val startX =
                                            holder.b
                                                .i(charOffset)
                                                .coerceIn(
                                                    0,
                                                    currentText.d.length
                                                )

                                        val target =
                                            U0.c_2.e(lines.d(anchor.a))

                                        val paragraph =
                                            lines.a
                                        val line =
                                            paragraph.e(startX)
                                        val left =
                                            paragraph.f(line)
                                        val right =
                                            paragraph.g(line)

                                        // Min and max are used because f(line) and g(line) may
                                        // come in either order; a target of 130 on a line spanning
                                        // 0 to 100 clamps to 100.
                                        val clamped =
                                            target.coerceIn(
                                                Math.min(left, right),
                                                Math.max(left, right)
                                            )

                                        // A position is produced when rowSize counts as zero under
                                        // I1.j_2.a, or when the target lies within half of
                                        // rowSize's upper 32 bits of the clamped x. With 40 there
                                        // the half is 20, so the 30-unit gap above keeps the
                                        // unspecified result; integer division makes 41 give 20 as
                                        // well.
                                        if (I1.j_2.a(rowSize, 0L) ||
                                            !(Math.abs(target - clamped) > (rowSize shr 32).toInt() / 2)
                                        ) {
                                            val paragraphs =
                                                paragraph.b
                                            val top =
                                                paragraphs.d(line)
                                            // The vertical coordinate is halfway between d(line)
                                            // and b(line); with 20 and 50 it is 35.
                                            result =
                                                q7.t6_2.a(
                                                    clamped,
                                                    (paragraphs.b(line) - top) / 2 + top
                                                )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            U0.c_2(result)
        }

        26 -> {
            val state =
                factory as s0.B_2
            val animatable =
                state.n

            val movement =
                state.d()
                    .c(argument)

            // A NaN movement leaves the animatable untouched; otherwise j takes the movement, k is
            // reset to 0f and h is cleared. g(argument) runs in both cases.
            if (!movement.isNaN()) {
                val target = animatable.a
                target.j.g(movement)
                target.k.g(0f)
                state.h(null)
            }

            state.g(argument)
            Unit
        }

        27 -> {
            val drawerState = factory as s0.O0_2

            // The coroutine on argument's scope is started only when the d callback accepts
            // Closed, and true is returned either way.
            if (drawerState.a.d.invoke(
                    s0.P0_2.Closed
                ) as Boolean
            ) {
                ec.N_2.p(
                    argument as jc.f_2,
                    null,
                    null,
                    s0.H0_2(drawerState, null),
                    3
                )
            }
            true
        }

        28 -> {
            val resolver =
                factory as C3.e_2

            val enumClass =
                argument as KClass<*>

            @Suppress("UNCHECKED_CAST")
            val serializer =
                (resolver.d as Function1<Any?, Any?>).invoke(enumClass) as oc.a_2

            // The resolver's d function turns the KClass into a serializer, which sc.k then wraps.
            sc.k(serializer)
        }

        else -> {
            val builder = factory as sc.z_2
            var descriptor: sc.e0_2? =
                builder.c as sc.y_2?

            if (descriptor == null) {
                @Suppress("UNCHECKED_CAST")
                val values =
                    builder.b as Array<Enum<*>>

                val created =
                    sc.y_2(
                        argument as String,
                        values.size
                    )

                values.forEach {
                    created.k(
                        it.name,
                        false
                    )
                }
                descriptor = created
            }

            descriptor
        }
    }
}
