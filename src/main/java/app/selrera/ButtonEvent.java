/*
 * Button gestures; FlicButtonListener publishes SINGLE, DOUBLE and HOLD into its flow.
 */
package app.selrera;

public enum ButtonEvent {
    IDLE, SINGLE, DOUBLE, HOLD
}
