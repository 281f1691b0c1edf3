/*
 * True unless the byte is a UTF-8 continuation byte, 0x80 to 0xBF, which is -128 to -65 signed.
 */
package app.codec2;

public abstract class TrailByteCheck {
    public static boolean isNotTrailByte(byte b) {
        return b > -65;
    }
}
