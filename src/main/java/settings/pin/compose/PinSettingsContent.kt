package settings.pin.compose

import C0.q_2
import app.actions.ActionThunk
import app.alert.AccountType
import app.theme.ThemeProvider
import app.ui.ScreenBox
import app.ui.StringResources
import app.ui.TopBar
import app.ui.collectStateFlowAsState
import com.belvitra.settings.pin.PinSettingsActivity
import f0.U_2
import y0.b3_2

/**
 * Top-level content for the PIN settings activity, run as a two-argument composable lambda. The
 * theme is read from the theme repository's flow.
 */
class PinSettingsContent(
    private val activity: PinSettingsActivity,
) : Function2<q_2, Int, Unit> {
    override fun invoke(composer: q_2, changed: Int) {
        // The early return happens only when the low two bits of changed are exactly 0b10 and
        // composer.G() holds.
        if ((changed and 0b11) == 0b10 && composer.G()) {
            composer.T()
            return
        }
        ThemeProvider.ProvideThemeContent(
            collectStateFlowAsState(activity.themeRepository.themeFlow, composer).value,
            false,
            K0.h_2.b(-1387860095, { scaffoldComposer: q_2, scaffoldChanged: Int ->
                if ((scaffoldChanged and 0b11) == 0b10 && scaffoldComposer.G()) {
                    scaffoldComposer.T()
                } else {
                    b3_2.a(
                        null,
                        K0.h_2.b(1022960197, { topBarComposer: q_2, topBarChanged: Int ->
                            if ((topBarChanged and 0b11) == 0b10 && topBarComposer.G()) {
                                topBarComposer.T()
                            } else {
                                // The list holds one entry for PERSONAL accounts and two for every
                                // other variant.
                                val list = buildList {
                                    add(2131755056)
                                    if (activity.variant != AccountType.PERSONAL) {
                                        add(2131755061)
                                    }
                                }
                                val title = StringResources.load(2131821296, topBarComposer)
                                // Actions are remembered until the activity or the list changes
                                topBarComposer.Z(-121444236)
                                // Kotlin's `or` does not short-circuit, so both h checks run on
                                // every pass, even when the first already reports a change.
                                val actionInputsChanged = topBarComposer.h(activity) or topBarComposer.h(list)
                                var primaryAction = topBarComposer.P()
                                val empty = C0.m_2.a
                                if (actionInputsChanged || primaryAction === empty) {
                                    primaryAction = ActionThunk(8, activity, list)
                                    topBarComposer.j0(primaryAction)
                                }
                                topBarComposer.q(false)
                                topBarComposer.Z(-121440202)
                                val activityChanged = topBarComposer.h(activity)
                                var secondaryAction = topBarComposer.P()
                                if (activityChanged || secondaryAction === empty) {
                                    // Going through the dispatcher gives any enabled back
                                    // callbacks first say before the default back handling.
                                    secondaryAction = { activity.onBackPressedDispatcher.onBackPressed() }
                                    topBarComposer.j0(secondaryAction)
                                }
                                topBarComposer.q(false)
                                // These casts depend on the values stored by the j0 calls above,
                                // or the fresh lambdas built there.
                                TopBar.render(
                                    title,
                                    primaryAction as () -> Unit,
                                    secondaryAction as () -> Unit,
                                    topBarComposer,
                                    0,
                                    0
                                )
                            }
                        }, scaffoldComposer),
                        null,
                        null,
                        null,
                        0,
                        0L,
                        0L,
                        null,
                        K0.h_2.b(-1298019440, { innerPadding: U_2, contentComposer: q_2, contentChanged: Int ->
                            var dirty = contentChanged
                            // When neither bit of 0b110 is set, contentComposer.f(innerPadding)
                            // fills them in: 4 if true, 2 if false.
                            if ((dirty and 6) == 0) {
                                dirty = dirty or (if (contentComposer.f(innerPadding)) 4 else 2)
                            }
                            // 0x13 masks bits 0, 1 and 4. A result of 18 (0x12) means bits 1 and 4
                            // are set and bit 0 is clear.
                            if ((dirty and 0x13) == 18 && contentComposer.G()) {
                                contentComposer.T()
                            } else {
                                // Only the padding bits (0xe) are passed on, with 0xc00 always
                                // added. For example, dirty 4 gives 0xc04.
                                ScreenBox(
                                    innerPadding,
                                    null,
                                    null,
                                    K0.h_2.b(2120660182, PinSettingsSlotContent(activity), contentComposer),
                                    contentComposer,
                                    (dirty and 0xe) or 0xc00,
                                    6
                                )
                            }
                        }, scaffoldComposer),
                        scaffoldComposer,
                        805306416,
                        509
                    )
                }
            }, composer),
            composer,
            392
        )
    }
}
