/*
 * Returns the shared RiskAssessmentSerializer instance on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class TokenSerializerProvider {
  public final KSerializer serializer() {
    return RiskAssessmentSerializer.instance;
  }
}
