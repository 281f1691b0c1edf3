/*
 * Reads Android resources inside a composition using the composition's local Context.
 */
package app.compose2;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import locals.LocalModifier;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.unit.Density;

public abstract class ComposeResourcesKt {
   public static final boolean getBooleanResource(int v, Composer composer) {
      return composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()).getResources().getBoolean(v);
   }

   /**
    * getDimension returns pixels, so dividing by the density gives dp; for example, 48 px at
    * density 3.0 is 16 dp.
    */
   public static final float getDpResource(int v, Composer composer) {
      Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
      Density density = composer.consume(LocalModifier.LOCAL_DENSITY);
      return context.getResources().getDimension(v) / density.getDensity();
   }
}
