/*
 * Adapts four button composables to Kotlin's Function2. The constructor captures the state, label
 * text, enabled flag, color, selected flag, click callback and two flag words. invoke forwards
 * them to the target picked by kind, changing only bit 0 of changed. The first invoke argument
 * becomes the C0.q_2 composer and the second is unused.
 */
package app.forms;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.buttons.ButtonStyles;
import app.ui5.DialogComposables;

/**
 * Kind 0 calls ButtonStyles.filledButton, 1 calls textButton, 2 calls
 * DialogComposables.confirmButton, and any other value calls dismissButton.
 */
public final class ComponentLambda implements Function2 {
   public final int kind;
   public final O0.r_2 state;
   public final String text;
   public final boolean enabled;
   public final long color;
   public final boolean selected;
   public final Function0 onClick;
   public final int changed;
   /**
    * Passed to the target as its final argument with no change, unlike changed.
    */
   public final int defaultFlags;

   public ComponentLambda(O0.r_2 state, String text, boolean enabled, long color, boolean selected, Function0 onClick, int changed, int defaultFlags, int kind) {
      this.kind = kind;
      this.state = state;
      this.text = text;
      this.enabled = enabled;
      this.color = color;
      this.selected = selected;
      this.onClick = onClick;
      this.changed = changed;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object var1, Object var2) {
      switch (this.kind) {
         case 0: {
            C0.q_2 composer = (C0.q_2) var1;
            // Only changed is altered: OR-ing 1 sets bit 0, so 4 becomes 5, before C0.e_2.O runs;
            // defaultFlags goes through untouched.
            int updatedFlags = C0.e_2.O(changed | 1);
            Function0 onClick = this.onClick;
            int defaultFlags = this.defaultFlags;
            ButtonStyles.filledButton(state, text, enabled, color, selected, onClick, composer, updatedFlags, defaultFlags);
            return Unit.INSTANCE;
         }
         case 1: {
            C0.q_2 composer = (C0.q_2) var1;
            int updatedFlags = C0.e_2.O(changed | 1);
            Function0 onClick = this.onClick;
            int defaultFlags = this.defaultFlags;
            ButtonStyles.textButton(state, text, enabled, color, selected, onClick, composer, updatedFlags, defaultFlags);
            return Unit.INSTANCE;
         }
         case 2: {
            C0.q_2 composer = (C0.q_2) var1;
            int updatedFlags = C0.e_2.O(changed | 1);
            Function0 onClick = this.onClick;
            int defaultFlags = this.defaultFlags;
            DialogComposables.confirmButton(state, text, enabled, color, selected, onClick, composer, updatedFlags, defaultFlags);
            return Unit.INSTANCE;
         }
         default: {
            C0.q_2 composer = (C0.q_2) var1;
            int updatedFlags = C0.e_2.O(changed | 1);
            Function0 onClick = this.onClick;
            int defaultFlags = this.defaultFlags;
            DialogComposables.dismissButton(state, text, enabled, color, selected, onClick, composer, updatedFlags, defaultFlags);
            return Unit.INSTANCE;
         }
      }
   }
}
