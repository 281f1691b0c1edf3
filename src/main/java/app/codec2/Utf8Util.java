/*
 * Returns true unless the signed byte lies in -128..-65, which is the UTF-8 continuation range
 * 0x80..0xBF.
 */
package app.codec2;

public abstract class Utf8Util {
    public static boolean isNotContinuationByte(byte value) {
        return value > -65;
    }
}
