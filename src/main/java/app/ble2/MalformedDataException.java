/*
 * Checked exception the byte and bit readers throw when input ends before a value is complete.
 */
package app.ble2;

public final class MalformedDataException extends Exception {
}
