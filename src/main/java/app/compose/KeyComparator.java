/*
 * Orders items by one key picked by kind: 0 uses single-choice option sort order, 1 uses option
 * sort order, and any other value uses tracked item priority.
 */
package app.compose;

import app.data.models.Option;
import app.data.models.SingleChoice2;
import app.data.models.TrackedItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class KeyComparator implements Comparator {
   public final int kind;

   public KeyComparator(int kind) {
      this.kind = kind;
   }

   @Override
   public final int compare(Object first, Object second) {
      switch (this.kind) {
         case 0:
            return ComparisonsKt.compareValues(((SingleChoice2.Option)first).getSortOrder(), ((SingleChoice2.Option)second).getSortOrder());
         case 1:
            return ComparisonsKt.compareValues(((Option)first).getSortOrder(), ((Option)second).getSortOrder());
         default:
            // compareValues puts a null key before any non-null one.
            return ComparisonsKt.compareValues(((TrackedItem)first).getPriority(), ((TrackedItem)second).getPriority());
      }
   }
}
