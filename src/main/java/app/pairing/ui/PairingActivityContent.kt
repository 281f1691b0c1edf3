/*
 * Composes the pairing activity in two layers, chosen by id. Any id other than 0 collects the
 * theme and passes ThemeProvider a nested instance with id 0 as its content. Id 0 collects the
 * pairing state and the device state, then builds the b3_2.a layout. The same two state holders go
 * to both child lambdas, ActivityContent and PairingScreenContent, so both read the same values.
 */
package app.pairing.ui

import C0.q_2
import G4.ThemeProvider
import K0.h_2
import com.belvitra.button.vbttn.VBTTNActivity
import app.ui5.collectStateFlowAsState
import y0.b3_2

/**
 * Pairing activity content. [id] 1 applies the current theme,
 * [id] 0 lays out the scaffold inside it.
 */
class PairingActivityContent(
    private val activity: VBTTNActivity,
    private val id: Int
) : Function2<q_2, Int, Unit> {

    override fun invoke(composer: q_2, changed: Int) {
        when (id) {
            0 -> {
                // Requires bit 0x2 set and bit 0x1 clear in changed; in any other case the layout
                // is built without consulting composer.G().
                if ((changed and 3) == 2 && composer.G()) {
                    composer.T()
                } else {
                    val pairingState = activity.viewModel.pairingManager.pairingState.collectStateFlowAsState(composer)
                    val deviceState = activity.viewModel.deviceState.collectStateFlowAsState(composer)
                    b3_2.a(
                        null,
                        h_2.b(1683258797, ActivityContent(activity, deviceState, pairingState, 0), composer),
                        null,
                        null,
                        null,
                        0,
                        0L,
                        0L,
                        null,
                        h_2.b(1863352184, PairingScreenContent(activity, deviceState, pairingState, 1), composer),
                        composer,
                        805306416,
                        509
                    )
                }
            }

            else -> {
                // Same bit test as in the id 0 branch.
                if ((changed and 3) == 2 && composer.G()) {
                    composer.T()
                } else {
                    val theme = activity.themeRepository.theme.collectStateFlowAsState(composer).value
                    val content = h_2.b(-1830861591, PairingActivityContent(activity, 0), composer)
                    ThemeProvider.ProvideThemeContent(theme, false, content, composer, 392)
                }
            }
        }
    }
}
