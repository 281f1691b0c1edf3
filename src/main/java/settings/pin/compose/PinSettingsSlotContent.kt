/*
 * Supplies the padded box's content. It remembers the activity's onEvent as the produce callback
 * and renders PinSettingsScreen with no view model, so the screen resolves one itself.
 */
package settings.pin.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import com.belvitra.settings.pin.PinSettingsActivity

class PinSettingsSlotContent(
    private val activity: PinSettingsActivity,
) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(
        box: BoxScope,
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 0b0001_0001) == 0b0001_0000 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val screen = PinSettingsScreen
        composer.startReplaceGroup(-1558545636)
        val activityChanged = composer.changed(activity)
        var produce = composer.rememberedValue()
        // The bound reference is rebuilt only when the activity changes, which keeps produce
        // stable so the screen can skip.
        if (activityChanged || produce === Composer.Empty) {
            produce = activity::onEvent
            composer.updateRememberedValue(produce)
        }
        composer.endReplaceGroup()
        // 384 is 0x180, so Screen does not compare its own object. Because 384 and 0x93 is 128,
        // the screen counts as unchanged in the skip check.
        screen.Screen(null, produce as (Any?) -> Unit, composer, 384)
    }
}
