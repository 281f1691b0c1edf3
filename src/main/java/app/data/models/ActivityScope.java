package app.data.models;

import app.model.ConstantsFactory;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import oc.i_2;

@i_2
public enum ActivityScope  {
   ACTIVITIES;
   public static final ActivityScopeCompanion Companion = new ActivityScopeCompanion();
   /**
    * Built on first use. PUBLICATION may run the factory concurrently, keeping the first result.
    */
   public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ConstantsFactory(16));
}
