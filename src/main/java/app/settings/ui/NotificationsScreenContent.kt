/*
 * Builds the notifications screen from three nested composable lambdas over one activity, picked
 * by mode. Mode 2 collects the theme from the activity's theme repository and provides it around
 * mode 1. Mode 1 lays out ScaffoldLayout with a mode-0 lambda and a mode-1 NotificationsScreenBox
 * as content. Mode 0 collects the view-model state and draws TopBar with a title and two
 * remembered callbacks. Each mode skips its work when changed and 3 equals 2 and the composer
 * reports skipping.
 */
package app.settings.ui

import app.callbacks.ActivityModeMapping
import app.compose.lambdas.ComposableLambdas
import app.data.models.ThemeSetting
import app.layout.ScaffoldLayout
import app.theme.ThemeProvider
import app.ui5.StatusContent
import app.ui.StringResources
import app.ui.TopBar
import com.belvitra.settings.NotificationsActivity
import recomposer.internal.Composer
import recomposer.internal.ComposerSlots

class NotificationsScreenContent(
    val activity: NotificationsActivity,
    val mode: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        val activity = activity

        when (mode) {
            0 -> {
                // Worked values: changed 2 gives 2 and 3 = 2, so a skipping composer jumps to the
                // group end, while changed 0 or 3 always recomposes.
                if ((changed and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val state = StatusContent.collectState(activity.viewModelLazy.value.state, composer)
                    // The list always holds the same two entries in the same order, and the state
                    // value must be a NotificationsState or the cast between the adds throws.
                    val localAccessEntries = buildList {
                        add(2131755058)
                        state.value as NotificationsState
                        add(2131755062)
                    }
                    val title = StringResources.stringResource(2131821236, composer)

                    composer.startReplaceGroup(-1376791883)
                    // `or` evaluates both changedInstance calls on every pass, unlike `||`, so the
                    // list check still runs when the activity check already reports a change.
                    val entriesChanged = composer.changedInstance(activity) or composer.changedInstance(localAccessEntries)
                    var onItems = composer.rememberedValue()
                    // The items callback is rebuilt only when the activity or the list instance
                    // changed, or when the slot is still empty.
                    if (entriesChanged || onItems === ComposerSlots.EMPTY) {
                        onItems = ActivityModeMapping(6, activity, localAccessEntries)
                        composer.updateRememberedValue(onItems)
                    }
                    val onItemsClick = onItems as Function0<*>
                    composer.endGroup(false)

                    // Each remembered callback sits in its own replace group, and each
                    // startReplaceGroup is closed by endGroup before the next group opens.
                    composer.startReplaceGroup(-1376787539)
                    val activityChanged = composer.changedInstance(activity)
                    var onBack = composer.rememberedValue()
                    if (activityChanged || onBack === ComposerSlots.EMPTY) {
                        // The back callback uses mode 0 of NotificationsActivityCallback; the
                        // close callback in NotificationsScreenBox uses mode 1 of the same class.
                        onBack = NotificationsActivityCallback(activity, 0)
                        composer.updateRememberedValue(onBack)
                    }
                    val onBackClick = onBack as Function0<*>
                    composer.endGroup(false)

                    TopBar.render(
                        title,
                        onItemsClick,
                        onBackClick,
                        composer,
                        0,
                        0
                    )
                }
            }
            1 -> {
                if ((changed and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The second argument is the mode-0 lambda that draws the top bar, and the
                    // tenth is NotificationsScreenBox mode 1, which expects PaddingValues as its
                    // scope.
                    ScaffoldLayout.render(
                        null,
                        ComposableLambdas.create(
                            1359915198,
                            NotificationsScreenContent(activity, 0),
                            composer,
                        ),
                        null,
                        null,
                        null,
                        0,
                        0L,
                        0L,
                        null,
                        ComposableLambdas.create(
                            -961064439,
                            NotificationsScreenBox(activity, 1),
                            composer,
                        ),
                        composer,
                        805306416,
                        509
                    )
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The collected theme value must be a ThemeSetting or the cast throws;
                    // ThemeProvider then wraps the mode-1 scaffold.
                    val themeRepository = activity.themeRepository
                    val theme = StatusContent.collectState(themeRepository.theme, composer).value as ThemeSetting
                    ThemeProvider.provide(
                        theme,
                        false,
                        ComposableLambdas.create(
                            -1050905094,
                            NotificationsScreenContent(activity, 1),
                            composer,
                        ),
                        composer,
                        392
                    )
                }
            }
        }
        return
    }
}
