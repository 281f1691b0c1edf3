/*
 * Draws the calendar screen as a composable lambda whose role is set by kind. Kind 0 passes the
 * activity's viewModel and a cached EffectHandler to CalendarScreen.showCalendar. Any other kind
 * wraps a new kind-0 instance inside BoxWithPadding.screenBox. Both branches test the changed
 * flags first, and may call composer.T() instead of drawing.
 */
package app.calendar

import com.belvitra.calendar.CalendarActivity
import C0.m_2
import C0.q_2
import K0.h_2
import f0.U_2
import app.ui5.BoxWithPadding
import ui.effects.EffectHandler
import kotlin.jvm.functions.Function3

class CalendarScreenContent2(
    val activity: CalendarActivity,
    val kind: Int,
) : Function3<Any, q_2, Int, Unit> {
    override fun invoke(scope: Any, composer: q_2, changed: Int) {
        when (kind) {
            0 -> {
                // Skip when the inputs are unchanged and recomposition may be skipped
                if ((changed and 0x11) == 16 && composer.G()) {
                    composer.T()
                } else {
                    val model = activity.viewModel
                    // Remembered event handler, recreated when the activity changes
                    composer.Z(900169199)
                    val activityChanged = composer.h(activity)
                    var onEvent = composer.P()
                    // A new EffectHandler with code 15 is built and stored only when h reports a
                    // changed activity or P returns m_2.a; otherwise the stored one is reused.
                    if (activityChanged || onEvent === m_2.a) {
                        onEvent = EffectHandler(activity, 15)
                        composer.j0(onEvent)
                    }
                    composer.q(false)
                    CalendarScreen.showCalendar(model, onEvent as Function1<*, *>, composer, 392)
                }
            }
            else -> {
                var dirty = changed
                if ((dirty and 6) == 0) {
                    // With bits 0b110 unset, 4 or 2 is added from composer.f(scope); e.g. changed
                    // 16 and f false give dirty 18, which meets the skip test below.
                    dirty = dirty or if (composer.f(scope)) 4 else 2
                }
                if ((dirty and 0x13) == 18 && composer.G()) {
                    composer.T()
                } else {
                    BoxWithPadding.screenBox(
                        scope as U_2,
                        null,
                        null,
                        h_2.b(-439834328, CalendarScreenContent2(activity, 0), composer),
                        composer,
                        (dirty and 0xe) or 0xc00,
                        6,
                    )
                }
            }
        }
    }
}
