/*
 * Draws one of three sections chosen by index. Index 0 shows state.notes, index 1 shows
 * state.reference, and any other value shows a coverage picker. The two text sections wrap their
 * value with N6_2.p, keep a stored suspend job, and hand it to P_2.d keyed by the current text.
 * The notes job runs DelayedNotesJob; the reference job runs delayedInvoke, which after 500 ms
 * sends the text to state.perform as SetReference. The picker labels each Coverage entry and
 * reports choices through ScreenChoiceLambda index 1.
 */
package app.setup.screen

import C0.P_2
import app.data.models.Coverage
import com.google.android.gms.internal.play_billing.a0_2
import ec.J_2
import f0.B_2
import app.ui5.N6_2
import androidx.compose.ui.Modifier

class SetupSectionLambda(
    val state: ScreenState,
    val index: Int
) : Function3<B_2, C0.q_2, Int, Unit> {
    override fun invoke(scope: B_2, composer: C0.q_2, changed: Int) {
        // empty is the sentinel that every value read back from composer.P() is compared with.
        val empty: C0.j0_2 = C0.m_2.a
        when (index) {
            0 -> {
                if ((changed and 0x11) == 16 && composer.G()) {
                    composer.T()
                } else {
                    val notesState = N6_2.p(state.notes, composer, 0)
                    val text = notesState.a()
                    composer.Z(-847664995)
                    // The holder is checked with composer.h and state with composer.f. A new
                    // holder therefore gives a new job that captures it, instead of reusing one
                    // built over the old holder.
                    val invalid = composer.f(state) or composer.h(notesState)
                    var job = composer.P()
                    if (invalid || job === empty) {
                        val delayed: suspend J_2.() -> Unit = { DelayedNotesJob(state, notesState).run() }
                        job = delayed
                        composer.j0(job)
                    }
                    composer.q(false)
                    // Restarts the job whenever the text changes
                    P_2.d(composer, text, job as Function2<Any?, Any?, Any?>)
                    N6_2.k(
                        androidx.compose.foundation.layout.a_2.d(Modifier, 1.7777778f),
                        notesState,
                        null,
                        state.suggestion,
                        0,
                        composer,
                        6,
                        20,
                    )
                }
            }

            1 -> {
                if ((changed and 0x11) == 16 && composer.G()) {
                    composer.T()
                } else {
                    val referenceState = N6_2.p(state.reference, composer, 0)
                    val text = referenceState.a()
                    composer.Z(-847635641)
                    // Same rule as the notes job: a new referenceState or a changed state rebuilds
                    // the delayedInvoke job.
                    val invalid = composer.f(state) or composer.h(referenceState)
                    var job = composer.P()
                    if (invalid || job === empty) {
                        val delayed: suspend J_2.() -> Unit = { delayedInvoke(state, referenceState) }
                        job = delayed
                        composer.j0(job)
                    }
                    composer.q(false)
                    // Restarts the job whenever the text changes
                    P_2.d(composer, text, job as Function2<Any?, Any?, Any?>)
                    val resourceFlag = Lb.b_2.a(2131034116, composer)
                    N6_2.m(referenceState, null, null, resourceFlag, null, null, composer, 48)
                }
            }

            else -> {
                if ((changed and 0x11) == 16 && composer.G()) {
                    composer.T()
                } else {
                    composer.Z(-847594305)
                    // Labels follow the order of Coverage.entries; an entry whose ordinal is above
                    // 2 reaches the throw.
                    val entries = Coverage.entries.map {
                        when (it.ordinal) {
                            0 -> a0_2.e(-914620248, 2131821340, composer, composer, false)
                            1 -> a0_2.e(-914616854, 2131821554, composer, composer, false)
                            2 -> a0_2.e(-914613497, 2131821548, composer, composer, false)
                            else -> throw a0_2.j(-914622542, composer, false)
                        }
                    }
                    composer.q(false)
                    // The ordinal works as an index into entries because both follow the order of
                    // Coverage.entries; for example, ordinal 1 selects the second label.
                    val selected: Int = state.coverage.ordinal
                    composer.Z(-847576572)
                    val invalid = composer.f(state)
                    var onSelect = composer.P()
                    // The picker callback is rebuilt only when state changes or nothing is stored
                    // yet.
                    if (invalid || onSelect === empty) {
                        onSelect = ScreenChoiceLambda(state, 1)
                        composer.j0(onSelect)
                    }
                    composer.q(false)
                    N6_2.f(entries, selected, onSelect as Function1<Any?, Unit>, composer, 0)
                }
            }
        }
    }
}
