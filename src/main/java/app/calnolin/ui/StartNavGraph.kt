/*
 * Picks one of three composable bodies by index, each returned as a four-argument lambda that uses
 * only its composer. Index 0 passes StartScreenLambda(1) to o2_2.a and registers a
 * PreStartCallback for ON_STOP. Index 1 and every other index pass InfoButtonsLambda and
 * PrestartScreens variants chosen by index.
 */
package app.calnolin.ui

import C0.m_2
import C0.q_2
import K0.h_2
import W2.H_2
import W2.i_2
import androidx.lifecycle.Lifecycle
import com.belvitra.features.prestart.PreStartActivity
import common.onLifecycleEvent
import s0.o2_2

/**
 * Any index other than 0 or 1 falls to the else branch, so 2 and 7 give the same body.
 */
@Suppress("UNCHECKED_CAST")
fun StartNavGraph(
    index: Int,
    navigator: H_2,
    activity: PreStartActivity
): Function4<Any, i_2, q_2, Int, Unit> =
    when (index) {
        0 -> { _, _, composer, _ ->
            o2_2.a(
                null, null, null, null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L,
                h_2.b(1702929783, StartScreenLambda(1, navigator, activity), composer),
                composer, 0, 12582912, 131071
            )
            val lifecycleEvent = Lifecycle.Event.ON_STOP
            composer.Z(1572956000)
            val navigationUpdate = composer.h(activity)
            var composer2 = composer.P()
            // The callback is rebuilt only when composer.h(activity) is true or composer.P()
            // returns m_2.a; otherwise the earlier instance is reused.
            if (navigationUpdate || composer2 == m_2.a) {
                composer2 = PreStartCallback(activity, 1)
                composer.j0(composer2)
            }
            val onEvent = composer2 as Function0<Unit>
            composer.q(false)
            onLifecycleEvent(lifecycleEvent, null, onEvent, composer, 6)
        }

        // Differs from the else branch only in its two integer keys, the InfoButtonsLambda variant
        // (0 vs 1) and the PrestartScreens argument (1 vs 3).
        1 -> { _, _, composer, _ ->
            val navController = navigator
            o2_2.a(
                null, null,
                h_2.b(-2111231953, InfoButtonsLambda(0, navController, activity), composer),
                null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L,
                h_2.b(-496201962, PrestartScreens(navController, 1), composer),
                composer, 384, 12582912, 131067
            )
        }

        else -> { _, _, composer, _ ->
            val navController = navigator
            o2_2.a(
                null, null,
                h_2.b(-15396402, InfoButtonsLambda(1, navController, activity), composer),
                null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L,
                h_2.b(1599633589, PrestartScreens(navController, 3), composer),
                composer, 384, 12582912, 131067
            )
        }
    }
