/*
 * Handles a check change in a multiple-choice question. It adds the position to selectedIndices or
 * removes it, maps each selected position to its option id from items, and sends the resulting
 * MultipleChoiceAnswer as a SetAnswer through the sink's perform function.
 */
package app.compose;

import androidx.compose.runtime.MutableState;

import app.data.models.MultipleChoice;
import app.data.models.MultipleChoiceAnswer;
import app.data.models.Option;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectionToggle implements Function2 {
   public final MultipleChoice group;
   public final State sink;
   public final MutableState selectedIndices;
   public final List items;

   public SelectionToggle(MultipleChoice group, State sink, MutableState selectedIndices, List items) {
      this.group = group;
      this.sink = sink;
      this.selectedIndices = selectedIndices;
      this.items = items;
   }

   @Override
   public final Object invoke(Object value, Object checkedValue) {
      Integer position = (Integer)value;
      boolean checked = (Boolean)checkedValue;
      MutableState selected = this.selectedIndices;
      Set updated;
      if (checked) {
         // SetsKt.plus and minus return new sets, so setValue gets a different object. Adding a
         // present position or removing an absent one gives an equal set.
         updated = SetsKt.plus((Set)selected.getValue(), position);
      } else {
         if (checked) {
            throw new NoWhenBranchMatchedException();
         }

         updated = SetsKt.minus((Set)selected.getValue(), position);
      }

      selected.setValue(updated);
      MultipleChoice group = this.group;
      long groupId = group.getId();
      Iterable indices = (Iterable)selected.getValue();
      ArrayList ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(indices, 10));
      Iterator iterator = indices.iterator();

      while (iterator.hasNext()) {
         // Ids follow the set's iteration order, which for sets built by plus is the order
         // positions were checked: checking 2 then 0 gives the ids of items 2 and 0 in that order.
         // A position past the end of items throws.
         int index = ((Number)iterator.next()).intValue();
         ids.add(Long.valueOf(((Option)this.items.get(index)).getId()));
      }

      MultipleChoiceAnswer answer = new MultipleChoiceAnswer(groupId, ids);
      this.sink.getPerform().invoke(new SetAnswer(group, answer));
      return Unit.INSTANCE;
   }
}
