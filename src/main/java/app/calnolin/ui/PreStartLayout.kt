/*
 * Emits a padded node holding three buttons drawn through b5_2.b, with variant choosing one of two
 * near-identical versions. In both, the first button calls retry directly, the second a
 * LauncherAction on context, and the third a PresenterAction on presenter. Only the labels, the
 * integer keys and the action codes differ: LauncherAction 0 or 1, and PresenterAction 3 or 4. The
 * second and third callbacks are passed to composer.j0, and the composer.P() value is reused
 * unless composer.h reports a change in their owner or the value is C0.m_2.a.
 */
package app.calnolin.ui

import e.h_2
import app.ui5.b5_2
import androidx.compose.ui.Modifier

class PreStartLayout(
    val retry: () -> Unit,
    val context: h_2,
    val presenter: PreStartPresenter,
    val variant: Int
) : (Any?, Any?) -> Any? {

    /**
     * p1 is cast to C0.q_2 and p2 to a Number. Both variants return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (variant) {
            0 -> {
                val composer = p1 as C0.q_2
                // Nothing to redraw when the composer can skip this group.
                if (((p2 as Number).toInt() and 3) == 2 && composer.G()) {
                    composer.T()
                } else {
                    val modifier = Modifier
                    // The padding value comes from resource id 2131166019 through Lb.b_2.b and is
                    // applied to the bare Modifier. The resulting modifier is what O0.a_2.d
                    // receives.
                    val padded = androidx.compose.foundation.layout.a_2.j(modifier, Lb.b_2.b(2131166019, composer))
                    val measurePolicy = f0.b0_2.a(f0.l.a, O0.b_2.j, composer, 0)
                    // keyHash is captured before node setup so the later check can compare
                    // composer.P() against it. Y.a_2.v runs only when they differ or composer.O is
                    // true.
                    val keyHash = composer.P
                    val locals = composer.m()
                    val materialized = O0.a_2.d(composer, padded)
                    val nodeFactory = n1.k.b
                    if (composer.a == null) {
                        C0.e_2.x()
                    }
                    composer.d0()
                    // composer.O picks the path: only when it is true does nodeFactory reach
                    // composer.l; otherwise composer.m0() runs without it.
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    // measurePolicy, locals and materialized each go to C0.e_2.J with their own
                    // n1.k field, and materialized goes last, after the keyHash check.
                    C0.e_2.J(composer, measurePolicy, n1.k.g)
                    C0.e_2.J(composer, locals, n1.k.f)
                    val setKeyHash = n1.k.j
                    if (composer.O || composer.P() != keyHash) {
                        Y.a_2.v(keyHash, composer, keyHash, setKeyHash)
                    }
                    C0.e_2.J(composer, materialized, n1.k.d)
                    val column = f0.e0_2.a
                    val firstLabel = PreStartComposables.firstButton
                    // retry is a constructor field, so it is passed as it is, with no remembered
                    // copy, unlike the next two callbacks.
                    b5_2.b(retry, null, false, null, firstLabel, composer, 805306368, 510)
                    f0.e_2.b(composer, column.b(modifier, true))
                    composer.Z(-2097899358)
                    val launcher = context
                    // Code 0 selects the LauncherAction used here; the other variant passes 1 with
                    // the same context.
                    val launcherChanged = composer.h(launcher)
                    var launch = composer.P()
                    val empty = C0.m_2.a
                    if (launcherChanged || launch === empty) {
                        launch = LauncherAction(launcher, 0)
                        composer.j0(launch)
                    }
                    val onLaunch = launch as () -> Unit
                    // Each composer.Z key block ends with composer.q(false) before the next
                    // button. The single composer.q(true) comes only after the third button.
                    composer.q(false)
                    b5_2.b(onLaunch, null, false, null, PreStartComposables.secondButton, composer, 805306368, 510)
                    composer.Z(-2097893529)
                    val presenter = this.presenter
                    val presenterChanged = composer.h(presenter)
                    var action = composer.P()
                    if (presenterChanged || action === empty) {
                        // Code 3 here; the other variant uses 4 with the same presenter.
                        action = PresenterAction(presenter, 3)
                        composer.j0(action)
                    }
                    val onAction = action as () -> Unit
                    composer.q(false)
                    b5_2.b(onAction, null, false, null, PreStartComposables.thirdButton, composer, 805306368, 510)
                    composer.q(true)
                }
                Unit
            }
            else -> {
                val composer = p1 as C0.q_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.G()) {
                    composer.T()
                } else {
                    val modifier = Modifier
                    val padded = androidx.compose.foundation.layout.a_2.j(modifier, Lb.b_2.b(2131166019, composer))
                    val measurePolicy = f0.b0_2.a(f0.l.a, O0.b_2.j, composer, 0)
                    val keyHash = composer.P
                    val locals = composer.m()
                    val materialized = O0.a_2.d(composer, padded)
                    val nodeFactory = n1.k.b
                    if (composer.a == null) {
                        C0.e_2.x()
                    }
                    composer.d0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    C0.e_2.J(composer, measurePolicy, n1.k.g)
                    C0.e_2.J(composer, locals, n1.k.f)
                    val setKeyHash = n1.k.j
                    if (composer.O || composer.P() != keyHash) {
                        Y.a_2.v(keyHash, composer, keyHash, setKeyHash)
                    }
                    C0.e_2.J(composer, materialized, n1.k.d)
                    val column = f0.e0_2.a
                    val firstLabel = PreStartComposables.altFirstButton
                    b5_2.b(retry, null, false, null, firstLabel, composer, 805306368, 510)
                    f0.e_2.b(composer, column.b(modifier, true))
                    composer.Z(-2097863006)
                    val launcher = context
                    val launcherChanged = composer.h(launcher)
                    var launch = composer.P()
                    val empty = C0.m_2.a
                    if (launcherChanged || launch === empty) {
                        launch = LauncherAction(launcher, 1)
                        composer.j0(launch)
                    }
                    val onLaunch = launch as () -> Unit
                    composer.q(false)
                    b5_2.b(onLaunch, null, false, null, PreStartComposables.altSecondButton, composer, 805306368, 510)
                    composer.Z(-2097856793)
                    val presenter = this.presenter
                    val presenterChanged = composer.h(presenter)
                    var action = composer.P()
                    if (presenterChanged || action === empty) {
                        action = PresenterAction(presenter, 4)
                        composer.j0(action)
                    }
                    val onAction = action as () -> Unit
                    composer.q(false)
                    b5_2.b(onAction, null, false, null, PreStartComposables.altThirdButton, composer, 805306368, 510)
                    composer.q(true)
                }
                Unit
            }
        }
    }
}
