/*
 * Composer-aware helper. When enabled, it appends a remembered LayoutBoundsModifier to the
 * modifier chain; otherwise it returns the chain unchanged. The modifier is only rebuilt when a
 * relevant argument changed or nothing is remembered yet, so recompositions with equal arguments
 * reuse the same instance.
 */
package app.codec2;

import app.gestures.Orientation;
import app.lazylayout.LayoutBoundsInfo;
import app.lazylayout.LayoutBoundsModifier;
import app.lazylayout.LayoutStateHolder;
import units.LayoutDirection;
import app.ui.Modifier;

import recomposer.internal.Composer;
import recomposer.internal.ComposerEmpty;

public abstract class ModifierUtils {
    /**
     * changed packs three bits per argument: stateHolder uses mask 112, boundsInfo 896, reverse
     * 7168, layoutDirection 57344 and orientation 458752.
     */
    public static final Modifier rememberKeyedModifier(Modifier modifier, LayoutStateHolder stateHolder, LayoutBoundsInfo boundsInfo, boolean reverse, LayoutDirection layoutDirection, Orientation orientation, boolean enabled, Composer composer, int changed) {
        if (enabled) {
            composer.startReplaceGroup(-1890632411);
            // For each argument, the composer is asked only when its slot value is 0 or 4 to 7;
            // for stateHolder that test is ((changed & 112) ^ 48) > 32. A slot whose low two bits
            // equal 2, such as (changed & 48) == 32, counts as changed without asking. The
            // non-short-circuit | makes every term run, and enabled plays no part in invalidation.
            boolean invalid = ((((changed & 112) ^ 48) > 32 && composer.changed(stateHolder)) || (changed & 48) == 32)
                    | ((((changed & 896) ^ 384) > 256 && composer.changed(boundsInfo)) || (changed & 384) == 256)
                    | ((((changed & 7168) ^ 3072) > 2048 && composer.changed(reverse)) || (changed & 3072) == 2048)
                    | ((((changed & 57344) ^ 24576) > 16384 && composer.changed(layoutDirection)) || (changed & 24576) == 16384)
                    | ((((changed & 458752) ^ 196608) > 131072 && composer.changed(orientation)) || (changed & 196608) == 131072);
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == ComposerEmpty.EMPTY) {
                remembered = new LayoutBoundsModifier(stateHolder, boundsInfo, reverse, layoutDirection, orientation);
                composer.updateRememberedValue(remembered);
            }
            modifier = modifier.then((LayoutBoundsModifier) remembered);
            composer.endGroup(false);
            return modifier;
        }
        // The disabled branch still opens and closes a group under its own key, so toggling
        // enabled swaps one group for the other.
        composer.startReplaceGroup(-1890658823);
        composer.endGroup(false);
        return modifier;
    }
}
