/*
 * Seven event kinds whose lazily built serializer pairs names with constants by ordinal, and
 * several names differ from the constants. For example, BUTTON_CHECK_IN is written as
 * "check_in_via_v_bttn", BUTTON_ALERT as "alert_alerted_via_v_bttn" and VBTTN_ALERT_NO_MOVEMENT as
 * "alert_no_movement_via_v_bttn". The Companion is a DeadlineStatusCompanion, which returns this
 * serializer.
 */
package app.data.models;

import kotlinx.serialization.internal.EnumsKt;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;

@Serializable
public enum NotificationType {
      TRACKING_FREQUENCY_CHANGE,
      BLUETOOTH_CONNECTED,
      BLUETOOTH_DISCONNECTED,
      BUTTON_CHECK_IN,
      BUTTON_ALERT,
      BUTTON_BATTERY,
      VBTTN_ALERT_NO_MOVEMENT;
      public static final DeadlineStatusCompanion Companion = new DeadlineStatusCompanion();
      public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createMarkedEnumSerializer(
        "com.belvitra.core.data.models.Event.Type", values(),
        new String[]{"tracking_frequency_change", "bluetooth_connected", "bluetooth_disconnected", "check_in_via_v_bttn", "alert_alerted_via_v_bttn", "v_bttn_battery", "alert_no_movement_via_v_bttn"}, new java.lang.annotation.Annotation[7][]));
}
