/*
 * Adapts nine action composables to the two-argument Kotlin Function2 shape. The constructor
 * stores an action callback, a K0.c_2 content value, the caller's changed flags and a kind
 * selector. Later, invoke forwards all of them to one target chosen by kind. The first invoke
 * argument is cast to C0.q_2 and passed on as the composer, the second argument is ignored, and
 * every call returns Unit.INSTANCE.
 */
package app.forms;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui5.BluetoothPermissionKt;
import app.ui5.BluetoothPermissionKt2;
import app.ui5.LocationGateKt;
import app.ui5.LocationPermissionDialogs;

/**
 * Kinds 0 to 2 reach BluetoothPermissionKt2 and kind 3 reaches BluetoothPermissionKt. Kinds 4 and
 * 5 reach LocationGateKt, while 6, 7 and every other value go to LocationPermissionDialogs.
 */
public final class ActionLambda implements Function2 {
   public final int kind;
   public final Function0 action;
   public final K0.c_2 content;
   /**
    * Flags as given by the creator; invoke never stores a changed value back, it only ORs in bit 0
    * on each call.
    */
   public final int changed;

   public ActionLambda(Function0 action, K0.c_2 content, int changed, int kind) {
      this.kind = kind;
      this.action = action;
      this.content = content;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object var1, Object var2) {
      int kind = this.kind;
      C0.q_2 composer = (C0.q_2) var1;
      switch (kind) {
         case 0: {
            // changed | 1 always sets the lowest bit before C0.e_2.O sees it, so 6 becomes 7 while
            // 7 stays 7; every case does the same.
            int updatedFlags = C0.e_2.O(changed | 1);
            K0.c_2 content = this.content;
            BluetoothPermissionKt2.PrimaryAction(action, content, composer, updatedFlags);
            return Unit.INSTANCE;
         }
         case 1: {
            int updatedFlags = C0.e_2.O(changed | 1);
            K0.c_2 content = this.content;
            BluetoothPermissionKt2.SecondaryAction(action, content, composer, updatedFlags);
            return Unit.INSTANCE;
         }
         case 2: {
            int updatedFlags = C0.e_2.O(changed | 1);
            K0.c_2 content = this.content;
            BluetoothPermissionKt2.TertiaryAction(action, content, composer, updatedFlags);
            return Unit.INSTANCE;
         }
         case 3: {
            int updatedFlags = C0.e_2.O(changed | 1);
            K0.c_2 content = this.content;
            BluetoothPermissionKt.ActionContent(action, content, composer, updatedFlags);
            return Unit.INSTANCE;
         }
         case 4: {
            int updatedFlags = C0.e_2.O(changed | 1);
            K0.c_2 content = this.content;
            LocationGateKt.PrimaryAction(action, content, composer, updatedFlags);
            return Unit.INSTANCE;
         }
         case 5: {
            int updatedFlags = C0.e_2.O(changed | 1);
            K0.c_2 content = this.content;
            LocationGateKt.SecondaryAction(action, content, composer, updatedFlags);
            return Unit.INSTANCE;
         }
         case 6: {
            int updatedFlags = C0.e_2.O(changed | 1);
            K0.c_2 content = this.content;
            LocationPermissionDialogs.PrimaryAction(action, content, composer, updatedFlags);
            return Unit.INSTANCE;
         }
         case 7: {
            int updatedFlags = C0.e_2.O(changed | 1);
            K0.c_2 content = this.content;
            LocationPermissionDialogs.SecondaryAction(action, content, composer, updatedFlags);
            return Unit.INSTANCE;
         }
         // Any kind other than 0 to 7, negative ones included, lands here and calls TertiaryAction
         // rather than throwing.
         default: {
            int updatedFlags = C0.e_2.O(changed | 1);
            K0.c_2 content = this.content;
            LocationPermissionDialogs.TertiaryAction(action, content, composer, updatedFlags);
            return Unit.INSTANCE;
         }
      }
   }
}
