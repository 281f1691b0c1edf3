/*
 * A table indexed by TriggerMode ordinal: AUTO's slot holds 1 and MANUAL's stays 0. If AUTO is
 * missing at run time, every slot stays 0.
 */
package app.data.models;

public abstract class TriggerModeSwitchMap {
   public static final int[] $SwitchMap$app$data$models$TriggerMode;

   static {
      int[] switchMap = new int[TriggerMode.values().length];
      try {
         // only AUTO has a case
         switchMap[TriggerMode.AUTO.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$app$data$models$TriggerMode = switchMap;
   }
}
