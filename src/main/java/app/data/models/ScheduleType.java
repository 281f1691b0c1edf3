package app.data.models;

import app.model.ConstantsFactory;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import oc.i_2;

@i_2
public enum ScheduleType {
      STANDARD,
      TIME_OF_DAY;

      public static final ScheduleTypeCompanion Companion = new ScheduleTypeCompanion();
      /**
       * Built on first use. PUBLICATION may run the factory concurrently, keeping the first
       * result.
       */
      public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ConstantsFactory(11));
}
