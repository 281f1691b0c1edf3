package app.data.models;

import app.model.ConstantsFactory;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import oc.i_2;

@i_2
public enum NotificationType {
      TRACKING_FREQUENCY_CHANGE,
      BLUETOOTH_CONNECTED,
      BLUETOOTH_DISCONNECTED,
      BUTTON_CHECK_IN,
      BUTTON_ALERT,
      BUTTON_BATTERY,
      VBTTN_ALERT_NO_MOVEMENT;
      /**
       * The companion is a DeadlineStatusCompanion, whose serializer() reads this enum's
       * lazySerializer below.
       */
      public static final DeadlineStatusCompanion Companion = new DeadlineStatusCompanion();
      /**
       * Built on first use; under concurrent first calls, the first factory result is kept.
       */
      public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ConstantsFactory(18));
}
