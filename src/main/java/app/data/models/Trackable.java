/*
 * Serializable interface extending RiskAssessment.Answer with a last-seen long and an active flag.
 */
package app.data.models;

import kotlinx.serialization.Serializable;

@Serializable
public interface Trackable extends RiskAssessment.Answer {
  long getLastSeen();

  boolean isActive();
}
