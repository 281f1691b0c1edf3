/*
 * Holds six composable bodies behind one Function3 type; the receiver, composer and change-flag
 * arguments arrive untyped and are cast inside each branch. The index fixed at construction picks
 * the branch, and the companion builds one instance for each index from 0 to 5. Every branch first
 * checks the change flags and skips its group when the composer is skipping and nothing relevant
 * changed; otherwise it emits its content through the composer. Branches 1 and 2 use the RowScope
 * receiver to give their text a weighted width, while branches 0 and 3 to 5 ignore the receiver.
 */
package app.login

import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composer
import app.ui5.T5_2
import app.ui5.i7_2
import app.ui5.t5_2
import app.ui5.w5_2
import y0.H1_2
import y0.W_2
import y0.k4_2
import y0.q0_2
import androidx.compose.ui.Modifier

/**
 * Composable content lambdas of the login screen, selected by [index].
 */
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
class LoginUiLambdas(private val index: Int) :
    kotlin.jvm.functions.Function3<Any?, Any?, Any?, kotlin.Unit> {
    /**
     * A composer that is not a Composer, or flags that are not a Number, fail with
     * ClassCastException. The receiver is cast only in branches 1 and 2.
     */
    override final fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?) {
        when (index) {
            0 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Skips only when bit 0x10 is set, bit 0x01 is clear and the composer is skipping.
                // For example, changed = 16 masks to 16 and skips, while changed = 17 masks to 17
                // and draws.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Painter and description are both looked up from fixed integer ids through
                    // the composer.
                    val painter = t5_2.b(2131231024, composer)
                    val description = w5_2.n(2131820626, composer)
                    val modifier = androidx.compose.foundation.layout.c_2.c(Modifier, 1.0f)
                    // Reads the primary color from the ColorScheme that q0_2.a provides at this
                    // point of the composition.
                    val color = (composer.consume(q0_2.a) as ColorScheme).primary
                    // The tint filter is built per API level: from SDK 29 through V0.m_2.a.a, and
                    // below that as a PorterDuffColorFilter from the converted color and mode 5.
                    // Both paths use the same primary color.
                    i7_2.a(
                        painter,
                        description,
                        modifier,
                        null,
                        null,
                        0.0f,
                        V0.l(
                            color,
                            5,
                            if (Build.VERSION.SDK_INT >= 29) V0.m_2.a.a(color, 5)
                            else PorterDuffColorFilter(V0.K_2.E(color), V0.K_2.I(5))
                        ),
                        composer,
                        384,
                        56
                    )
                }
            }

            1 -> {
                val scope = receiver as RowScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                var dirty = changed
                // When neither bit of 6 is set, the scope's state is found by asking the composer,
                // ORing in 4 if it changed or 2 if not, so the skip check below can see it.
                if ((changed and 6) == 0) {
                    dirty = dirty or (if (composer.changed(scope)) 4 else 2)
                }
                // The 0x13 mask equals 18 only when 0x10 and 0x02 are set and 0x01 is clear. For
                // example, changed = 16 with an unchanged scope gives dirty 18 and skips; a
                // changed scope gives 20 and draws.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    H1_2.a(
                        t5_2.b(2131230924, composer),
                        w5_2.n(2131821422, composer),
                        null,
                        0L,
                        composer, 0, 12
                    )
                    // The same plain Modifier is the base twice: first sized through c_2.r with
                    // W_2.e for f0.e_2.b, then weighted for the text.
                    val modifier = Modifier
                    f0.e_2.b(composer, androidx.compose.foundation.layout.c_2.r(modifier, W_2.e))
                    // `weight(1f, true)` is only reachable inside RowScope, hence `with(scope)`;
                    // the text fills the row width left after the earlier items.
                    k4_2.b(
                        w5_2.n(2131821422, composer),
                        androidx.compose.foundation.layout.a_2.j(with(scope) { modifier.weight(1f, true) }, Lb.b_2.b(2131166019, composer)),
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        H1.i_2(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        130556
                    )
                }
            }

            // Same flag handling and layout as branch 1. It differs only in its icon and text ids,
            // in passing the ColorScheme onPrimary color as the text's third argument, and in its
            // final mask.
            2 -> {
                val scope = receiver as RowScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = dirty or (if (composer.changed(scope)) 4 else 2)
                }
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    H1_2.a(
                        t5_2.b(2131231055, composer),
                        w5_2.n(2131821423, composer),
                        null,
                        0L,
                        composer, 0, 12
                    )
                    val modifier = Modifier
                    f0.e_2.b(composer, androidx.compose.foundation.layout.c_2.r(modifier, W_2.e))
                    // onPrimary's packed color value is converted with `toLong` for the third
                    // parameter, where branch 1 passes 0L.
                    k4_2.b(
                        w5_2.n(2131821423, composer),
                        androidx.compose.foundation.layout.a_2.j(with(scope) { modifier.weight(1f, true) }, Lb.b_2.b(2131166019, composer)),
                        (composer.consume(q0_2.a) as ColorScheme).onPrimary.value.toLong(),
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        H1.i_2(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        130552
                    )
                }
            }

            // Ignores the receiver and, after the same 0x11 skip check as branch 0, emits only
            // T5_2.a with fixed arguments.
            3 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping)
                    composer.skipToGroupEnd()
                else
                    T5_2.a(0, 1, composer, null)
            }

            // Emits the platform's android.R.string.cancel text, with every other argument left at
            // a fixed value.
            4 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping)
                    composer.skipToGroupEnd()
                else
                    k4_2.b(
                        w5_2.n(android.R.string.cancel, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
            }

            else -> {
                // Index 5 and any index outside 0 to 4 reach this branch, so an out-of-range index
                // still renders the cancel text instead of failing.
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping)
                    composer.skipToGroupEnd()
                else
                    k4_2.b(
                        w5_2.n(android.R.string.cancel, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
            }
        }
    }

    companion object {
        @JvmField
        val environmentSwitcherLambda : LoginUiLambdas = LoginUiLambdas(0)
        @JvmField
        val outlinedButtonLambda : LoginUiLambdas = LoginUiLambdas(1)
        @JvmField
        val buttonLambda : LoginUiLambdas = LoginUiLambdas(2)
        @JvmField
        val environmentSwitcherPreviewLambda : LoginUiLambdas = LoginUiLambdas(3)
        @JvmField
        val textButtonLambda : LoginUiLambdas = LoginUiLambdas(4)
        @JvmField
        val textButtonPreviewLambda : LoginUiLambdas = LoginUiLambdas(5)
    }
}
