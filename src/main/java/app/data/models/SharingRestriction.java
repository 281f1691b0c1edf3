package app.data.models;

import app.model.ConstantsFactory;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import oc.i_2;

@i_2
public enum SharingRestriction {
      UNRESTRICTED,
      WARNING,
      APPROVAL_REQUIRED,
      RESTRICTED;

      public static final SharingRestrictionCompanion Companion = new SharingRestrictionCompanion();
      /**
       * Built on first use. Concurrent first calls may each run the factory; the first result is
       * kept.
       */
      public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ConstantsFactory(23));
}
