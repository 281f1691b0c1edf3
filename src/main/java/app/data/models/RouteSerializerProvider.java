/*
 * Returns the shared MultipleChoiceQuestionSerializer singleton on every serializer() call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class RouteSerializerProvider {
  public final KSerializer serializer() {
    return MultipleChoiceQuestionSerializer.INSTANCE;
  }
}
