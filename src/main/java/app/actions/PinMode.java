/*
 * Three constants, CHECK_PIN, SET_ACCESS_PIN and SET_SILENT_PIN, with ordinals 0, 1 and 2.
 */
package app.actions;

public enum PinMode {
    CHECK_PIN,
    SET_ACCESS_PIN,
    SET_SILENT_PIN
}
