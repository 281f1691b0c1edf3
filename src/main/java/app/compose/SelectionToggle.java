package app.compose;

import C0.i0_2;

import app.data.models.MultipleChoice;
import app.data.models.MultipleChoiceAnswer;
import app.data.models.Option;

import Mb.c_2;
import Mb.l;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Updates the set of selected option positions for a multiple-choice group, then reports the whole
 * selection as a new answer.
 */
public final class SelectionToggle implements Function2 {
   public final MultipleChoice group;
   public final PanelState sink;
   public final i0_2 selectedIndices;
   public final List items;

   public SelectionToggle(MultipleChoice group, PanelState sink, i0_2 selectedIndices, List items) {
      this.group = group;
      this.sink = sink;
      this.selectedIndices = selectedIndices;
      this.items = items;
   }

   @Override
   public final Object invoke(Object value, Object checkedValue) {
      Integer position = (Integer)value;
      boolean checked = (Boolean)checkedValue;
      i0_2 selected = this.selectedIndices;
      LinkedHashSet updated;
      // A checked box goes through l.g and an unchecked one through l.e. The result replaces the
      // stored set.
      if (checked) {
         updated = l.g((Set)selected.getValue(), position);
      } else {
         if (checked) {
            throw new NoWhenBranchMatchedException();
         }

         updated = l.e((Set)selected.getValue(), position);
      }

      // The state is written before it is read back, so the ids below come from the updated set.
      selected.setValue(updated);
      MultipleChoice group = this.group;
      long groupId = group.id;
      Iterable indices = (Iterable)selected.getValue();
      ArrayList ids = new ArrayList(c_2.m(indices, 10));
      Iterator iterator = indices.iterator();

      // Each stored position must be a valid index into items. The ids follow the set's iteration
      // order.
      while (iterator.hasNext()) {
         int index = ((Number)iterator.next()).intValue();
         ids.add(Long.valueOf(((Option)this.items.get(index)).id));
      }

      MultipleChoiceAnswer answer = new MultipleChoiceAnswer(groupId, ids);
      // The answer carries every selected id, not only the toggled one.
      this.sink.perform.invoke(new SetAnswer(group, answer));
      return Unit.INSTANCE;
   }
}
