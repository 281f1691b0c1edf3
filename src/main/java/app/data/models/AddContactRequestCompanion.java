/*
 * Returns the AddContactRequestSerializer singleton; AddContactRequest exposes this as Companion.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class AddContactRequestCompanion {
  public final KSerializer serializer() {
    return AddContactRequestSerializer.INSTANCE;
  }
}
