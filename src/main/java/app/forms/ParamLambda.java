/*
 * Carries a long value and a flag word into one of two composables selected by kind: 0 calls
 * TimestampRow.show and any other kind calls PreferenceReader.show. Each call gets the value, the
 * C0.q_2 composer from the first invoke argument, and changed with bit 0 set.
 */
package app.forms;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.account.ui.AccountComposables;
import app.ui5.PreferenceReader;
import app.ui5.TimestampRow;

public final class ParamLambda implements Function2 {
   public final int kind;
   public final long value;
   public final int changed;

   /**
    * Parameter order is changed, kind, value, unlike the field order; because the fields are
    * final, each branch assigns both before returning.
    */
   public ParamLambda(int changed, int kind, long value) {
      this.kind = kind;
      switch (kind) {
         case 1: {
            // reading the field makes sure the shared composable lambdas are initialized
            K0.c_2 preload = AccountComposables.content;
            this.value = value;
            this.changed = changed;
            return;
         }
         default:
            this.value = value;
            this.changed = changed;
            return;
      }
   }

   @Override
   public final Object invoke(Object var1, Object var2) {
      long value = this.value;
      int changed = this.changed;
      int kind = this.kind;
      C0.q_2 composer = (C0.q_2) var1;
      switch (kind) {
         case 0: {
            TimestampRow.show(value, composer, C0.e_2.O(changed | 1));
            return Unit.INSTANCE;
         }
         default: {
            int updatedFlags = C0.e_2.O(changed | 1);
            // Read again here, matching the constructor's read for kind 1.
            K0.c_2 preload = AccountComposables.content;
            PreferenceReader.show(value, composer, updatedFlags);
            return Unit.INSTANCE;
         }
      }
   }
}
