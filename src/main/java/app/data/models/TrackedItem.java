/*
 * Serializable marker interface extending RiskAssessment.Question; it adds no members.
 */
package app.data.models;

import kotlinx.serialization.Serializable;

@Serializable
public interface TrackedItem extends RiskAssessment.Question {
}
