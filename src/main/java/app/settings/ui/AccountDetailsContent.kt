/*
 * Builds the account details UI from three nested composable slots chosen by kind. The else kind
 * collects the theme and wraps kind 1 in ThemeProvider. Kind 1 lays out a scaffold whose top bar
 * is kind 0 and whose body is AccountDetailsScreenLambda kind 1. Each slot takes the Composer as
 * p1 and its changed flags as p2, and skips itself when nothing changed. The top bar's two
 * callbacks are AccountDetailsAction instances remembered per activity, so recompositions reuse
 * them.
 */
package app.settings.ui

import com.belvitra.settings.AccountDetailsActivity
import components.FlowStates
import components.StringResources
import components.TopBar
import lambdas.ComposableLambdas
import material.ScaffoldLayout
import app.data.models.Theme
import recomposer.internal.Composer
import runtime.ComposerConstants
import app.theme.ThemeProvider

/** Composable slots of the account details screen, chosen by [kind]. */
class AccountDetailsContent(val activity: AccountDetailsActivity, val kind: Int) : (Any?, Any?) -> Any? {
    /**
     * The casts are needed because remembered slot values come back as Any? and are used here as
     * function types.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            // Top bar with info and back actions.
            0 -> {
                val composer = p1 as Composer
                // The group is skipped only when the low two bits of p2 equal 2 and the composer
                // reports skipping; any other value of those bits composes the bar again.
                if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val title = StringResources.stringResource(2131820577, composer)
                    composer.startReplaceGroup(-1458282688)
                    val activityChanged = composer.changedInstance(activity)
                    var rememberedInfo = composer.rememberedValue()
                    val empty = ComposerConstants.Empty
                    // A new callback is made on first composition, when the slot still holds the
                    // Empty marker, or when a different activity instance is passed; otherwise the
                    // stored one is reused, so TopBar gets the same object.
                    if (activityChanged || rememberedInfo === empty) {
                        rememberedInfo = AccountDetailsAction(activity, 0)
                        composer.updateRememberedValue(rememberedInfo)
                    }
                    val onOpenInfo = rememberedInfo as () -> Unit
                    composer.endGroup(false)
                    // A second keyed group keeps the back callback in its own slot, apart from the
                    // info callback above.
                    composer.startReplaceGroup(-1458273380)
                    val activityChangedForBack = composer.changedInstance(activity)
                    var rememberedBack = composer.rememberedValue()
                    if (activityChangedForBack || rememberedBack === empty) {
                        rememberedBack = AccountDetailsAction(activity, 1)
                        composer.updateRememberedValue(rememberedBack)
                    }
                    val onBack = rememberedBack as () -> Unit
                    composer.endGroup(false)
                    TopBar.show(title, onOpenInfo, onBack, composer, 0, 0)
                }
                Unit
            }
            // Scaffold with the top bar and the screen content.
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    ScaffoldLayout.show(
                        null,
                        ComposableLambdas.composableLambda(-888496432, AccountDetailsContent(activity, 0), composer),
                        null, null, null, 0, 0L, 0L, null,
                        ComposableLambdas.composableLambda(2033066331, AccountDetailsScreenLambda(activity, 1), composer),
                        composer, 805306416, 509,
                    )
                }
                Unit
            }
            // Themed root content.
            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Reads the current value of the repository's theme flow and casts it to
                    // Theme; a value of any other type throws ClassCastException.
                    val theme = FlowStates.collectAsState(activity.themeRepository.theme, composer).value as Theme
                    val content = ComposableLambdas.composableLambda(1595542796, AccountDetailsContent(activity, 1), composer)
                    ThemeProvider.provide(theme, false, content, composer, 392)
                }
                Unit
            }
        }
    }
}
