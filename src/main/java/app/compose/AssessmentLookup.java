/*
 * Supplies the risk assessment for the activity type held in stateRef: the planned one when
 * personal is set, the regular one otherwise.
 */
package app.compose;

import androidx.compose.runtime.State;

import app.data.models.ActivityType;
import app.data.models.RiskAssessment;

import kotlin.jvm.functions.Function0;

public final class AssessmentLookup implements Function0 {
   public final boolean personal;
   public final State stateRef;

   public AssessmentLookup(State stateRef, boolean personal) {
      this.personal = personal;
      this.stateRef = stateRef;
   }

   @Override
   public final Object invoke() {
      boolean personal = this.personal;
      State state = this.stateRef;
      RiskAssessment assessment = null;
      if (personal) {
         ActivityType type = (ActivityType)state.getValue();
         if (type != null) {
            assessment = type.getPlannedRiskAssessment();
         }
      } else {
         ActivityType type = (ActivityType)state.getValue();
         if (type != null) {
            assessment = type.getRiskAssessment();
         }
      }

      // A null type and a type without the chosen assessment both end in the exception, so callers
      // never receive null.
      if (assessment != null) {
         return assessment;
      } else {
         throw new IllegalStateException("Risk assessment not found");
      }
   }
}
