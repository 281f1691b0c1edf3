/*
 * Builds the composable tree of the motion settings screen from one Function2 class with three
 * cases, each chosen by id. The else case reads the current theme and wraps case 1 in it. Case 1
 * lays out a scaffold whose top bar is case 0 and whose body is a ScreenContentLambda. Case 0
 * builds the top bar with remembered info and close actions. Each case skips its work when the
 * flags and the composer allow it.
 */
package app.settings.ui

import app.material.ScaffoldLayout
import app.theme.ThemeProvider
import app.ui5.StringResources
import app.ui5.TopBar
import app.ui5.collectStateFlowAsState
import com.belvitra.R
import com.belvitra.settings.PhoneMotionSettingsActivity
import recomposer.internal.Composer
import recomposer.internal.ComposerDefaults
import recomposer.lambda.ComposableLambdas

class MotionSettingsContent(
    private val activity: PhoneMotionSettingsActivity,
    private val id: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        when (id) {
            // Only the low two bits of flags are tested: flags 2 with a skipping composer jumps to
            // the group end, while flags 0, 1 or 3 always rebuild this case.
            0 -> {
                // Nothing changed and the composer may skip this group
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val t = StringResources.stringResource(R.string.settings_detection, composer)
                    // Each remembered action sits in its own replace group, and end(false) closes
                    // it before the next one opens, which keeps the info and finish actions in
                    // separate slots.
                    composer.startReplaceGroup(-198177440)
                    val infoChanged = composer.changedInstance(activity)
                    var infoValue = composer.rememberedValue()
                    // A new action is built only when the activity instance changed or no value
                    // was stored yet, so later recompositions pass the same MotionSettingsAction
                    // object to TopBar.
                    if (infoChanged || infoValue === ComposerDefaults.EMPTY) {
                        infoValue = MotionSettingsAction(activity, 0)
                        composer.updateRememberedValue(infoValue)
                    }
                    val func1 = infoValue as Function0<*>
                    composer.end(false)
                    composer.startReplaceGroup(-198168818)
                    val finishChanged = composer.changedInstance(activity)
                    var finishValue = composer.rememberedValue()
                    if (finishChanged || finishValue === ComposerDefaults.EMPTY) {
                        // Id 1 makes this the finish action, built under the same rule as the info
                        // action above.
                        finishValue = MotionSettingsAction(activity, 1)
                        composer.updateRememberedValue(finishValue)
                    }
                    val func2 = finishValue as Function0<*>
                    composer.end(false)
                    // Title, info action and finish action are passed to the top bar in that
                    // order.
                    TopBar.Show(t, func1, func2, composer, 0, 0)
                }
            }

            1 -> {
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Case 0 fills the top bar slot and ScreenContentLambda with id 1 fills the
                    // body; each is wrapped by rememberComposableLambda under its own fixed key.
                    ScaffoldLayout.Show(
                        null,
                        ComposableLambdas.rememberComposableLambda(
                            -1424955840,
                            MotionSettingsContent(activity, 0),
                            composer
                        ),
                        null,
                        null,
                        null,
                        0,
                        0L,
                        0L,
                        null,
                        ComposableLambdas.rememberComposableLambda(
                            1147598603,
                            ScreenContentLambda(activity, 1),
                            composer
                        ),
                        composer,
                        805306416,
                        509
                    )
                }
            }

            else -> {
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val themeRepository = activity.themeRepository
                    // The latest theme from the repository flow is read here as state and handed
                    // to the theme provider.
                    val themeValue = collectStateFlowAsState(themeRepository.themeFlow, composer).value
                    val content = ComposableLambdas.rememberComposableLambda(
                        -490161796,
                        MotionSettingsContent(activity, 1),
                        composer
                    )
                    // Case 1, which in turn embeds case 0 as its top bar, becomes the themed
                    // content.
                    ThemeProvider.ProvideThemeContent(
                        themeValue,
                        false,
                        content,
                        composer,
                        392
                    )
                }
            }
        }
    }
}
