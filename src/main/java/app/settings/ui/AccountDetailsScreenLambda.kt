/*
 * Supplies the account details body for the scaffold. The else kind receives the scaffold's
 * padding and wraps kind 0 in a padded screen box. Kind 0 shows AccountDetailsScreen with the
 * activity's view model and a back callback remembered per activity.
 */
package app.settings.ui

import com.belvitra.settings.AccountDetailsActivity
import app.ui5.AccountDetailsScreen
import components.BoxWithPadding
import lambdas.ComposableLambdas
import layout.ContentPadding
import recomposer.internal.Composer
import runtime.ComposerConstants

/** Body of the account details screen, chosen by [kind]. */
class AccountDetailsScreenLambda(val activity: AccountDetailsActivity, val kind: Int) :
    (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            // Content inside the screen box.
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val viewModel = activity.viewModel
                    composer.startReplaceGroup(2110770427)
                    val activityChanged = composer.changedInstance(activity)
                    var remembered = composer.rememberedValue()
                    if (activityChanged || remembered === ComposerConstants.Empty) {
                        // AccountDetailsAction kind 2 has no case of its own and falls to its else
                        // branch, which finishes the activity.
                        remembered = AccountDetailsAction(activity, 2)
                        composer.updateRememberedValue(remembered)
                    }
                    val onBack = remembered as () -> Unit
                    composer.endGroup(false)
                    AccountDetailsScreen.show(viewModel, onBack, composer, 0)
                }
                Unit
            }
            // Scaffold content: wraps the screen box with the given padding.
            else -> {
                val paddingValues = p1 as ContentPadding
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // When the caller sent no padding bits (changed and 6 is 0), they are filled in
                // here: 4 if the composer reports the padding changed, 2 if not.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(paddingValues)) 4 else 2
                }
                // Skips only when bit 0x10 is set, the padding is reported unchanged and bit 0x1
                // is clear; for example, 16 with unchanged padding becomes 18 and may skip, while
                // changed padding gives 20, and 20 and 0x13 is 16, so it composes.
                if ((changed and 0x13) == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    BoxWithPadding.screenBox(
                        paddingValues, null, null,
                        ComposableLambdas.composableLambda(1734201633, AccountDetailsScreenLambda(activity, 0), composer),
                        composer, (changed and 0xe) or 0xc00, 6,
                    )
                }
                Unit
            }
        }
    }
}
