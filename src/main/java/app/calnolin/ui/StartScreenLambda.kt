/*
 * Builds the start screen body as a three-argument composable lambda chosen by index. Index 0
 * creates three Boolean flags and shows a PreStartDialogLambda dialog for each flag that is true.
 * It then obtains a CheckViewModel through createHiltViewModelFactory and hands it to
 * CheckComposables.CheckScreen, together with a NavGraphLambda that receives the flags. Any other
 * index wraps the index 0 body in BoxWithPadding for the given scope.
 */
package app.calnolin.ui

import C0.e_2
import C0.i0_2
import C0.j0_2
import C0.m_2
import C0.q_2
import K0.h_2
import R2.b_2
import W2.H_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import app.settings.CheckComposables
import com.belvitra.features.prestart.PreStartActivity
import com.belvitra.setup.check.CheckViewModel
import common.BoxWithPadding
import common.ComposeContainer
import common.createHiltViewModelFactory
import common.viewModelForClass
import f0.U_2
import helpers.readStateValue
import app.auth.storage.NavGraphLambda
import s0.B2_2

/**
 * Any index other than 0 takes the else branch.
 */
@Suppress("UNCHECKED_CAST")
fun StartScreenLambda(
    index: Int,
    navigator: H_2,
    activity: PreStartActivity,
): Function3<Any, q_2, Int, Unit> = when (index) {
    0 -> { _, composer, flags ->
        // Skips when nothing changed and the composer allows skipping
        if ((flags and 0x11) == 0x10 && composer.G()) {
            composer.T()
        } else {
            composer.Z(1959312319)
            var firstRemembered = composer.P()
            val empty = m_2.a
            val policy = j0_2.e
            // A new flag starting at false is built only when composer.P() returns m_2.a;
            // otherwise the earlier object is reused, so a flag set to true keeps its value across
            // recompositions.
            if (firstRemembered == empty) {
                firstRemembered = e_2.C(false, policy)
                composer.j0(firstRemembered)
            }
            val dialogVisible = firstRemembered as i0_2<Boolean>
            // Each flag pairs with one PreStartDialogLambda variant: the first with 0, the second
            // with 1, the third with 2.
            if (readStateValue(composer, false, 1959315062, dialogVisible) as Boolean) {
                ComposeContainer(
                    h_2.b(-152182044, PreStartDialogLambda(activity, dialogVisible, 0), composer),
                    composer,
                    6
                )
            }
            var secondRemembered = B2_2.d(1959328767, composer, false)
            if (secondRemembered == empty) {
                secondRemembered = e_2.C(false, policy)
                composer.j0(secondRemembered)
            }
            val showDialog2 = secondRemembered as i0_2<Boolean>
            if (readStateValue(composer, false, 1959331598, showDialog2) as Boolean) {
                ComposeContainer(
                    h_2.b(-629598451, PreStartDialogLambda(activity, showDialog2, 1), composer),
                    composer,
                    6
                )
            }
            var thirdRemembered = B2_2.d(1959347967, composer, false)
            if (thirdRemembered == empty) {
                thirdRemembered = e_2.C(false, policy)
                composer.j0(thirdRemembered)
            }
            val showDialog3 = thirdRemembered as i0_2<Boolean>
            if (readStateValue(composer, false, 1959350792, showDialog3) as Boolean) {
                ComposeContainer(
                    h_2.b(-653289300, PreStartDialogLambda(activity, showDialog3, 2), composer),
                    composer,
                    6
                )
            }
            composer.q(false)
            composer.a0(1890788296)
            // Throws when b_2.a returns null, so this body must be composed where a view model
            // store owner is provided.
            val viewModel = b_2.a(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val hiltVmFactory = createHiltViewModelFactory(viewModel, composer)
            composer.a0(1729797275)
            // An owner without a default factory gets CreationExtras.Empty instead of its own
            // extras.
            val extras = if (viewModel is HasDefaultViewModelProviderFactory) {
                viewModel.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
            val viewModel1 = viewModelForClass(CheckViewModel::class.java, viewModel, hiltVmFactory, extras, composer)
            composer.q(false)
            composer.q(false)
            val checkViewModel = viewModel1 as CheckViewModel
            composer.Z(1959368732)
            // The navigation lambda is rebuilt when either check on navigator or activity is true;
            // otherwise the stored one is reused.
            val navilationUpdate = composer.h(navigator) or composer.h(activity)
            var composer2 = composer.P()
            if (navilationUpdate || composer2 == empty) {
                // The flags go in as first, third, second, not in creation order; keep this order
                // when changing NavGraphLambda.
                composer2 = NavGraphLambda(navigator, activity, dialogVisible, showDialog3, showDialog2, 3)
                composer.j0(composer2)
            }
            val expectedScreen = composer2 as Function1<Any?, Unit>
            composer.q(false)
            CheckComposables.CheckScreen(checkViewModel, expectedScreen, composer, 8, 0)
        }
    }

    else -> { scope, composer, flags ->
        val contentScope = scope as U_2
        var flags = flags
        // When flags and 6 is 0, the code adds 4 if composer.f(contentScope) is true and 2
        // otherwise. For example, flags 0 becomes 4, and (4 and 0x13) is 0, not 0x12, so the box
        // is composed.
        if ((flags and 6) == 0) {
            flags = flags or when (composer.f(contentScope)) {
                true -> 4
                else -> 2
            }
        }
        if ((flags and 0x13) == 0x12 && composer.G()) {
            composer.T()
        } else {
            // flags and 0xe keeps the bits set above and adds 0xc00, so flags 4 passes 0xc04.
            BoxWithPadding(
                contentScope,
                null,
                null,
                h_2.b(-1442043459, StartScreenLambda(0, navigator, activity), composer),
                composer,
                (flags and 0xe) or 0xc00,
                6
            )
        }
    }
}
