/*
 * Decodes one UTF-8 sequence of two, three or four bytes into dst at destIndex, and on invalid
 * input throws what L_2.a() returns. A four-byte sequence writes a surrogate pair; the shorter
 * sequences write one char.
 */
package app.codec2;

import com.google.android.gms.internal.play_billing.L_2;

public abstract class Utf8Decoding {
    public static void decodeFourByteSequence(byte lead, byte second, byte third, byte fourth, char[] dst, int destIndex) throws L_2 {
        // Rejects bad trail bytes, overlong sequences and code points above U+10FFFF.
        if ((!isMalformedTrailByte(second)) && (((second + 112) + (lead << 28)) >> 30) == 0 && (!isMalformedTrailByte(third)) && (!isMalformedTrailByte(fourth))) {
            // The lead keeps 3 bits and each trail keeps 6, so F0 9F 98 80 gives 0x1F600.
            int codePoint = ((lead & 7) << 18) | ((second & 63) << 12) | ((third & 63) << 6) | (fourth & 63);
            // Splits the code point into a UTF-16 surrogate pair.
            dst[destIndex] = (char) ((codePoint >>> 10) + 55232);
            // The low surrogate is the bottom 10 bits plus 0xDC00, and the high one adds 0xD7C0,
            // which folds in the 0x10000 offset, so 0x1F600 becomes D83D DE00.
            dst[destIndex + 1] = (char) ((codePoint & 1023) + 56320);
            return;
        }
        throw L_2.a();
    }

    public static void decodeThreeByteSequence(byte lead, byte second, byte third, char[] dst, int destIndex) throws L_2 {
        // Rejects bad trail bytes, overlong sequences and surrogate code points.
        if (isMalformedTrailByte(second) || lead == -32 && second < -96 || lead == -19 && second >= -96 || isMalformedTrailByte(third)) {
            throw L_2.a();
        }
        // The lead keeps 4 bits, so E2 82 AC gives 0x20AC.
        dst[destIndex] = (char) (((lead & 15) << 12) | ((second & 63) << 6) | (third & 63));
    }

    public static void decodeTwoByteSequence(byte lead, byte second, char[] dst, int destIndex) throws L_2 {
        // Leads 0x80 to 0xC1 (below -62) are rejected; C0 and C1 could only encode overlong ASCII.
        if (lead < -62 || isMalformedTrailByte(second)) {
            throw L_2.a();
        }
        // The lead keeps 5 bits, so C3 A9 gives 0xE9.
        dst[destIndex] = (char) (((lead & 31) << 6) | (second & 63));
    }

    public static boolean isAscii(byte value) {
        return value >= 0;
    }

    public static boolean isMalformedTrailByte(byte value) {
        // Same test as TrailByteCheck: false only for -128 to -65.
        return value > -65;
    }
}
