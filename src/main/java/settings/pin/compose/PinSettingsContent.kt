/*
 * Builds the outer frame of the PIN settings screen as a hand-written composable. It reads the
 * current theme from the activity's theme repository and provides it through ThemeProvider. Inside
 * the theme it lays out a Scaffold: the top bar holds a title and two actions, and the padded body
 * is filled by PinSettingsSlotContent. Each nested lambda gets its own Composer and changed flags
 * and decides for itself whether to skip, so the theme, the top bar and the body can recompose
 * separately. Click handlers are cached in the composer's remembered slots and rebuilt only when
 * their inputs change.
 */
package settings.pin.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.res.stringResource
import app.account.AccountType
import app.data.models.Theme
import app.theme.ThemeProvider
import app.ui.TopBar
import app.ui5.BoxWithPadding
import app.util.InfoNavigator
import com.belvitra.settings.pin.PinSettingsActivity
import composebridge.callComposable

/**
 * Invoked like a composable content lambda taking (Composer, Int). The activity supplies the theme
 * flow, the account variant, strings and the back dispatcher.
 */
class PinSettingsContent(
    private val activity: PinSettingsActivity,
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    override fun invoke(composer: Composer, changed: Int) {
        // The early return happens only when the low two bits of changed are exactly 0b10 and
        // composer.skipping holds.
        if ((changed and 0b11) == 0b10 && composer.skipping) {
            // Skipping reuses what the previous composition emitted for this group.
            composer.skipToGroupEnd()
            return
        }
        // collectAsState subscribes to the theme flow, so a newly emitted theme recomposes this
        // content. The cast expects the flow to hold Theme values.
        val theme = callComposable(composer) { activity.themeRepository.flow.collectAsState() }.value as Theme
        callComposable(composer) { ThemeProvider.ProvideThemeContent(
            theme,
            false,
            rememberComposableLambda(-1387860095, true, { scaffoldComposer: Composer, scaffoldChanged: Int ->
                if ((scaffoldChanged and 0b11) == 0b10 && scaffoldComposer.skipping) {
                    scaffoldComposer.skipToGroupEnd()
                } else {
                    callComposable(scaffoldComposer) { Scaffold(
                        topBar = rememberComposableLambda(1022960197, true, { topBarComposer: Composer, topBarChanged: Int ->
                            if ((topBarChanged and 0b11) == 0b10 && topBarComposer.skipping) {
                                topBarComposer.skipToGroupEnd()
                            } else {
                                // The list always starts with one resource id, and a second is
                                // added for every variant except PERSONAL. A PERSONAL account
                                // therefore passes one id and any other account passes two.
                                val list = buildList {
                                    add(2131755056)
                                    if (activity.variant != AccountType.PERSONAL) {
                                        add(2131755061)
                                    }
                                }
                                // The same string id is read again through activity.getString for
                                // the info list's title, so the title bar and the list heading
                                // match.
                                val title = callComposable(topBarComposer) { stringResource(2131821296) }
                                // Actions are remembered until the activity or the list changes
                                topBarComposer.startReplaceGroup(-121444236)
                                // `or` does not short-circuit, so both changed calls run every
                                // time and each records its current input.
                                val actionInputsChanged = topBarComposer.changed(activity) or topBarComposer.changed(list)
                                var primaryAction = topBarComposer.rememberedValue()
                                val empty = Composer.Empty
                                // Composer.Empty means nothing has been remembered in this slot
                                // yet, which is the case on first composition.
                                if (actionInputsChanged || primaryAction === empty) {
                                    primaryAction = { InfoNavigator.openList(activity, activity.getString(2131821296), list) }
                                    topBarComposer.updateRememberedValue(primaryAction)
                                }
                                topBarComposer.endReplaceGroup()
                                topBarComposer.startReplaceGroup(-121440202)
                                // The back action captures only the activity, so only a different
                                // activity causes it to be rebuilt.
                                val activityChanged = topBarComposer.changed(activity)
                                var secondaryAction = topBarComposer.rememberedValue()
                                if (activityChanged || secondaryAction === empty) {
                                    // Routing through the back dispatcher gives any registered
                                    // back callbacks the press before the default behaviour.
                                    secondaryAction = { activity.onBackPressedDispatcher.onBackPressed() }
                                    topBarComposer.updateRememberedValue(secondaryAction)
                                }
                                topBarComposer.endReplaceGroup()
                                // rememberedValue returns Any?, so both cached actions are cast
                                // back to () -> Unit.
                                callComposable(topBarComposer) { TopBar.render(title, primaryAction as () -> Unit, secondaryAction as () -> Unit) }
                            }
                        }) as @Composable () -> Unit,
                        content = ({ innerPadding: PaddingValues, contentComposer: Composer, contentChanged: Int ->
                            var dirty = contentChanged
                            // When neither bit of 0b110 is set, contentComposer.changed(innerPadding)
                            // fills them in: 4 if true, 2 if false.
                            if ((dirty and 6) == 0) {
                                dirty = dirty or (if (contentComposer.changed(innerPadding)) 4 else 2)
                            }
                            // 18 is 0x10 plus 0x2: the padding is reported unchanged (2), bit 0x10
                            // is set by the caller, and the low force bit is clear. A changed
                            // padding (4) or a set low bit prevents the skip.
                            if ((dirty and 0x13) == 18 && contentComposer.skipping) {
                                contentComposer.skipToGroupEnd()
                            } else {
                                callComposable(contentComposer) {
                                    // A new PinSettingsSlotContent for this activity is cast to
                                    // the BoxScope receiver lambda type that BoxWithPadding
                                    // expects.
                                    BoxWithPadding(innerPadding, content = PinSettingsSlotContent(activity) as @Composable BoxScope.() -> Unit)
                                }
                            }
                        }) as @Composable (PaddingValues) -> Unit,
                    ) }
                }
            }) as @Composable () -> Unit
        ) }
    }
}
