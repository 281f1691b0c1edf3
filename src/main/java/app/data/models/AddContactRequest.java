/*
 * Serializable request carrying one contact id as a long; equality and hash use only that id, and
 * toString shows it wrapped as Id(value=…).
 */
package app.data.models;

import kotlinx.serialization.Serializable;

@Serializable
public final class AddContactRequest {
  public static final AddContactRequestCompanion Companion = new AddContactRequestCompanion();
  public long contactId;

  public AddContactRequest(long contactId) {
    this.contactId = contactId;
  }

  /**
   * The no-argument constructor leaves contactId at 0; the field stays mutable.
   */
  public AddContactRequest() {}

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof AddContactRequest)) return false;
    AddContactRequest that = (AddContactRequest) other;
    if (contactId != that.contactId) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    int result = Long.hashCode(contactId);
    return result;
  }

  @Override
  public final String toString() {
    // For id 42 this yields AddContactRequest(contactId=Id(value=42)).
    String id = "Id(value=" + contactId + ")";
    return "AddContactRequest(contactId=" + id + ")";
  }
}
