/*
 * Supplies the phone motion settings body for the scaffold. The else kind receives the scaffold's
 * padding and wraps kind 0 in a padded screen box. Kind 0 reads the phoneMotion preference and
 * passes it to PhoneMotionSettingsScreen with a publish callback. That callback is a
 * ViewModelFunctionAdapter of kind 0, bound to the view model and remembered per view model
 * instance, so each event it gets is published from a coroutine.
 */
package app.settings.ui

import com.belvitra.settings.PhoneMotionSettingsActivity
import com.belvitra.settings.PhoneMotionSettingsViewModel
import components.BoxWithPadding
import components.FlowStates
import kotlin.reflect.KFunction
import lambdas.ComposableLambdas
import layout.ContentPadding
import app.data.models.UserPreferences
import recomposer.internal.Composer
import runtime.ComposerConstants

/** Composable bodies of the phone motion settings screen, chosen by [kind]. */
class ScreenContentLambda(
    val activity: PhoneMotionSettingsActivity,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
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
                    // phoneMotion comes from the current value of the user preferences flow as
                    // collected for this composition; a value that is not UserPreferences throws
                    // ClassCastException.
                    val phoneMotion = (FlowStates.collectAsState(
                        activity.userPreferencesRepository.userPreferences(),
                        composer,
                    ).value as UserPreferences).phoneMotion
                    val viewModel = activity.viewModel
                    composer.startReplaceGroup(1388714355)
                    val viewModelChanged = composer.changedInstance(viewModel)
                    var remembered = composer.rememberedValue()
                    if (viewModelChanged || remembered === ComposerConstants.Empty) {
                        // Arity 1 and the last argument 0 select the adapter's
                        // PhoneMotionSettingsEvent case; the name and signature name the view
                        // model's publish method.
                        val reference = ViewModelFunctionAdapter(
                            1, viewModel, PhoneMotionSettingsViewModel::class.java, "publish",
                            "publish(Lcom/belvitra/settings/PhoneMotionSettingsEvent;)V", 0, 0,
                        )
                        composer.updateRememberedValue(reference)
                        remembered = reference
                    }
                    val publish = remembered as KFunction<*>
                    composer.endGroup(false)
                    // The reference is passed as a one-argument function, which
                    // ViewModelFunctionAdapter provides through its invoke.
                    PhoneMotionSettingsScreen.show(phoneMotion, publish as (Any?) -> Any?, composer, 0)
                }
                Unit
            }
            // Scaffold content: wraps the screen box with the given padding.
            else -> {
                val paddingValues = p1 as ContentPadding
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(paddingValues)) 4 else 2
                }
                // Skipping needs changed and 0x13 to equal 18: incoming 16 with unchanged padding
                // becomes 18, while changed padding makes it 20 and forces composition.
                if ((changed and 0x13) == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    BoxWithPadding.screenBox(
                        paddingValues, null, null,
                        ComposableLambdas.composableLambda(48899921, ScreenContentLambda(activity, 0), composer),
                        composer, (changed and 0xe) or 0xc00, 6,
                    )
                }
                Unit
            }
        }
    }
}
