/*
 * Plain two-constant enum, FLIC and VBTTN, with no serializer attached.
 */
package app.data.models;

public enum ButtonType {
  FLIC,
  VBTTN,
}
