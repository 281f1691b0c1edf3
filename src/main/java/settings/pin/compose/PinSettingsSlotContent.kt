package settings.pin.compose

import C0.q_2
import com.belvitra.settings.pin.PinSettingsActivity
import f0.v_2

/**
 * Slot body inside ScreenBox. It passes the activity's onEvent to PinSettingsScreen as the event
 * sink and leaves the view model for the screen to look up.
 */
class PinSettingsSlotContent(
    private val activity: PinSettingsActivity,
) : Function3<v_2, q_2, Int, Unit> {
    override fun invoke(
        box: v_2,
        composer: q_2,
        changed: Int
    ) {
        // The mask tests bits 0 and 4. The early return needs bit 4 set and bit 0 clear.
        if ((changed and 0b0001_0001) == 0b0001_0000 && composer.G()) {
            composer.T()
            return
        }
        val screen = PinSettingsScreen
        composer.Z(-1558545636)
        val activityChanged = composer.h(activity)
        var produce = composer.P()
        if (activityChanged || produce === C0.m_2.a) {
            // This bound reference captures this activity instance, so it is rebuilt whenever
            // h(activity) reports a change.
            produce = activity::onEvent
            composer.j0(produce)
        }
        composer.q(false)
        screen.Screen(null, produce as (Any?) -> Unit, composer, 384)
    }
}
