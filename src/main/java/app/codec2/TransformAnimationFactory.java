/*
 * Chooses an AnimationStep for a mode number, and copies the summed elevation of a view's
 * ancestors into an ElevatedDrawable's state.
 */
package app.codec2;

import android.view.View;
import android.view.ViewParent;

import app.elevation.ElevationOverlay;
import app.shape.AlternateAnimationStep;
import app.shape.DefaultAnimationStep;
import app.shape.ElevatedDrawable;
import app.shape.ElevatedDrawableState;
import app.viewcompat.ViewApiHelper;
import app.viewcompat.ViewHelper;

import java.util.WeakHashMap;

public abstract class TransformAnimationFactory {
    public static AnimationStep createStrategyForMode(int mode) {
        // Mode 1 gives AlternateAnimationStep; 0 and every other value give DefaultAnimationStep.
        // Each call returns a new instance.
        if (mode != 0) {
            return (mode == 1) ? new AlternateAnimationStep() : new DefaultAnimationStep();
        }
        return new DefaultAnimationStep();
    }

    // Sums the elevation of all parent views and stores it on the drawable state.
    public static void updateOffsetFromParents(View view, ElevatedDrawable drawable) {
        ElevationOverlay overlay = drawable.state.overlay;
        // Nothing happens unless the drawable's overlay exists and is enabled.
        if (overlay != null && overlay.enabled) {
            ViewParent parent = view.getParent();
            float elevation = 0.0f;
            // The walk stops at the first parent that is not a View. Example: ancestors with
            // elevations 4 and 2 give a sum of 6.
            while (parent instanceof View) {
                WeakHashMap weakHashMap = ViewHelper.animatorMap;
                elevation += ViewApiHelper.getElevation((View) parent);
                parent = parent.getParent();
            }
            ElevatedDrawableState state = drawable.state;
            // refreshElevation runs only when the sum differs from the stored value, so an
            // unchanged hierarchy triggers no refresh.
            if (state.parentElevation != elevation) {
                state.parentElevation = elevation;
                drawable.refreshElevation();
            }
        }
    }
}
