/*
 * Enum of DUE, OVERDUE and EXPIRED; it has no serializer or companion of its own.
 */
package app.data.models;

public enum DeadlineStatus {
   DUE,
   OVERDUE,
   EXPIRED;

   private DeadlineStatus() {
   }
}
