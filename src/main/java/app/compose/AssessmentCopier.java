/*
 * Turns an activity into a copy whose answer list is rebuilt from the current values of the map
 * held in sourceState. The flag picks which of two list fields of the copy receives that list, and
 * a null activity yields null.
 */
package app.compose;

import C0.i0_2;
import C0.l1_2;

import app.data.models.Activity2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class AssessmentCopier implements Function1 {
   /**
    * Chooses the branch in invoke, and so which copy$default argument slot takes the rebuilt list.
    */
   public final boolean useFirstList;
   public final i0_2 sourceState;

   public AssessmentCopier(i0_2 sourceState, boolean useFirstList) {
      this.useFirstList = useFirstList;
      this.sourceState = sourceState;
   }

   @Override
   public final Object invoke(Object value) {
      Activity2 activity = (Activity2)value;
      l1_2 source = this.sourceState;
      boolean useFirstList = this.useFirstList;
      Activity2 copy = null;
      if (useFirstList) {
         if (activity != null) {
            Map answers = (Map)source.getValue();
            // The list is presized to the map's size and gets the values in the map's own
            // iteration order, with keys dropped, so an empty map gives an empty list.
            ArrayList list = new ArrayList(answers.size());
            Iterator entries = answers.entrySet().iterator();

            while (entries.hasNext()) {
               list.add(((Map.Entry)entries.next()).getValue());
            }

            // The arguments match the else branch except that list sits one slot later and the
            // second mask value differs.
            copy = Activity2.copy$default(
               activity, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
               false, false, false, null, null, null, false, null, null, false, null, null, null, null,
               null, list, null, null, null, null, null, -1, -8388609, 511
            );
         }
      } else if (activity != null) {
         Map answers = (Map)source.getValue();
         ArrayList list = new ArrayList(answers.size());
         Iterator entries = answers.entrySet().iterator();

         while (entries.hasNext()) {
            list.add(((Map.Entry)entries.next()).getValue());
         }

         copy = Activity2.copy$default(
            activity, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            false, false, false, null, null, null, false, null, null, false, null, null, null, null, list, null,
            null, null, null, null, null, -1, -4194305, 511
         );
      }

      return copy;
   }
}
