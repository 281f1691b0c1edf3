/*
 * Implements a single two-argument function whose branch is picked by caseId, with primary,
 * secondary and tertiary cast to whatever types that branch expects. Cases 0x0 to 0x12 each have
 * their own body, case 0x11 delegates to renderContent, and every other caseId falls through to
 * the s0.P_2.c call at the end of invoke. Every branch casts its first argument to a C0.q_2
 * composer. Most branches emit UI through it and return Unit, while cases 0x2, 0x3 and 0x4 build
 * and return an object instead. Callbacks survive across passes by reading composer.P(),
 * rebuilding only when that yields the sentinel C0.m_2.a or a key check reports a change, and
 * storing the new value with composer.j0.
 */
package app.setup

import N4.O3_2
import N4.l4
import android.graphics.PorterDuffColorFilter
import android.os.Build
import com.belvitra.button.ButtonActivity
import com.belvitra.calendar.CalendarActivity
import com.belvitra.features.tracking.CheckInActivity
import com.google.android.gms.maps.model.LatLng
import java.util.concurrent.TimeUnit
import kotlin.reflect.KFunction
import app.ui5.Q6_2
import app.ui5.b5_2
import app.ui5.i7_2
import app.ui5.j6_2
import app.ui5.t5_2
import app.ui5.w5_2
import app.codec2.Y2_2
import s0.a3
import y0.D2_2
import y0.O4_2
import y0.P4_2
import y0.Q4_2
import y0.S4_2
import y0.T1_2
import y0.T4_2
import y0.k4_2
import androidx.compose.ui.Modifier

/**
 * Composable content and factory lambdas; [caseId] selects which one runs with the captured values.
 */
class ScreenContentLambda(
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val caseId: Int,
) : Function2<Any?, Any?, Any> {

    /**
     * Draws the status block for caseId 0x11. primary is a state whose Boolean value turns dimming
     * on. secondary holds an n4.r_2 status, and tertiary holds an app.selrera.H_2 mode.
     */
    private fun renderContent(composerArg: Any?, changedArg: Any?): Any {
        // The casts fail with ClassCastException unless the caller passes a C0.q_2 composer and a
        // Number for changed, and every branch of invoke makes the same two casts.
        val composer = composerArg as C0.q_2
        // The body runs unless the low two bits of changed equal 2 and composer.G() returns true.
        // For example, changed = 6 gives 6 and 3 = 2, so G() decides, while changed = 1 always
        // runs the body. On the other path only composer.T() is called.
        if (((changedArg as Number).toInt() and 3) == 2 && composer.G()) {
            composer.T()
        } else {
            val modifier = Modifier
            // fill is Modifier passed through c_2.c with 1.0f, and it becomes the modifier
            // materialized for the node set up below.
            val fill = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
            val alignment = O0.b_2.n
            // All three captured values are cast to C0.i0_2 and read through .value. A captured
            // value of another type throws here before anything is emitted.
            val dimmed = primary as C0.i0_2
            val statusState = secondary as C0.i0_2
            val modeState = tertiary as C0.i0_2
            // Node setup follows a fixed order, repeated in cases 0x8, 0xC, 0xD, 0xE and 0xF. It
            // computes the measure policy, takes composer.P as hash, reads composer.m() and the
            // materialized modifier, and then starts the node and applies the setters.
            val measurePolicy = f0.y_2.a(f0.l.c, alignment, composer, 48)
            val hash = composer.P
            val locals = composer.m()
            val materialized = O0.a_2.d(composer, fill)
            val nodeFactory = n1.k.b
            // A null composer.a leads to C0.e_2.x() and then a NullPointerException, so no node is
            // started without it.
            if (composer.a == null) {
                C0.e_2.x()
                throw NullPointerException()
            }
            composer.d0()
            // composer.O chooses between creating the node from nodeFactory through composer.l and
            // calling composer.m0(). The setters that follow run in both cases.
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.m0()
            }
            C0.e_2.J(composer, measurePolicy, n1.k.g)
            C0.e_2.J(composer, locals, n1.k.f)
            val setHash = n1.k.j
            // The hash setter n1.k.j is applied when composer.O is true or when composer.P() no
            // longer equals the hash read before the node was started. Otherwise it is left out.
            if (composer.O || composer.P() != hash) {
                Y.a_2.v(hash, composer, hash, setHash)
            }
            C0.e_2.J(composer, materialized, n1.k.d)
            // The filter is cached without keys because every input to it is a constant. It is
            // built only on a pass where composer.P() still yields the sentinel, and later passes
            // reuse it.
            composer.Z(-466208990)
            var cached = composer.P()
            if (cached === C0.m_2.a) {
                // gray comes from V0.t_2.e with 0.5f. The same 9 is passed to both filter paths
                // and becomes the PorterDuff mode through V0.K_2.I on older releases.
                val gray = V0.t_2.b(0.5f, V0.t_2.e)
                val filter = V0.l(
                    gray, 9,
                    if (Build.VERSION.SDK_INT >= 29) V0.m_2.a.a(gray, 9)
                    else PorterDuffColorFilter(V0.K_2.E(gray), V0.K_2.I(9))
                )
                composer.j0(filter)
                cached = filter
            }
            val colorFilter = cached as V0.l
            composer.q(false)
            i7_2.a(
                t5_2.b(2131230919, composer), w5_2.n(2131820898, composer), null, null, null, 0.0f,
                if (dimmed.value as Boolean) colorFilter else null, composer, 0, 60
            )
            composer.Z(-466193464)
            val builder = StringBuilder()
            // The device name is device.f when both the device and f are non-null. In every other
            // case it is string 2131820898, the same resource already given to i7_2.a above.
            val device = (statusState.value as n4.r_2).a
            val deviceName: String? = if (device != null) device.f else null
            composer.Z(-466193023)
            val name = deviceName ?: w5_2.n(2131820898, composer)
            composer.q(false)
            // The state text is chosen by priority: d beats c, c beats b, and the fourth string is
            // used when none is set. For example, d = false, c = true, b = true picks the second
            // string. The line reads as the name, then " is ", then that text and a newline.
            val line = builder.append(name).append(" is ").append(
                if ((statusState.value as n4.r_2).d) m4.g_2.i(-2012176561, 2131820761, composer, composer, false)
                else if ((statusState.value as n4.r_2).c) m4.g_2.i(-2012173488, 2131820762, composer, composer, false)
                else if ((statusState.value as n4.r_2).b) m4.g_2.i(-2012170478, 2131821335, composer, composer, false)
                else m4.g_2.i(-2012167694, 2131820834, composer, composer, false)
            ).append('\n')
            // level stays null when there is no current device or when its b() returns null. A
            // null level falls to the last battery string.
            var level: Int? = null
            val currentDevice = (statusState.value as n4.r_2).a
            if (currentDevice != null) {
                val battery = currentDevice.b()
                if (battery != null) {
                    level = battery.d()
                }
            }
            // 0 until 5 covers 0 through 4, and 5 until 25 covers 5 through 24. Level 4 picks
            // 2131820651 and level 5 picks 2131820650. Level 25, any negative level, or null all
            // pick 2131820649.
            val lowRange = 0 until 5
            val levelText = if (level != null && lowRange.contains(level)) {
                m4.g_2.i(-2012158404, 2131820651, composer, composer, false)
            } else {
                val midRange = 5 until 25
                if (level != null && midRange.contains(level)) m4.g_2.i(-2012155145, 2131820650, composer, composer, false)
                else m4.g_2.i(-2012152200, 2131820649, composer, composer, false)
            }
            // The drawn text is the status line followed directly by the battery text, for example
            // name, " is ", state, a newline, then the battery text. It is passed to k4_2.b with
            // H1.i_2(3) in the tenth argument position.
            val text = line.append(levelText).toString()
            composer.q(false)
            k4_2.b(
                text, null, 0L, 0L, null, null, null, 0L, null, H1.i_2(3), 0L, 0, false, 0, 0, null, null, composer, 0,
                0, 130558
            )
            // f0.e_2.b receives a modifier sized by dimension 2131166019 through c_2.e. The
            // identical call is repeated before the hint when d is set.
            f0.e_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, Lb.b_2.b(2131166019, composer)))
            val detail: String
            // When d is set, the detail string follows the mode ordinal 0 to 3, and any other
            // ordinal throws the value returned by a0_2.j. When d is not set, c picks 2131820900
            // and otherwise 2131820899 is used.
            if ((statusState.value as n4.r_2).d) {
                composer.Z(-1565683413)
                // Because the ordinal is matched against 0 to 3 here and again for the hint, any
                // H_2 constant beyond the fourth throws in both places unless both mappings are
                // extended.
                val ordinal = (modeState.value as app.selrera.H_2).ordinal
                detail = when (ordinal) {
                    0 -> m4.g_2.i(-466145646, 2131820903, composer, composer, false)
                    1 -> m4.g_2.i(-466141958, 2131820906, composer, composer, false)
                    2 -> m4.g_2.i(-466138022, 2131820901, composer, composer, false)
                    3 -> m4.g_2.i(-466134152, 2131820904, composer, composer, false)
                    else -> throw com.google.android.gms.internal.play_billing.a0_2.j(-466147913, composer, false)
                }
                composer.q(false)
            } else {
                detail = if ((statusState.value as n4.r_2).c) m4.g_2.i(-466129832, 2131820900, composer, composer, false)
                else m4.g_2.i(-466127019, 2131820899, composer, composer, false)
            }
            k4_2.b(
                detail, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.k(T4_2.a) as S4_2).i, composer, 0, 0, 65534
            )
            // The hint block has its own Z group, opened and closed whether or not d is set. Every
            // Z(key) in renderContent is matched by exactly one q(false) on each path through it.
            composer.Z(-466119932)
            if ((statusState.value as n4.r_2).d) {
                f0.e_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, Lb.b_2.b(2131166019, composer)))
                val ordinal = (modeState.value as app.selrera.H_2).ordinal
                // Ordinal 0 yields an empty hint but still opens and closes its own group. The
                // empty string is still passed to k4_2.b, while ordinals 1 to 3 map to their own
                // resources.
                val hint: String = when (ordinal) {
                    0 -> {
                        composer.Z(-1564550923)
                        composer.q(false)
                        ""
                    }
                    1 -> m4.g_2.i(-466108897, 2131820907, composer, composer, false)
                    2 -> m4.g_2.i(-466104801, 2131820902, composer, composer, false)
                    3 -> m4.g_2.i(-466100771, 2131820905, composer, composer, false)
                    else -> throw com.google.android.gms.internal.play_billing.a0_2.j(-466113633, composer, false)
                }
                k4_2.b(
                    hint, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                    131070
                )
            }
            composer.q(false)
            // q(true) is the final call of the body and comes after the node started above has
            // received all of its children.
            composer.q(true)
        }
        return Unit
    }

    /**
     * Every branch casts the captured values to its own types, so a caseId paired with values of
     * other types fails with ClassCastException at the first cast. rowScope, both alignments,
     * modifier and the sentinel empty are read up front for every case, including those that never
     * use them.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any {
        val rowScope = f0.e0_2.a
        val verticalAlignment = O0.b_2.j
        val horizontalAlignment = O0.b_2.o
        val modifier = Modifier
        val empty = C0.m_2.a
        val third = tertiary
        val second = secondary
        val first = primary
        return when (caseId) {
            0x0 -> {
                val composer = composerArg as C0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 3) == 2 && composer.G()) {
                    composer.T()
                } else {
                    val dialog = second as o5.j_2
                    val model = third as ContentModel
                    // The content lambda A5.F_2(3, dialog, model) is rebuilt on every pass and
                    // wrapped by K0.h_2.b under a fixed key. first must be a Function0 and is
                    // passed unchanged to Q6_2.c.
                    val content = K0.h_2.b(-1451134062, A5.F_2(3, dialog, model), composer)
                    Q6_2.c(first as Function0<*>, content, composer, 48)
                }
                Unit
            }
            0x1 -> {
                val composer = composerArg as C0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 3) == 2 && composer.G()) {
                    composer.T()
                } else {
                    val padded = androidx.compose.foundation.layout.a_2.l(modifier, Lb.b_2.b(2131166019, composer), 0.0f, 2)
                    composer.Z(1258754433)
                    val list = first as List<*>
                    // Kotlin's or evaluates both sides, so h(list), f(function) and h(state) each
                    // run on every pass in that order. Any true result, or an empty slot, rebuilds
                    // onItem as B5.p_2(list, function, state, 4).
                    val listChanged = composer.h(list)
                    val function = second as Function1<*, *>
                    val anyChanged = listChanged or composer.f(function)
                    val state = third as L5.a_2
                    val invalid = anyChanged or composer.h(state)
                    var cached = composer.P()
                    if (invalid || cached === empty) {
                        cached = B5.p_2(list, function, state, 4)
                        composer.j0(cached)
                    }
                    val onItem = cached as Function1<*, *>
                    composer.q(false)
                    // Apart from the composer, padded and the cached onItem are the only arguments
                    // given to Y2_2.a that are not left at null or false.
                    Y2_2.a(padded, null, null, false, null, null, null, false, onItem, composer, 0, 254)
                }
                Unit
            }
            0x2 -> {
                val composer = composerArg as C0.q_2
                (changedArg as Number).toInt()
                // Cases 0x2, 0x3 and 0x4 have no skip check, because changed is only cast. Each
                // call runs the whole body and returns the object it builds instead of Unit. Their
                // groups open with composer.a0 and close with q(false), inner ones first.
                composer.a0(-1889546961)
                val sourceState = C0.e_2.p(((first as Q4.M0_2) as Q4.P0_2).a(), composer)
                composer.a0(-1833944906)
                // The derived value is cached with no keys. DerivedStateLambda(sourceState, 7)
                // therefore keeps the sourceState of the pass that first created it, and later
                // passes only read pinnerState.
                var cached = composer.P()
                if (cached === empty) {
                    cached = C0.e_2.u(DerivedStateLambda(sourceState, 7))
                    composer.j0(cached)
                }
                val pinnerState = cached as C0.l1_2
                composer.q(false)
                // A new builder is made on every call, so each call returns a fresh xc.z_2.
                // Exactly one interceptor is added to builder.c and one network interceptor to
                // builder.d.
                val builder = xc.y_2()
                val interceptor = second as K4.f_2
                builder.c.add(interceptor)
                val networkInterceptor = third as Kc.b_2
                builder.d.add(networkInterceptor)
                val pinner = pinnerState.value as xc.h_2
                // builder.z is cleared only when the pinner is not equal to the current builder.t.
                // An equal pinner keeps z, and t is assigned either way.
                if (pinner != builder.t) {
                    builder.z = null
                }
                builder.t = pinner
                val client = xc.z_2(builder)
                composer.q(false)
                client
            }
            0x3 -> {
                val composer = composerArg as C0.q_2
                (changedArg as Number).toInt()
                composer.a0(-1582757360)
                // Nothing here is cached. Each call reads clientState, takes the builder from a(),
                // sets w to 20 seconds through yc.c_2.b, sets g from B5.i_2 with the client,
                // tokens and session, and builds a new xc.z_2.
                val clientState = C0.e_2.p(first as hc.u0, composer)
                val builder = (clientState.value as xc.z_2).a()
                val tokens = second as P4.a_2
                val session = third as Q4.s_2
                val unit = TimeUnit.SECONDS
                builder.w = yc.c_2.b(20L, unit)
                builder.g = B5.i_2(clientState.value as xc.z_2, tokens, session)
                val client = xc.z_2(builder)
                composer.q(false)
                client
            }
            0x4 -> {
                val composer = composerArg as C0.q_2
                (changedArg as Number).toInt()
                composer.a0(-344947505)
                // Both sources are read through C0.e_2.p on every call. The value derived from
                // them by F5.x_2(secondState, firstState, 2) is cached without keys and keeps the
                // states from its first pass. Note that secondState is passed before firstState.
                val firstState = C0.e_2.p(((first as Q4.M0_2) as Q4.P0_2).a(), composer)
                val secondState = C0.e_2.p((second as Q4.m1_2).a(), composer)
                composer.a0(-1703782138)
                var cached = composer.P()
                if (cached === empty) {
                    cached = C0.e_2.u(F5.x_2(secondState, firstState, 2))
                    composer.j0(cached)
                }
                val derived = cached as C0.l1_2
                composer.q(false)
                // base is read again on every call, so d, e and k always come from its current
                // value, whereas derived and block are built only once.
                val base = C0.e_2.p(third as hc.u0, composer).value as Ma.e_2
                composer.a0(-1703771658)
                var cachedBlock = composer.P()
                if (cachedBlock === empty) {
                    // block is created once from derived with tag 0. The cast checks only that it
                    // is a Function1, because its argument type is not checked at runtime.
                    cachedBlock = O4.h_2(derived, 0)
                    composer.j0(cachedBlock)
                }
                @Suppress("UNCHECKED_CAST")
                val block = cachedBlock as Function1<Any?, *>
                composer.q(false)
                // config first receives base.e through config.b, and only then is block invoked on
                // it. The result combines base.d, that config and base.k into a new Ma.e_2.
                val config = Ma.g_2()
                config.b(base.e)
                block.invoke(config)
                val result = Ma.e_2(base.d, config, base.k)
                composer.q(false)
                result
            }
            0x5 -> {
                val composer = composerArg as C0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 3) == 2 && composer.G()) {
                    composer.T()
                } else {
                    composer.Z(-302927921)
                    // onClick is rebuilt when composer.f(sheetState) or composer.f(function) is
                    // true, or when nothing is cached. visible is captured but is not a key, so a
                    // new visible object alone keeps the old onClick.
                    val sheetState = first as y0.o1_2
                    val stateChanged = composer.f(sheetState)
                    val function = second as Function1<*, *>
                    val invalid = stateChanged or composer.f(function)
                    var cached = composer.P()
                    if (invalid || cached === empty) {
                        val visible = third as C0.i0_2
                        cached = ActionLambda(sheetState, function, visible, 5)
                        composer.j0(cached)
                    }
                    val onClick = cached as Function0<*>
                    composer.q(false)
                    // The button content is Q5.c_2.e. Case 0x6 makes the same call with Q5.c_2.f.
                    T1_2.l(onClick, null, false, null, null, null, null, null, null, Q5.c_2.e, composer, 805306368, 510)
                }
                Unit
            }
            0x6 -> {
                val composer = composerArg as C0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 3) == 2 && composer.G()) {
                    composer.T()
                } else {
                    composer.Z(-1383794057)
                    val sheetState = first as O4_2
                    // This mirrors case 0x5, except that the sheet state is an O4_2 checked with
                    // composer.h instead of composer.f, and ActionLambda gets tag 6.
                    val stateChanged = composer.h(sheetState)
                    val function = second as Function1<*, *>
                    val invalid = stateChanged or composer.f(function)
                    var cached = composer.P()
                    if (invalid || cached === empty) {
                        val visible = third as C0.i0_2
                        cached = ActionLambda(sheetState, function, visible, 6)
                        composer.j0(cached)
                    }
                    val onClick = cached as Function0<*>
                    composer.q(false)
                    T1_2.l(onClick, null, false, null, null, null, null, null, null, Q5.c_2.f, composer, 805306368, 510)
                }
                Unit
            }
            0x7 -> {
                val composer = composerArg as C0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 3) == 2 && composer.G()) {
                    composer.T()
                } else {
                    composer.Z(52292798)
                    val model = first as R5.f_2
                    // onClick is keyed on the model and the target, both through composer.h.
                    // visible is only captured when the lambda is built.
                    val modelChanged = composer.h(model)
                    val target = second as O3_2
                    val invalid = modelChanged or composer.h(target)
                    var cached = composer.P()
                    if (invalid || cached === empty) {
                        val visible = third as C0.i0_2
                        cached = ActionLambda(model, target, visible, 7)
                        composer.j0(cached)
                    }
                    val onClick = cached as Function0<*>
                    composer.q(false)
                    b5_2.b(onClick, null, false, null, R5.c_2.b, composer, 805306368, 510)
                }
                Unit
            }
            0x8 -> {
                val composer = composerArg as C0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 3) == 2 && composer.G()) {
                    composer.T()
                } else {
                    val padded = androidx.compose.foundation.layout.a_2.j(modifier, Lb.b_2.b(2131165784, composer))
                    val measurePolicy = f0.y_2.a(f0.l.c, O0.b_2.m, composer, 0)
                    val hash = composer.P
                    val locals = composer.m()
                    val materialized = O0.a_2.d(composer, padded)
                    val nodeFactory = n1.k.b
                    if (composer.a == null) {
                        C0.e_2.x()
                        throw NullPointerException()
                    }
                    composer.d0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    C0.e_2.J(composer, measurePolicy, n1.k.g)
                    C0.e_2.J(composer, locals, n1.k.f)
                    val setHash = n1.k.j
                    if (composer.O || composer.P() != hash) Y.a_2.v(hash, composer, hash, setHash)
                    C0.e_2.J(composer, materialized, n1.k.d)
                    val settings = first as N4.H_2
                    val mode = settings.w0
                    // The selected index is 1 when w0 maps to 1 in its switch table. Otherwise it
                    // is 2 when m1 maps to 1, and 0 in every other case. A w0 that maps to 1 gives
                    // 1 whatever m1 is.
                    val selected = when (U5.l.`$SwitchMap$N4$G0_2`[mode.ordinal]) {
                        1 -> 1
                        else -> when (U5.l.`$SwitchMap$N4$t_2`[settings.m1.ordinal]) {
                            1 -> 2
                            else -> 0
                        }
                    }
                    val colors = s0.a0_2.a
                    val containerColor = (composer.k(colors) as s0.Y_2).j()
                    val contentColor = (composer.k(colors) as s0.Y_2).g()
                    val padding = Lb.b_2.b(2131166019, composer)
                    val controller = second as N4.C_2
                    val function = third as Function1<*, *>
                    // selected goes both into U5.j_2 and directly into a3.a, so both receive the
                    // same index on each pass.
                    val tabs = U5.j_2(selected, controller, function)
                    val tabsContent = K0.h_2.b(1398930799, tabs, composer)
                    a3.a(selected, null, containerColor, contentColor, padding, null, null, tabsContent, composer, 12582912)
                    composer.Z(1423271965)
                    var cached = composer.P()
                    // The function reference U5.k.d is cached once without keys and then used as
                    // the three-argument content for L1.m_2.a.
                    if (cached === empty) {
                        cached = U5.k.d
                        composer.j0(cached)
                    }
                    val reference = cached as KFunction<*>
                    composer.q(false)
                    val pageContent = reference as Function3<*, *, *, *>
                    composer.Z(1423274182)
                    // All three checks run on every pass because or evaluates both sides. onSelect
                    // is rebuilt as B5.p_2(controller, settings, function, 6) when any of them
                    // reports a change.
                    val controllerChanged = composer.h(controller)
                    val settingsChanged = composer.h(settings) or controllerChanged
                    val invalid = composer.f(function) or settingsChanged
                    var cachedSelect = composer.P()
                    if (invalid || cachedSelect === empty) {
                        cachedSelect = B5.p_2(controller, settings, function, 6)
                        composer.j0(cachedSelect)
                    }
                    val onSelect = cachedSelect as Function1<*, *>
                    composer.q(false)
                    L1.m_2.a(pageContent, null, onSelect, composer, 6, 2)
                    // q(true) ends the body after both a3.a and L1.m_2.a have been emitted.
                    composer.q(true)
                }
                Unit
            }
            0x9 -> {
                val composer = composerArg as C0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 3) == 2 && composer.G()) {
                    composer.T()
                } else {
                    composer.Z(1914034141)
                    val model = first as V5.g_2
                    // Only the model is a key. textState and otherState are captured when onClick
                    // is first built and are not checked afterwards.
                    val modelChanged = composer.h(model)
                    var cached = composer.P()
                    val textState = second as C0.i0_2
                    if (modelChanged || cached === empty) {
                        val otherState = third as C0.i0_2
                        cached = ActionLambda(model, textState, otherState, 8)
                        composer.j0(cached)
                    }
                    val onClick = cached as Function0<*>
                    composer.q(false)
                    // The button is enabled exactly when the current text value is not blank.
                    b5_2.b(onClick, null, !(textState.value as String).isBlank(), null, V5.c_2.f, composer, 805306368, 506)
                }
                Unit
            }
            0xA -> {
                val composer = composerArg as C0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 3) == 2 && composer.G()) {
                    composer.T()
                } else {
                    // The title comes from Z5.t_2.a and is wrapped in TitleLambda with tag 1,
                    // while the actions come from B5.l(14, options, function). Both are wrapped
                    // under fixed keys through K0.h_2.b and are not cached.
                    val title = (first as Z5.t_2).a(composer)
                    val titleLambda = TitleLambda(title, 1)
                    val titleContent = K0.h_2.b(1909314464, titleLambda, composer)
                    val options = second as l4
                    val function = third as Function1<*, *>
                    val actionsLambda = B5.l(14, options, function)
                    val actionsContent = K0.h_2.b(99029259, actionsLambda, composer)
                    val defaultElevation = Q4_2.a
                    val colorSchemeLocal = y0.q0_2.a
                    val primaryColor = (composer.k(colorSchemeLocal) as y0.o0_2).a
                    val unspecified = V0.t_2.h
                    val defaults = Q4_2.a(composer.k(colorSchemeLocal) as y0.o0_2)
                    // The first four colors all compare the same unspecified value, so they either
                    // all keep it or all take their defaults. If it equals 16L, they use
                    // defaults.a to defaults.d. Only the action color looks at primaryColor,
                    // falling back to defaults.e when that equals 16L.
                    val containerColor = if (unspecified != 16L) unspecified else defaults.a
                    val scrolledColor = if (unspecified != 16L) unspecified else defaults.b
                    val navigationColor = if (unspecified != 16L) unspecified else defaults.c
                    val titleColor = if (unspecified == 16L) defaults.d else unspecified
                    val actionColor = if (primaryColor == 16L) defaults.e else primaryColor
                    y0.w_2.b(
                        titleContent, null, null, actionsContent, 0.0f, null,
                        P4_2(containerColor, scrolledColor, navigationColor, titleColor, actionColor), null, composer, 3078, 182
                    )
                }
                Unit
            }
            0xB -> {
                val composer = composerArg as C0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 3) == 2 && composer.G()) {
                    composer.T()
                } else {
                    val strings = second as Z5.t_2
                    val list = first as List<*>
                    val function = third as Function1<*, *>
                    // The list lambda holds the list, the strings and the function with tag 3. It
                    // is the only content given to D2_2.a, whose other arguments stay null or
                    // zero.
                    val listLambda = B5.o_2(list, strings, function, 3)
                    val listContent = K0.h_2.b(1040728052, listLambda, composer)
                    D2_2.a(null, 0L, 0L, 0.0f, null, listContent, composer, 196608)
                }
                Unit
            }
            0xC -> {
                val composer = composerArg as C0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 3) == 2 && composer.G()) {
                    composer.T()
                } else {
                    val padded = androidx.compose.foundation.layout.a_2.j(modifier, Lb.b_2.b(2131166019, composer))
                    // This node uses f0.b0_2 with f0.l.a and the vertical alignment, whereas
                    // renderContent and cases 0x8, 0xE and 0xF use f0.y_2.
                    val measurePolicy = f0.b0_2.a(f0.l.a, verticalAlignment, composer, 0)
                    val hash = composer.P
                    val locals = composer.m()
                    val materialized = O0.a_2.d(composer, padded)
                    val nodeFactory = n1.k.b
                    if (composer.a == null) {
                        C0.e_2.x()
                        throw NullPointerException()
                    }
                    composer.d0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    C0.e_2.J(composer, measurePolicy, n1.k.g)
                    C0.e_2.J(composer, locals, n1.k.f)
                    val setHash = n1.k.j
                    if (composer.O || composer.P() != hash) Y.a_2.v(hash, composer, hash, setHash)
                    C0.e_2.J(composer, materialized, n1.k.d)
                    val firstLabel = d5.g_2.u
                    // first is used directly as the first click handler, without caching. The
                    // second and third handlers are cached once with no keys, so they keep the
                    // state objects they captured on the first pass.
                    b5_2.b(first as Function0<*>, null, false, null, firstLabel, composer, 805306368, 510)
                    // The f0.e_2.b call with rowScope.b(modifier, true) sits between the first and
                    // second buttons, and case 0xD places it at the same spot.
                    f0.e_2.b(composer, rowScope.b(modifier, true))
                    composer.Z(-2097682786)
                    var cached = composer.P()
                    if (cached === empty) {
                        val secondState = second as C0.i0_2
                        cached = app.calnolin.ui.Z_2(secondState, 8)
                        composer.j0(cached)
                    }
                    val onSecond = cached as Function0<*>
                    composer.q(false)
                    b5_2.b(onSecond, null, false, null, d5.g_2.v, composer, 805306374, 510)
                    composer.Z(-2097676992)
                    var cachedThird = composer.P()
                    if (cachedThird === empty) {
                        val thirdState = third as C0.i0_2
                        cachedThird = app.calnolin.ui.Z_2(thirdState, 9)
                        composer.j0(cachedThird)
                    }
                    val onThird = cachedThird as Function0<*>
                    composer.q(false)
                    b5_2.b(onThird, null, false, null, d5.g_2.w, composer, 805306374, 510)
                    composer.q(true)
                }
                Unit
            }
            0xD -> {
                val composer = composerArg as C0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 3) == 2 && composer.G()) {
                    composer.T()
                } else {
                    // padded starts from the full-size modifier given by c_2.c with 1.0f, and
                    // a_2.k is then applied with 8 and 2.
                    val padded = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 8, 2)
                    val measurePolicy = f0.b0_2.a(f0.l.a, verticalAlignment, composer, 0)
                    val hash = composer.P
                    val locals = composer.m()
                    val materialized = O0.a_2.d(composer, padded)
                    val nodeFactory = n1.k.b
                    if (composer.a == null) {
                        C0.e_2.x()
                        throw NullPointerException()
                    }
                    composer.d0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    C0.e_2.J(composer, measurePolicy, n1.k.g)
                    C0.e_2.J(composer, locals, n1.k.f)
                    val setHash = n1.k.j
                    if (composer.O || composer.P() != hash) Y.a_2.v(hash, composer, hash, setHash)
                    C0.e_2.J(composer, materialized, n1.k.d)
                    composer.Z(-1438055389)
                    var cached = composer.P()
                    // dialogState is shared by all three handlers. onFirst and onThird are cached
                    // once with no keys, while onSecond is rebuilt whenever composer.h(model)
                    // reports a change.
                    val dialogState = second as C0.i0_2
                    if (cached === empty) {
                        cached = d6.u_2(dialogState, 2)
                        composer.j0(cached)
                    }
                    val onFirst = cached as Function0<*>
                    composer.q(false)
                    b5_2.b(onFirst, null, false, null, d6.e_2.a, composer, 805306374, 510)
                    f0.e_2.b(composer, rowScope.b(modifier, true))
                    composer.Z(-1438047355)
                    val model = first as r4.t_2
                    val modelChanged = composer.h(model)
                    var cachedSecond = composer.P()
                    if (modelChanged || cachedSecond === empty) {
                        cachedSecond = d6.s_2(model, dialogState, 1)
                        composer.j0(cachedSecond)
                    }
                    val onSecond = cachedSecond as Function0<*>
                    composer.q(false)
                    b5_2.b(onSecond, null, false, null, d6.e_2.b, composer, 805306368, 510)
                    composer.Z(-1438037542)
                    var cachedThird = composer.P()
                    if (cachedThird === empty) {
                        val otherState = third as C0.i0_2
                        cachedThird = F5.x_2(dialogState, otherState, 9)
                        composer.j0(cachedThird)
                    }
                    val onThird = cachedThird as Function0<*>
                    composer.q(false)
                    b5_2.b(onThird, null, false, null, d6.e_2.c, composer, 805306374, 510)
                    composer.q(true)
                }
                Unit
            }
            0xE -> {
                val composer = composerArg as C0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 3) == 2 && composer.G()) {
                    composer.T()
                } else {
                    val padded = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), Lb.b_2.b(2131166019, composer))
                    val measurePolicy = f0.y_2.a(f0.l.c, horizontalAlignment, composer, 48)
                    val hash = composer.P
                    val locals = composer.m()
                    val materialized = O0.a_2.d(composer, padded)
                    val nodeFactory = n1.k.b
                    if (composer.a == null) {
                        C0.e_2.x()
                        throw NullPointerException()
                    }
                    composer.d0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    C0.e_2.J(composer, measurePolicy, n1.k.g)
                    C0.e_2.J(composer, locals, n1.k.f)
                    val setHash = n1.k.j
                    if (composer.O || composer.P() != hash) Y.a_2.v(hash, composer, hash, setHash)
                    C0.e_2.J(composer, materialized, n1.k.d)
                    val firstLabel = f6.s_2.c
                    // The first and last buttons always appear. The middle one appears only when
                    // second is a non-null Function0, and its Z and q calls run in both cases.
                    b5_2.b(first as Function0<*>, null, false, null, firstLabel, composer, 805306368, 510)
                    composer.Z(239967941)
                    val optional = second as Function0<*>?
                    if (optional != null) {
                        b5_2.b(optional, null, false, null, f6.s_2.d, composer, 805306368, 510)
                    }
                    composer.q(false)
                    val lastLabel = f6.s_2.e
                    b5_2.b(third as Function0<*>, null, false, null, lastLabel, composer, 805306368, 510)
                    composer.q(true)
                }
                Unit
            }
            0xF -> {
                val composer = composerArg as C0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 3) == 2 && composer.G()) {
                    composer.T()
                } else {
                    val fill = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val measurePolicy = f0.y_2.a(f0.l.c, horizontalAlignment, composer, 48)
                    val hash = composer.P
                    val locals = composer.m()
                    val materialized = O0.a_2.d(composer, fill)
                    val nodeFactory = n1.k.b
                    if (composer.a == null) {
                        C0.e_2.x()
                        throw NullPointerException()
                    }
                    composer.d0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    C0.e_2.J(composer, measurePolicy, n1.k.g)
                    C0.e_2.J(composer, locals, n1.k.f)
                    val setHash = n1.k.j
                    if (composer.O || composer.P() != hash) Y.a_2.v(hash, composer, hash, setHash)
                    C0.e_2.J(composer, materialized, n1.k.d)
                    composer.Z(1340225529)
                    val activity = first as CheckInActivity
                    // Each of the three handlers has its own Z group and a single key: the
                    // activity through h, the launcher through h, and the state through f.
                    val activityChanged = composer.h(activity)
                    var cached = composer.P()
                    if (activityChanged || cached === empty) {
                        cached = k5.l(activity, 5)
                        composer.j0(cached)
                    }
                    val onFirst = cached as Function0<*>
                    composer.q(false)
                    b5_2.b(onFirst, null, false, null, k5.x_2.a, composer, 805306368, 510)
                    composer.Z(1340231987)
                    val launcher = second as e.h_2
                    val launcherChanged = composer.h(launcher)
                    var cachedSecond = composer.P()
                    if (launcherChanged || cachedSecond === empty) {
                        cachedSecond = app.calnolin.ui.C0_2(launcher, 2)
                        composer.j0(cachedSecond)
                    }
                    val onSecond = cachedSecond as Function0<*>
                    composer.q(false)
                    b5_2.b(onSecond, null, false, null, k5.x_2.b, composer, 805306368, 510)
                    composer.Z(1340242403)
                    val state = third as C0.i0_2
                    val stateChanged = composer.f(state)
                    var cachedThird = composer.P()
                    if (stateChanged || cachedThird === empty) {
                        cachedThird = k5.m_2(state, 1)
                        composer.j0(cachedThird)
                    }
                    val onThird = cachedThird as Function0<*>
                    composer.q(false)
                    b5_2.b(onThird, null, false, null, k5.x_2.c, composer, 805306368, 510)
                    composer.q(true)
                }
                Unit
            }
            0x10 -> {
                val composer = composerArg as C0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 3) == 2 && composer.G()) {
                    composer.T()
                } else {
                    val button = first as W2.B_2?
                    val label = if (button?.r == "buttons/calnolin") {
                        com.google.android.gms.internal.play_billing.a0_2.e(-1084388988, 2131820898, composer, composer, false)
                    } else {
                        com.google.android.gms.internal.play_billing.a0_2.e(-1084386576, 2131820656, composer, composer, false)
                    }
                    composer.Z(-1084383227)
                    val model = second as W2.H_2
                    val modelChanged = composer.h(model)
                    val activity = third as ButtonActivity
                    // onClick is rebuilt as c5.i_2(13, model, activity) when either key check is
                    // true. Both checks run because or evaluates both sides.
                    val invalid = modelChanged or composer.h(activity)
                    var cached = composer.P()
                    if (invalid || cached === empty) {
                        cached = c5.i_2(13, model, activity)
                        composer.j0(cached)
                    }
                    val onClick = cached as Function0<*>
                    composer.q(false)
                    j6_2.a(label, null, onClick, composer, 0, 2)
                }
                Unit
            }
            // The body for case 0x11 lives in renderContent, which receives the same two arguments
            // unchanged.
            0x11 -> renderContent(composerArg, changedArg)
            0x12 -> {
                val composer = composerArg as C0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 3) == 2 && composer.G()) {
                    composer.T()
                } else {
                    composer.Z(909157652)
                    // routes may be null, in which case no route is drawn but the group opened
                    // above is still closed below. Each element must be a String, or the cast
                    // throws.
                    val routes = first as List<*>?
                    if (routes != null) {
                        for (element in routes) {
                            val encoded = element as String
                            val length = encoded.length
                            val points = ArrayList<LatLng>()

                            // Decodes an encoded polyline into coordinates.
                            var index = 0
                            // lat and lng restart at zero for each string. Each decoded value is a
                            // delta added to the running total, so a point is the sum of all
                            // deltas before it in that string.
                            var lat = 0
                            var lng = 0
                            while (index < length) {
                                // result starts at 1, and each character adds (code − 64) shifted
                                // left by 5 more bits per step, which equals summing the 5-bit
                                // groups of (code − 63). A chunk of 31 or more means the next
                                // character continues the same value. For example, a single 'A'
                                // gives chunk 1 and result 2.
                                var result = 1
                                var shift = 0
                                var chunk: Int
                                do {
                                    chunk = encoded[index++].code - 64
                                    result += chunk shl shift
                                    shift += 5
                                } while (chunk >= 31)
                                // The low bit of result gives the sign: when it is odd, result shr
                                // 1 is inverted, and when it is even it is used as is. So result 2
                                // adds +1, result 1 adds −1 (the inverse of 0), and result 0 adds
                                // nothing.
                                lat += if ((result and 1) != 0) (result shr 1).inv() else result shr 1
                                result = 1
                                shift = 0
                                do {
                                    chunk = encoded[index++].code - 64
                                    result += chunk shl shift
                                    shift += 5
                                } while (chunk >= 31)
                                lng += if ((result and 1) != 0) (result shr 1).inv() else result shr 1
                                // Totals are scaled by 1e-05, so a latitude total of 1 becomes
                                // 0.00001 degrees. Each string must end on a complete lat/lng
                                // pair, because reading past its end throws.
                                points.add(LatLng(lat * 1e-05, lng * 1e-05))
                            }
                            // Each decoded string is drawn separately with its own point list and
                            // with field a of the y0.o0_2 found through composer.k(y0.q0_2.a). An
                            // empty string still leads to a call with an empty list.
                            app.ui5.S4_2.a(
                                points,
                                false,
                                (composer.k(y0.q0_2.a) as y0.o0_2).a,
                                null,
                                false,
                                0,
                                null,
                                null,
                                null,
                                false,
                                0.0f,
                                0.0f,
                                null,
                                composer,
                                0,
                                0,
                                8186
                            )
                        }
                    }
                    composer.q(false)
                    // second is cast to a non-null List and is always passed to o5.i_2.d, while
                    // third is optional and is skipped when null.
                    o5.i_2.d(second as List<*>, composer, 0)
                    val markers = third as List<*>?
                    if (markers != null) {
                        o5.i_2.a(markers, composer, 0)
                    }
                }
                Unit
            }
            else -> {
                // Any caseId outside 0x0 to 0x12, negative ones included, lands here. It calls
                // s0.P_2.c with app.calendar.W_2.a, navigation content from p4.g_2(activity, 0)
                // and body content from B5.l(27, events, selected), none of which are cached.
                val composer = composerArg as C0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 3) == 2 && composer.G()) {
                    composer.T()
                } else {
                    val topBar = app.calendar.W_2.a
                    val activity = first as CalendarActivity
                    val navigationLambda = p4.g_2(activity, 0)
                    val navigationContent = K0.h_2.b(658561135, navigationLambda, composer)
                    val events = second as List<*>
                    val selected = third as C0.i0_2
                    val bodyLambda = B5.l(27, events, selected)
                    val bodyContent = K0.h_2.b(-672895898, bodyLambda, composer)
                    s0.P_2.c(topBar, null, navigationContent, bodyContent, 0L, 0L, 0.0f, composer, 3462)
                }
                Unit
            }
        }
    }
}
