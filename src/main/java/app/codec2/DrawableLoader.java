/*
 * Static helper that loads a drawable for a resource id by passing the call to the shared
 * DrawableManager instance.
 */
package app.codec2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.resources.DrawableManager;

public abstract class DrawableLoader {
    public static Drawable loadDrawable(Context context, int resId) {
        return DrawableManager.getInstance().getDrawable(context, resId);
    }
}
