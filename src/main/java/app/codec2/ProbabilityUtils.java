/*
 * True for a value from 0 to 1 inclusive; NaN gives false and null gives the default.
 */
package app.codec2;

public abstract class ProbabilityUtils {
    public static boolean isProbabilityOrDefault(Double value, boolean defaultValue) {
        return value == null ? defaultValue : (value.isNaN() == true || value < 0.0d || value > 1.0d) == false;
    }
}
