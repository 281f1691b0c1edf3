package app.data.models;

import app.model.ConstantsFactory;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import oc.i_2;

@i_2
public enum ActivityState {
      INACTIVE,
      ACTIVE,
      COMPLETE,
      PANIC,
      NO_MOVEMENT,
      SILENT_ALERT,
      ALERTED,
      CANCELLED,
      MISSED_START;
      public static final ActivityStateCompanion Companion = new ActivityStateCompanion();
      /**
       * PUBLICATION may run the factory on several threads at once; the first result wins.
       */
      public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ConstantsFactory(10));
}
