/*
 * Builds, inside a composition, the state bundle for a risk-assessment panel from three repository
 * streams of source. The current activity type feeds a derived assessment through
 * AssessmentLookup, the current activity seeds a map of answers once, and a completeness flag is
 * derived from both. The answers map also keys a LaunchedEffect that runs SubmitAnswerCoroutine.
 * Edits go through a remembered updater that replaces the whole map, which recomputes completeness
 * and restarts the effect. Each remembered value sits in its own replace group, and the two groups
 * opened first are closed just before returning.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import app.data.models.Activity2;
import app.data.models.RiskAssessment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PanelStateFactory implements Function2 {
   public final BlockCipherTable source;
   public final boolean personal;

   public PanelStateFactory(BlockCipherTable source, boolean personal) {
      this.source = source;
      this.personal = personal;
   }

   @Override
   public final Object invoke(Object composerValue, Object changed) {
      Composer composer = (Composer)composerValue;
      ((Number)changed).intValue();
      composer.startReplaceGroup(1192565159);
      BlockCipherTable source = this.source;
      composer.startReplaceGroup(695042453);
      androidx.compose.runtime.State typeState = SnapshotStateKt.collectAsState(source.currentTypeRepository.flow, null, composer, 0, 1);
      composer.startReplaceGroup(-876163516);
      Object remembered = composer.rememberedValue();
      Object empty = Composer.Companion.getEmpty();
      boolean personal = this.personal;
      if (remembered == empty) {
         // Reading assessmentState throws IllegalStateException from AssessmentLookup whenever the
         // type or its chosen assessment is missing, and that read happens further down on every
         // composition.
         remembered = SnapshotStateKt.derivedStateOf(new AssessmentLookup(typeState, personal));
         composer.updateRememberedValue(remembered);
      }

      androidx.compose.runtime.State assessmentState = (androidx.compose.runtime.State)remembered;
      composer.endReplaceGroup();
      androidx.compose.runtime.State activityState = SnapshotStateKt.collectAsState(source.currentTaskRepository.getState(), null, composer, 0, 1);
      composer.startReplaceGroup(-876150516);
      Object rememberedAnswers = composer.rememberedValue();
      // This runs only on the first composition, so the answers come from whatever activity is
      // current at that moment and later activity emissions do not reseed the map. With no
      // activity the map starts empty.
      if (rememberedAnswers == empty) {
         Map builder = new LinkedHashMap();
         Iterable answerList;
         if (personal) {
            Activity2 activity = (Activity2)activityState.getValue();
            if (activity != null) {
               answerList = activity.getPlannedRiskAssessmentAnswers();
            } else {
               answerList = null;
            }
         } else {
            Activity2 activity = (Activity2)activityState.getValue();
            if (activity != null) {
               answerList = activity.getRiskAssessmentAnswers();
            } else {
               answerList = null;
            }
         }

         if (answerList != null) {
            for (Object item : answerList) {
               RiskAssessment.Answer answer = (RiskAssessment.Answer)item;
               // Answers are keyed by their question's id, the value StateSelector case 0
               // compares against question ids. A later answer with the same key replaces an
               // earlier one.
               builder.put(answer.getQuestionId(), answer);
            }
         }

         // Under structural equality, setting a map equal to the current one does not count as a
         // change.
         rememberedAnswers = SnapshotStateKt.mutableStateOf(builder, SnapshotStateKt.structuralEqualityPolicy());
         composer.updateRememberedValue(rememberedAnswers);
      }

      MutableState answersState = (MutableState)rememberedAnswers;
      composer.endReplaceGroup();
      Map currentAnswers = (Map)answersState.getValue();
      composer.startReplaceGroup(-876139407);
      // Only this remembered value is rebuilt when source or personal changes; the others stay
      // from the first composition.
      boolean inputsChanged = composer.changed(source) | composer.changed(personal);
      Object rememberedEffect = composer.rememberedValue();
      if (inputsChanged || rememberedEffect == empty) {
         rememberedEffect = new SubmitAnswerCoroutine(source, personal, answersState);
         composer.updateRememberedValue(rememberedEffect);
      }

      Function2 effect = (Function2)rememberedEffect;
      composer.endReplaceGroup();
      // The current map is the effect key, so the effect is cancelled and relaunched each time
      // answersState takes a map not equal to the previous one.
      EffectsKt.LaunchedEffect(currentAnswers, effect, composer, 0);
      composer.startReplaceGroup(-876127412);
      Object rememberedComplete = composer.rememberedValue();
      if (rememberedComplete == empty) {
         // Completeness is derived from the same assessmentState and answersState, so it follows
         // edits made through the updater.
         // StateSelector case 0's rule, as RiskAssessment.allQuestionsAnswered has it.
         rememberedComplete = SnapshotStateKt.derivedStateOf(() -> ((RiskAssessment)assessmentState.getValue())
            .allQuestionsAnswered(new ArrayList(((Map)answersState.getValue()).values())));
         composer.updateRememberedValue(rememberedComplete);
      }

      androidx.compose.runtime.State completeState = (androidx.compose.runtime.State)rememberedComplete;
      composer.endReplaceGroup();
      // Read below as a Boolean, this becomes the tripActive field of the result.
      androidx.compose.runtime.State tripState = SnapshotStateKt.collectAsState(source.riskAssessmentRepository.getState(), null, composer, 0, 1);
      RiskAssessment assessment = (RiskAssessment)assessmentState.getValue();
      Map answers = (Map)answersState.getValue();
      boolean complete = (Boolean)completeState.getValue();
      boolean tripActive = (Boolean)tripState.getValue();
      composer.startReplaceGroup(-876113797);
      Object rememberedUpdater = composer.rememberedValue();
      if (rememberedUpdater == empty) {
         // The updater is created once and writes into answersState, the same map the effect and
         // the completeness check read.
         // StateUpdater kind 1: a new map with the answer under its question's id.
         rememberedUpdater = (Function1)(change -> {
            // Copying instead of mutating is required, since putting into the stored map would
            // leave answersState holding an equal object, and no recompute or effect restart would
            // follow.
            Map updated = new LinkedHashMap((Map)answersState.getValue());
            updated.put(((SetAnswer)change).getQuestion().getId(), ((SetAnswer)change).getAnswer());
            answersState.setValue(updated);
            return Unit.INSTANCE;
         });
         composer.updateRememberedValue(rememberedUpdater);
      }

      Function1 updater = (Function1)rememberedUpdater;
      composer.endReplaceGroup();
      // Every field is a snapshot read from this composition except the updater, which keeps
      // writing to the live answersState.
      State state = new State(assessment, answers, complete, tripActive, updater);
      composer.endReplaceGroup();
      composer.endReplaceGroup();
      return state;
   }
}
