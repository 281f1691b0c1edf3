package app.compose2;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import locals.LocalModifier;

import recomposer.internal.CompositionReader;

import units.DisplayDensity;

public abstract class ComposeResourcesKt {
   /**
    * Both helpers read Context through the composition local rather than holding one.
    */
   public static final boolean getBooleanResource(int v, CompositionReader composer) {
      return ((Context)composer.readLocal(AndroidCompositionLocals_androidKt.b)).getResources().getBoolean(v);
   }

   /**
    * getDimension returns pixels, and dividing by density gives dp: 48 px at density 3.0 is 16 dp.
    */
   public static final float getDpResource(int v, CompositionReader composer) {
      Context context = (Context)composer.readLocal(AndroidCompositionLocals_androidKt.b);
      DisplayDensity density = (DisplayDensity)composer.readLocal(LocalModifier.LOCAL_DENSITY);
      return context.getResources().getDimension(v) / density.getDensity();
   }
}
