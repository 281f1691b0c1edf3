/*
 * Plain two-constant enum, TRACKING_WARNING and TRACKING_ERROR, with no serializer attached.
 */
package app.data.models;

public enum TrackingSeverity {
  TRACKING_WARNING,
  TRACKING_ERROR,
}
