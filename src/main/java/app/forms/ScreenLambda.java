/*
 * Stores two untyped arguments and a flag word, and invoke casts them to the types the
 * kind-selected composable expects. Kind 0 takes a FormFields and a caption string, 1 two
 * callbacks for the logout confirmation, and 2 a Boolean and a Function1. Kind 3 takes an O0.r_2
 * and a string, and anything else a PaymentState and a Function1. The first invoke argument is the
 * composer and the second is ignored.
 */
package app.forms;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.codec2.PaymentComposables;
import app.ui5.ColumnBuilder;
import app.ui5.FormComponents;
import app.ui5.LogoutDialogKt;
import payment.flow.PaymentState;

public final class ScreenLambda implements Function2 {
   public final int kind;
   public final Object first;
   public final Object second;
   public final int changed;

   /**
    * Arguments are not checked here; a non-null first or second of the wrong type for the kind
    * throws ClassCastException only when invoke runs.
    */
   public ScreenLambda(Object first, Object second, int changed, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object var1, Object var2) {
      int kind = this.kind;
      C0.q_2 composer = (C0.q_2) var1;
      switch (kind) {
         case 0: {
            int updatedFlags = C0.e_2.O(changed | 1);
            ((FormFields) first).showCaption((String) second, composer, updatedFlags);
            return Unit.INSTANCE;
         }
         case 1: {
            int updatedFlags = C0.e_2.O(changed | 1);
            LogoutDialogKt.LogoutConfirmation((Function0) first, (Function0) second, composer, updatedFlags);
            return Unit.INSTANCE;
         }
         case 2: {
            int updatedFlags = C0.e_2.O(changed | 1);
            FormComponents.yesNoChoice((Boolean) first, (Function1) second, composer, updatedFlags);
            return Unit.INSTANCE;
         }
         case 3: {
            int updatedFlags = C0.e_2.O(changed | 1);
            ColumnBuilder.buildColumn((O0.r_2) first, (String) second, composer, updatedFlags);
            return Unit.INSTANCE;
         }
         default: {
            int updatedFlags = C0.e_2.O(changed | 1);
            PaymentComposables.paymentContent((PaymentState) first, (Function1) second, composer, updatedFlags);
            return Unit.INSTANCE;
         }
      }
   }
}
