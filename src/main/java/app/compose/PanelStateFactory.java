package app.compose;

import C0.P_2;
import C0.e_2;
import C0.i0_2;
import C0.j0_2;
import C0.l1_2;
import C0.m_2;
import C0.q_2;

import app.activity.ActionSource;
import app.activity.BaseRequestHandler;
import app.activity.MergeState;

import app.data.models.Activity2;
import models.RiskAssessment;
import app.data.models.Trackable;

import app.calnolin.ui.TripStateHolder;

import app.actions.StateUpdater;

import java.util.Map;

import kotlin.collections.builders.MapBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Assembles the panel state: the assessment, the answers keyed by question, whether the assessment
 * is complete, and whether a trip is active.
 */
public final class PanelStateFactory implements Function2 {
   public final SilentSafeUiState source;
   public final boolean personal;

   public PanelStateFactory(SilentSafeUiState source, boolean personal) {
      this.source = source;
      this.personal = personal;
   }

   @Override
   public final Object invoke(Object composerValue, Object changed) {
      q_2 composer = (q_2)composerValue;
      ((Number)changed).intValue();
      composer.Z(1192565159);
      SilentSafeUiState source = this.source;
      composer.Z(695042453);
      i0_2 typeState = e_2.p(((MergeState)source.mergeState).flow, composer);
      composer.Z(-876163516);
      Object remembered = composer.P();
      j0_2 empty = m_2.a;
      boolean personal = this.personal;
      // The lookup is built only on the m_2.a branch. Later calls reuse the stored object, so it
      // keeps referring to the first typeState it captured.
      if (remembered == empty) {
         remembered = e_2.u(new AssessmentLookup(typeState, personal));
         composer.j0(remembered);
      }

      l1_2 assessmentState = (l1_2)remembered;
      composer.q(false);
      l1_2 activityState = e_2.p(((BaseRequestHandler)(ActionSource)source.actionSource).getState(), composer);
      composer.Z(-876150516);
      Object rememberedAnswers = composer.P();
      // The answers map is seeded from the activity only on this branch. Later changes to the
      // activity's answer list do not reseed it.
      if (rememberedAnswers == empty) {
         MapBuilder builder = new MapBuilder();
         Iterable answerList;
         // personal selects the planned answers, matching the planned assessment chosen by
         // AssessmentLookup.
         if (personal) {
            Activity2 activity = (Activity2)activityState.getValue();
            if (activity != null) {
               answerList = activity.plannedRiskAssessmentAnswers;
            } else {
               answerList = null;
            }
         } else {
            Activity2 activity = (Activity2)activityState.getValue();
            if (activity != null) {
               answerList = activity.riskAssessmentAnswers;
            } else {
               answerList = null;
            }
         }

         if (answerList != null) {
            for (Object item : answerList) {
               Trackable answer = (Trackable)item;
               // Answers are keyed by getLastSeen(), which is the value StateSelector case 0
               // compares against question ids. A later answer with the same key replaces an
               // earlier one.
               builder.put(answer.getLastSeen(), answer);
            }
         }

         rememberedAnswers = e_2.C(builder.build(), j0_2.e);
         composer.j0(rememberedAnswers);
      }

      i0_2 answersState = (i0_2)rememberedAnswers;
      composer.q(false);
      Map currentAnswers = (Map)answersState.getValue();
      composer.Z(-876139407);
      // A single | rather than || so both calls always run. The effect is rebuilt when either
      // returns true or nothing is stored yet.
      boolean inputsChanged = composer.h(source) | composer.g(personal);
      Object rememberedEffect = composer.P();
      if (inputsChanged || rememberedEffect == empty) {
         rememberedEffect = new SubmitAnswerCoroutine(source, personal, answersState, null);
         composer.j0(rememberedEffect);
      }

      Function2 effect = (Function2)rememberedEffect;
      composer.q(false);
      P_2.d(composer, currentAnswers, effect);
      composer.Z(-876127412);
      Object rememberedComplete = composer.P();
      if (rememberedComplete == empty) {
         // Completeness is derived from the same assessmentState and answersState, so it follows
         // edits made through the updater.
         rememberedComplete = e_2.u(new StateSelector(assessmentState, answersState, 0));
         composer.j0(rememberedComplete);
      }

      l1_2 completeState = (l1_2)rememberedComplete;
      composer.q(false);
      l1_2 tripState = e_2.p(((TripStateHolder)source.tripStateHolder).state, composer);
      RiskAssessment assessment = (RiskAssessment)assessmentState.getValue();
      Map answers = (Map)answersState.getValue();
      boolean complete = (Boolean)completeState.getValue();
      boolean tripActive = (Boolean)tripState.getValue();
      composer.Z(-876113797);
      Object rememberedUpdater = composer.P();
      if (rememberedUpdater == empty) {
         // The updater is created once and writes into answersState, the same map the effect and
         // the completeness check read.
         rememberedUpdater = new StateUpdater(answersState, 1);
         composer.j0(rememberedUpdater);
      }

      Function1 updater = (Function1)rememberedUpdater;
      composer.q(false);
      PanelState state = new PanelState(assessment, answers, complete, tripActive, updater);
      composer.q(false);
      composer.q(false);
      return state;
   }
}
