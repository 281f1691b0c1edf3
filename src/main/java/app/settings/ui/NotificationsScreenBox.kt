/*
 * Composable lambda with two modes sharing one activity. Mode 1 takes PaddingValues as its scope,
 * records whether the padding changed, and passes the padding and a mode-0 instance to ScreenBox.
 * Mode 0 reads the activity's view model and renders NotificationsScreen with a close callback
 * that is remembered across recompositions.
 */
package app.settings.ui

import app.compose.lambdas.ComposableLambdas
import app.foundation.PaddingValues
import app.ui5.BoxWrappersKt
import app.ui5.NotificationsScreen
import com.belvitra.settings.NotificationsActivity
import recomposer.internal.Composer
import recomposer.internal.ComposerSlots

class NotificationsScreenBox(
    val activity: NotificationsActivity,
    val mode: Int
) : (Any?, Composer, Int) -> Unit {

    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        var v = changed

        when (mode) {
            0 -> {
                // Skips only when the masked bits equal 16 and the composer is skipping; for
                // example, changed 0x10 gives 0x10 and 0x11 = 16.
                if ((v and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val activity = this.activity
                    val value = activity.viewModelLazy.value
                    composer.startReplaceGroup(472313164)
                    val activityChanged = composer.changedInstance(activity)
                    // The close callback is rebuilt only when the activity instance changed or the
                    // slot is still empty, so later recompositions reuse the same instance.
                    var onClose = composer.rememberedValue()
                    if (activityChanged || onClose === ComposerSlots.EMPTY) {
                        onClose = NotificationsActivityCallback(activity, 1)
                        composer.updateRememberedValue(onClose)
                    }
                    val onCloseClick = onClose as Function0<*>
                    composer.endGroup(false)
                    NotificationsScreen.render(
                        value,
                        onCloseClick,
                        composer,
                        0
                    )
                }
            }
            else -> {
                // A scope that is not PaddingValues makes this cast throw.
                val padding = scope as PaddingValues
                if ((v and 6) == 0) {
                    // If bits 6 are unset, adds 4 when the padding changed and 2 otherwise; for
                    // example, 0 becomes 2, and 2 and 0x13 = 2, not 18, so this pass does not
                    // skip.
                    v = v or if (composer.changed(padding)) 4 else 2
                }
                if ((v and 0x13) == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    BoxWrappersKt.ScreenBox(
                        padding,
                        null,
                        null,
                        ComposableLambdas.create(-1837352113, NotificationsScreenBox(activity, 0), composer),
                        composer,
                        (v and 14) or 3072,
                        6
                    )
                }
            }
        }
        return
    }
}
