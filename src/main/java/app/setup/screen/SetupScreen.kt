/*
 * Two entry points draw the setup scaffold. showWithViewModel reads the model's mapsProvider
 * through T5_2.d, casts the value to ScreenState and calls showScaffold. showScaffold gives
 * s0.o2_2.a a DispatchLambda over produce and state, plus a ScreenBoxLambda of index 1 as content.
 * Both functions build a dirty mask from changed, then store an update lambda in the scope from
 * composer.u(), and that lambda holds the same arguments for another call.
 */
package app.setup.screen

import app.actions.DispatchLambda
import app.recompose.RecomposeLambda
import com.belvitra.setup.SetupViewModel
import app.ui5.T5_2
import androidx.compose.ui.Modifier

object SetupScreen {
    fun showScaffold(
        modifier: O0.r_2?,
        state: ScreenState,
        produce: (Any?) -> Unit,
        composer: C0.q_2,
        changed: Int,
        defaults: Int
    ) {
        composer.b0(-463983991)
        val defaultModifier = defaults and 1
        var dirty: Int
        var resolvedModifier = modifier
        // Bit 1 of defaults marks the modifier as omitted. Its changed bits are then forced to 6,
        // and Modifier is used in its place.
        if (defaultModifier != 0) {
            dirty = changed or 6
        } else if ((changed and 6) == 0) {
            dirty = (if (composer.f(modifier)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // Each argument owns one slot in changed: modifier 0x6, state 0x30, produce 0x180. An
        // empty slot is filled from the check, so with changed = 0 state adds 32 if it changed and
        // 16 if it did not.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.f(state)) 32 else 16)
        }
        val flag = (changed and 0x180) == 0
        // produce is tested with composer.h rather than composer.f. For example, dirty = 2|16|128
        // = 0x92 meets the 0x92 test, and if composer.G() is true only composer.T() runs.
        if (((if (flag) dirty or (if (composer.h(produce)) 256 else 128) else dirty) and 0x93) == 0x92 &&
            composer.G()
        ) {
            composer.T()
        } else {
            if (defaultModifier != 0) resolvedModifier = Modifier
            s0.o2_2.a(
                null, null, K0.h_2.b(
                    1275484942,
                    DispatchLambda(7, produce, state), composer
                ),
                null, null, null, 0, false, null, false, null, 0.0f, 0L,
                0L, 0L, 0L, 0L, K0.h_2.b(
                    1341876679,
                    ScreenBoxLambda(resolvedModifier, state, 1), composer
                ),
                composer, 384, 12582912, 131067
            )
        }
        val scope: C0.z0_2? = composer.u()
        if (scope != null) {
            // The update lambda gets the caller's changed and defaults, not dirty.
            // resolvedModifier is Modifier only when the body ran with the default bit set.
            scope.d = ScreenUpdateLambda(this, resolvedModifier, state, produce, changed, defaults, 0)
        }
    }

    fun showWithViewModel(
        modifier: O0.r_2?,
        model: SetupViewModel,
        produce: (Any?) -> Unit,
        composer: C0.q_2,
        changed: Int,
    ) {
        var dirty: Int
        composer.b0(1749741613)

        dirty = when {
            ((changed and 6) == 0) -> {
                (if (composer.f(modifier)) 4 else 2) or changed
            }
            else -> changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.h(model)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.h(produce)) 256 else 128)
        }
        if ((changed and 0xC00) == 0) {
            dirty = dirty or (if (composer.f(this)) 2048 else 1024)
        }
        // 0x492 is the "unchanged" value of all four slots: 2|16|128|1024.
        if ((dirty and 0x493) == 0x492 && composer.G()) {
            composer.T()
        } else {
            composer.V()
            if ((changed and 1) != 0 && !composer.E()) {
                composer.T()
            }
            composer.r()
            val flowValue = T5_2.d(model.mapsProvider.value as hc.u0, composer)
            // Only the bits of dirty under 0x1F8E are handed on. For example, 0x492 becomes 0x482,
            // which drops the model's bit 16 because showScaffold takes a ScreenState instead.
            showScaffold(
                modifier = modifier,
                state = flowValue.value as ScreenState,
                produce = produce,
                composer = composer,
                changed = dirty and 0x1F8E,
                defaults = 0,
            )
        }
        val scope: C0.z0_2? = composer.u()
        if (scope != null) {
            scope.d = RecomposeLambda(this, modifier, model, produce, changed, 4)
        }
    }
}
