package app.launch

import C0.P_2
import C0.i0_2
import C0.j0_2
import C0.z0_2
import N4.G3_2
import N4.a2_2
import N4.b2_2
import N4.r4_2
import com.belvitra.home.HomeViewModel
import com.google.android.gms.internal.play_billing.a0_2
import f0.b0_2
import f0.c0_2
import f0.e0_2
import hc.u0
import app.tracking.ui.Q_2
import kotlin.comparisons.ComparisonsKt
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import app.ui5.T5_2
import app.ui5.V5_2
import app.ui5.b6_2
import app.ui5.e6_2
import app.ui5.g6_2
import app.ui5.s5_2
import app.ui5.s7_2
import app.ui5.t5_2
import app.ui5.w5_2
import s0.B2_2
import y0.H1_2
import y0.T1_2
import y0.k4_2
import y0.o0_2
import y0.q0_2

object HomeScreen {

    /**
     * Reads model.uiState.value, casts it to HomeState and hands it to Content with produce. Each
     * parameter owns a bit pair in changed and dirty: model uses mask 6, produce 0x30, this 0x180.
     * Each pair is set to 4, 32 or 256 when the composer check returns true, and to 2, 16 or 128
     * otherwise.
     */
    fun Screen(model: HomeViewModel, produce: Function1<Any?, Unit>, composer: C0.q_2, changed: Int) {
        composer.b0(976006024)
        var dirty: Int
        // Only when the caller left the model bits at zero are they filled in here; otherwise the
        // caller's bits are kept as they are.
        if ((changed and 6) == 0) {
            dirty = (if (composer.h(model)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.h(produce)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.f(this)) 256 else 128)
        }
        // 0x93 keeps bit 0 and the low bit of each pair. 146 is 128 + 16 + 2, so this matches only
        // when all three pairs hold their "false" value and bit 0 is clear, and composer.G() must
        // also hold.
        if ((dirty and 0x93) == 146 && composer.G()) {
            composer.T()
        } else {
            composer.V()
            if ((changed and 1) != 0 && !composer.E()) {
                composer.T()
            }
            composer.r()
            // 0x3f0 keeps bits 4 to 9 and clears bits 1 and 2. The state value is read fresh here,
            // so Content computes its own state bits while the produce bits stay at the same
            // position (0x30).
            Content(T5_2.d(model.uiState.value as u0, composer).value as HomeState, produce, composer, dirty and 0x3f0)
        }
        val scope: z0_2? = composer.u()
        if (scope != null) {
            // Captures the same model, produce and the original changed (not dirty) that this call
            // received; 13 distinguishes it from the 14 used by Content.
            scope.d = V5.h_2(this, model, produce, changed, 13)
        }
    }

    /**
     * Lays out one column in fixed order: load status, optional banner, optional details card,
     * optional billing card, optional account section, primary action and optional secondary
     * action. Here the skip test is 0x13 == 18 (16 + 2), covering the state and produce pairs plus
     * bit 0.
     */
    fun Content(state: HomeState, produce: Function1<Any?, Unit>, composer: C0.q_2, changed: Int) {
        composer.b0(-1917505356)
        val stateDirty: Int
        if ((changed and 6) == 0) {
            stateDirty = changed or (if (composer.h(state)) 4 else 2)
        } else {
            stateDirty = changed
        }
        val dirty = if ((changed and 0x30) == 0) stateDirty or (if (composer.h(produce)) 32 else 16) else stateDirty
        if ((dirty and 0x13) == 18 && composer.G()) {
            composer.T()
        } else {
            // Loading, error or loaded state of the home data
            val loadState: s4.j_2 = state.loadState
            // Only three load states are accepted. s4.g_2 shows text 2131821311, s4.h_2 shows the
            // error with a retry, and s4.i_2.a shows nothing. Any other value reaches the throw
            // below.
            val isLoading = loadState is s4.g_2
            val emptySlot: j0_2 = C0.m_2.a
            if (isLoading) {
                composer.Z(-1936056832)
                m4.g_2.r(2131821311, 0, composer, composer, false)
            } else if (loadState is s4.h_2) {
                composer.Z(-1936053715)
                val error: com.belvitra.core.data.endpoints.Error = loadState.a
                composer.Z(-1936052537)
                val stateChanged = composer.h(state)
                var cachedRetry: Any? = composer.P()
                // Rebuilt when composer.h(state) reports true or the slot still holds emptySlot;
                // otherwise the stored retry is reused. The other state-bound callbacks below
                // (indices 1 to 4 of z_2) follow the same rule.
                if (stateChanged || cachedRetry === emptySlot) {
                    cachedRetry = z_2(state, 0)
                    composer.j0(cachedRetry)
                }
                val retry = cachedRetry as Function0<*>
                composer.q(false)
                ComparisonsKt.a(error, null, retry, composer, 0, 2)
                composer.q(false)
            } else {
                if (loadState != s4.i_2.a) {
                    throw a0_2.j(-1936058140, composer, false)
                }
                composer.Z(112008576)
                composer.q(false)
            }
            val modifier = O0.o_2.d
            val columnModifier: O0.r_2 = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.c,
                Lb.b_2.b(2131165356, composer))
            val horizontal: O0.g_2 = O0.b_2.n
            val verticalArrangement: f0.f_2 = f0.l.c
            val columnPolicy: f0.A_2 = f0.y_2.a(verticalArrangement, horizontal, composer, 48)
            val columnHash = composer.P
            val columnLocals: C0.u0 = composer.m()
            val columnMaterialized: O0.r_2 = O0.a_2.d(composer, columnModifier)
            val nodeFactory: n1.j_2 = n1.k.b
            val applier: C0.a_2? = composer.a
            // A null applier throws NullPointerException after C0.e_2.x(). The same check guards
            // every nested row and column below.
            if (applier == null) {
                C0.e_2.x()
                throw NullPointerException()
            }
            composer.d0()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.m0()
            }
            val setMeasurePolicy: n1.i_2 = n1.k.g
            C0.e_2.J(composer, columnPolicy, setMeasurePolicy)
            val setLocals: n1.i_2 = n1.k.f
            C0.e_2.J(composer, columnLocals, setLocals)
            val setHash: n1.i_2 = n1.k.j
            // The hash is written only when composer.O is set or the stored slot differs from
            // columnHash.
            if (composer.O || composer.P() != columnHash) {
                Y.a_2.v(columnHash, composer, columnHash, setHash)
            }
            val setModifier: n1.i_2 = n1.k.d
            C0.e_2.J(composer, columnMaterialized, setModifier)
            // Optional banner, tinted by its type
            composer.Z(-1669292058)
            val banner: b2_2? = state.banner
            if (banner != null) {
                val bannerType: a2_2? = banner.a
                val branch: Int
                if (bannerType == null) {
                    branch = -1
                } else {
                    // A null banner type gives -1. Only branches 1 and 2 draw a tinted surface;
                    // every other value, including -1, emits an empty group.
                    branch = K_2.`$SwitchMap$N4$a2_2`[bannerType.ordinal]
                }
                // Both tinted branches pass 0.2f with a different colour: branch 1 uses o0_2.a and
                // branch 2 uses E4.a_2.b.
                if (branch != 1) {
                    if (branch != 2) {
                        composer.Z(-651163390)
                        composer.q(false)
                    } else {
                        composer.Z(-1406541709)
                        composer.Z(1968552969)
                        val colors = composer.k(E4.e_2.a) as E4.a_2
                        composer.q(false)
                        T1_2.e(null, null, T1_2.n(V0.t_2.b(0.2f, colors.b), composer), null, null,
                            K0.h_2.b(-1409380369, G_2(banner, 1), composer), composer, 196608, 27)
                        composer.q(false)
                    }
                } else {
                    composer.Z(-1406611555)
                    T1_2.e(null, null, T1_2.n(V0.t_2.b(0.2f, (composer.k(q0_2.a) as o0_2).a), composer), null, null,
                        K0.h_2.b(1702594566, G_2(banner, 0), composer), composer, 196608, 27)
                    composer.q(false)
                }
            }
            composer.q(false)
            V5_2.a(0, composer)
            f0.e_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, Lb.b_2.b(2131165784, composer)))
            T5_2.a(0, 0, composer, f0.B_2.c(modifier))
            // Details card with two icon rows and a dialog behind a text button
            composer.Z(-1669147292)
            val policy: j0_2 = j0_2.e
            val details: G3_2? = state.details
            if (details != null) {
                m4.g_2.s(2131165784, composer, modifier, composer)
                val cardModifier: O0.r_2 = androidx.compose.foundation.a_2.a(g6_2.c(androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                    m0.f_2.a(4)), s5_2.a(2131099775, composer), V0.K_2.a)
                val rowPolicy: c0_2 = b0_2.a(f0.l.g, O0.b_2.j, composer, 6)
                val rowHash = composer.P
                val rowLocals: C0.u0 = composer.m()
                val rowMaterialized: O0.r_2 = O0.a_2.d(composer, cardModifier)
                if (applier == null) {
                    C0.e_2.x()
                    throw NullPointerException()
                }
                composer.d0()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.m0()
                }
                C0.e_2.J(composer, rowPolicy, setMeasurePolicy)
                C0.e_2.J(composer, rowLocals, setLocals)
                if (composer.O || composer.P() != rowHash) {
                    Y.a_2.v(rowHash, composer, rowHash, setHash)
                }
                C0.e_2.J(composer, rowMaterialized, setModifier)
                val innerModifier: O0.r_2 = androidx.compose.foundation.layout.a_2.j(e0_2.a.b(modifier, true), Lb.b_2.b(2131165784, composer))
                val innerPolicy: f0.A_2 = f0.y_2.a(verticalArrangement, O0.b_2.m, composer, 0)
                val innerHash = composer.P
                val innerLocals: C0.u0 = composer.m()
                val innerMaterialized: O0.r_2 = O0.a_2.d(composer, innerModifier)
                if (applier == null) {
                    C0.e_2.x()
                    throw NullPointerException()
                }
                composer.d0()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.m0()
                }
                C0.e_2.J(composer, innerPolicy, setMeasurePolicy)
                C0.e_2.J(composer, innerLocals, setLocals)
                if (composer.O || composer.P() != innerHash) {
                    Y.a_2.v(innerHash, composer, innerHash, setHash)
                }
                C0.e_2.J(composer, innerMaterialized, setModifier)
                val account: r4_2? = state.account
                val accountName: String?
                if (account != null) {
                    accountName = account.b()
                } else {
                    accountName = null
                }
                composer.Z(494441036)
                // The greeting line appears only when both state.account and its b() are non-null.
                if (accountName != null) {
                    k4_2.b(w5_2.o(2131821564, arrayOf<Any?>(accountName), composer), null, 0L, 0L, null, B1.k.q, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038)
                }
                f0.e_2.b(composer, m4.g_2.d(composer, false, 2131166019, composer, modifier))
                val centerVertically: O0.h_2 = O0.b_2.k
                val startArrangement: f0.d_2 = f0.l.a
                val firstRowPolicy: c0_2 = b0_2.a(startArrangement, centerVertically, composer, 48)
                val firstRowHash = composer.P
                val firstRowLocals: C0.u0 = composer.m()
                val firstRowMaterialized: O0.r_2 = O0.a_2.d(composer, modifier)
                if (applier == null) {
                    C0.e_2.x()
                    throw NullPointerException()
                }
                composer.d0()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.m0()
                }
                C0.e_2.J(composer, firstRowPolicy, setMeasurePolicy)
                C0.e_2.J(composer, firstRowLocals, setLocals)
                if (composer.O || composer.P() != firstRowHash) {
                    Y.a_2.v(firstRowHash, composer, firstRowHash, setHash)
                }
                C0.e_2.J(composer, firstRowMaterialized, setModifier)
                H1_2.a(t5_2.b(2131230979, composer), w5_2.n(2131820818, composer), null, 0L, composer, 0, 12)
                a0_2.m(2131165784, composer, modifier, composer)
                // details.b fills the first icon row and details.d the second.
                k4_2.b(details.b, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                    131070)
                f0.e_2.b(composer, m4.g_2.d(composer, true, 2131166019, composer, modifier))
                val secondRowPolicy: c0_2 = b0_2.a(startArrangement, centerVertically, composer, 48)
                val secondRowHash = composer.P
                val secondRowLocals: C0.u0 = composer.m()
                val secondRowMaterialized: O0.r_2 = O0.a_2.d(composer, modifier)
                if (applier == null) {
                    C0.e_2.x()
                    throw NullPointerException()
                }
                composer.d0()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.m0()
                }
                C0.e_2.J(composer, secondRowPolicy, setMeasurePolicy)
                C0.e_2.J(composer, secondRowLocals, setLocals)
                if (composer.O || composer.P() != secondRowHash) {
                    Y.a_2.v(secondRowHash, composer, secondRowHash, setHash)
                }
                C0.e_2.J(composer, secondRowMaterialized, setModifier)
                H1_2.a(t5_2.b(2131230993, composer), w5_2.n(2131821292, composer), null, 0L, composer, 0, 12)
                a0_2.m(2131165784, composer, modifier, composer)
                k4_2.b(details.d, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                    131070)
                composer.q(true)
                composer.q(true)
                composer.Z(-722729793)
                // showDialog starts as false and is created only while the slot is empty. Unlike
                // the retry, it is not rebuilt when state changes, so the open or closed flag
                // survives new states.
                var cachedToggle: Any? = composer.P()
                if (cachedToggle === emptySlot) {
                    cachedToggle = C0.e_2.C(false, policy)
                    composer.j0(cachedToggle)
                }
                val showDialog = cachedToggle as i0_2
                var cachedOpen: Any? = B2_2.d(-722727368, composer, false)
                if (cachedOpen === emptySlot) {
                    cachedOpen = k6.k(showDialog, 15)
                    composer.j0(cachedOpen)
                }
                val open = cachedOpen as Function0<*>
                composer.q(false)
                // open and dismiss are variants 15 and 16 of k6.k on the same showDialog. Both are
                // built once and never depend on state.
                T1_2.h(open, null, false, null, null, c_2.c, composer, 196614, 30)
                composer.Z(-722716276)
                // The dialog is emitted only while showDialog holds true. Its confirm callback
                // (z_2 index 1) is rebuilt when state changes, but dismiss is not.
                if (showDialog.value as Boolean) {
                    composer.Z(-722714503)
                    var cachedDismiss: Any? = composer.P()
                    if (cachedDismiss === emptySlot) {
                        cachedDismiss = k6.k(showDialog, 16)
                        composer.j0(cachedDismiss)
                    }
                    val dismiss = cachedDismiss as Function0<*>
                    composer.q(false)
                    composer.Z(-722713477)
                    val stateChanged = composer.h(state)
                    var cachedConfirm: Any? = composer.P()
                    if (stateChanged || cachedConfirm === emptySlot) {
                        cachedConfirm = z_2(state, 1)
                        composer.j0(cachedConfirm)
                    }
                    val confirm = cachedConfirm as Function0<*>
                    composer.q(false)
                    b6_2.a(dismiss, confirm, composer, 6)
                }
                composer.q(false)
                composer.q(true)
            }
            composer.q(false)
            // Billing card, flagged when the payment is overdue
            composer.Z(-1669049447)
            val billing: N4.H_2? = state.billing
            if (billing != null) {
                m4.g_2.s(2131165784, composer, modifier, composer)
                // The card is flagged only when x4.a_2.b(billing, state.currentTime) equals
                // N4.p_2.OVERDUE.
                e6_2.a(null, (if (billing != null) x4.a_2.b(billing, state.currentTime) else null) == N4.p_2.OVERDUE,
                    K0.h_2.b(-1821742754, O5.i_2(produce, billing, 3), composer), composer, 384)
            }
            composer.q(false)
            // Account section with its own load state and a manage dialog
            composer.Z(-1668982926)
            // The account section has its own load state and is handled the same way as the top
            // one, except that retry uses z_2 index 2 and s4.i_2.a is not checked.
            if (state.showAccountSection) {
                val accountLoad: s4.j_2 = state.accountLoadState
                if (accountLoad is s4.g_2) {
                    composer.Z(-198834725)
                    m4.g_2.r(2131821311, 0, composer, composer, false)
                } else if (accountLoad is s4.h_2) {
                    composer.Z(-198686700)
                    val accountError: com.belvitra.core.data.endpoints.Error = accountLoad.a
                    composer.Z(-1668975237)
                    val stateChanged = composer.h(state)
                    var cachedRetry: Any? = composer.P()
                    if (stateChanged || cachedRetry === emptySlot) {
                        cachedRetry = z_2(state, 2)
                        composer.j0(cachedRetry)
                    }
                    val retryAccount = cachedRetry as Function0<*>
                    composer.q(false)
                    ComparisonsKt.a(accountError, null, retryAccount, composer, 0, 2)
                    composer.q(false)
                } else {
                    composer.Z(-198518525)
                    composer.q(false)
                }
                composer.Z(-1668969977)
                // Rebuilt when state changes or when bits 4 to 6 of dirty equal 32, that is when
                // the produce pair holds its "true" value.
                val effectChanged = composer.h(state) or ((dirty and 0x70) == 32)
                var cachedEffect: Any? = composer.P()
                if (effectChanged || cachedEffect === emptySlot) {
                    cachedEffect = J_2(state, produce, null)
                    composer.j0(cachedEffect)
                }
                val accountEffect = cachedEffect as Function2<*, *, *>
                composer.q(false)
                P_2.d(composer, state.accountEvent, accountEffect)
                f0.e_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, Lb.b_2.b(2131165356, composer)))
                composer.Z(-1668962463)
                // showManage is created once, like showDialog. show and hide are variants 17 and
                // 18 of k6.k on it.
                var cachedManage: Any? = composer.P()
                if (cachedManage === emptySlot) {
                    cachedManage = C0.e_2.C(false, policy)
                    composer.j0(cachedManage)
                }
                val showManage = cachedManage as i0_2
                composer.q(false)
                val manageModifier: O0.r_2 = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                composer.Z(585337536)
                val strings = composer.k(E4.e_2.b) as E4.c_2
                composer.q(false)
                val manageLabel = s7_2.b(strings.m.a)
                composer.Z(1968552969)
                val colors = composer.k(E4.e_2.a) as E4.a_2
                composer.q(false)
                val manageColor = colors.c
                composer.Z(-1668954764)
                var cachedShow: Any? = composer.P()
                if (cachedShow === emptySlot) {
                    cachedShow = k6.k(showManage, 17)
                    composer.j0(cachedShow)
                }
                val show = cachedShow as Function0<*>
                composer.q(false)
                C7.b_2.a(manageModifier, manageLabel, false, manageColor, false, show, composer, 196614, 20)
                // The manage dialog is emitted only while showManage holds true; its content is
                // built from state (Z5.v_2 index 24) and its buttons from showManage.
                if (showManage.value as Boolean) {
                    composer.Z(-1668950507)
                    var cachedHide: Any? = composer.P()
                    if (cachedHide === emptySlot) {
                        cachedHide = k6.k(showManage, 18)
                        composer.j0(cachedHide)
                    }
                    val hide = cachedHide as Function0<*>
                    composer.q(false)
                    T1_2.a(hide, K0.h_2.b(-1420162951, Z5.v_2(state, 24), composer), null,
                        K0.h_2.b(337464187, Q_2(showManage, 5), composer), null, c_2.g, null, null, 0L, 0L, 0L, 0L, 0.0f,
                        null, composer, 199734, 0, 16340)
                }
            }
            f0.e_2.b(composer, m4.g_2.d(composer, false, 2131165784, composer, modifier))
            val primaryModifier: O0.r_2 = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
            composer.Z(585337536)
            // The primary label formats string 2131821201 with strings.a.a as its only argument.
            val formatArgs = arrayOfNulls<Any>(1)
            val strings = composer.k(E4.e_2.b) as E4.c_2
            composer.q(false)
            formatArgs[0] = strings.a.a
            val primaryLabel = s7_2.b(w5_2.o(2131821201, formatArgs, composer))
            composer.Z(-1668916274)
            val primaryStateChanged = composer.h(state)
            var cachedPrimary: Any? = composer.P()
            if (primaryStateChanged || cachedPrimary === emptySlot) {
                cachedPrimary = z_2(state, 3)
                composer.j0(cachedPrimary)
            }
            val primaryClick = cachedPrimary as Function0<*>
            composer.q(false)
            C7.b_2.a(primaryModifier, primaryLabel, false, 0L, false, primaryClick, composer, 6, 28)
            composer.Z(-1668913107)
            val effectStateChanged = composer.h(state)
            // produceBits is computed once and reused for both the primary and secondary effects.
            val produceBits = dirty and 0x70
            val primaryEffectChanged = effectStateChanged or (produceBits == 32)
            var cachedPrimaryEffect: Any? = composer.P()
            if (primaryEffectChanged || cachedPrimaryEffect === emptySlot) {
                cachedPrimaryEffect = H_2(state, produce, null)
                composer.j0(cachedPrimaryEffect)
            }
            val primaryEffect = cachedPrimaryEffect as Function2<*, *, *>
            composer.q(false)
            P_2.d(composer, state.primaryEvent, primaryEffect)
            composer.Z(-1668905594)
            // The secondary button and its effect exist only while showSecondaryAction is true.
            // When it turns false, the secondary effect is no longer part of the composition.
            if (state.showSecondaryAction) {
                m4.g_2.s(2131165784, composer, modifier, composer)
                val secondaryModifier: O0.r_2 = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                val secondaryLabel = s7_2.b(w5_2.n(2131821328, composer))
                composer.Z(-1668896431)
                val secondaryStateChanged = composer.h(state)
                var cachedSecondary: Any? = composer.P()
                if (secondaryStateChanged || cachedSecondary === emptySlot) {
                    cachedSecondary = z_2(state, 4)
                    composer.j0(cachedSecondary)
                }
                val secondaryClick = cachedSecondary as Function0<*>
                composer.q(false)
                C7.b_2.b(secondaryModifier, secondaryLabel, false, 0L, false, secondaryClick, composer, 6, 28)
                composer.Z(-1668892030)
                val secondaryEffectChanged = composer.h(state) or (produceBits == 32)
                var cachedSecondaryEffect: Any? = composer.P()
                if (secondaryEffectChanged || cachedSecondaryEffect === emptySlot) {
                    cachedSecondaryEffect = I_2(state, produce, null)
                    composer.j0(cachedSecondaryEffect)
                }
                val secondaryEffect = cachedSecondaryEffect as Function2<*, *, *>
                composer.q(false)
                P_2.d(composer, state.secondaryEvent, secondaryEffect)
            }
            composer.q(false)
            composer.q(true)
        }
        val scope: z0_2? = composer.u()
        if (scope != null) {
            // Captures the original changed, not dirty, for this call; 14 distinguishes it from
            // Screen's 13.
            scope.d = V5.h_2(this, state, produce, changed, 14)
        }
    }
}
