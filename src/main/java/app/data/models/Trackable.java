package app.data.models;

import android.os.Parcelable;
import kotlinx.serialization.Serializable;

@Serializable
public interface Trackable extends Parcelable {
  /**
   * Companion is the RiskAssessmentAnswerSerializer singleton itself, not a separate companion
   * class.
   */
  RiskAssessmentAnswerSerializer Companion = RiskAssessmentAnswerSerializer.instance;

  long getLastSeen();

  boolean isActive();
}
