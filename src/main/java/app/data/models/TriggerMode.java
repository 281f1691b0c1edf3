package app.data.models;

import app.model.ConstantsFactory;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import oc.i_2;

@i_2
public enum TriggerMode {
      MANUAL,
      /**
       * Reordering constants shifts ordinal(), which TriggerModeSwitchMap indexes at class load.
       */
      AUTO;
      public static final TriggerModeCompanion Companion = new TriggerModeCompanion();
      public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ConstantsFactory(13));
}
