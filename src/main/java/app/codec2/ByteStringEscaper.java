/*
 * Renders a byte string as printable text using C-style escapes for quotes, backslash, the named
 * control bytes and every other byte outside printable ASCII.
 */
package app.codec2;

import com.google.crypto.tink.shaded.protobuf.h_2;

public abstract class ByteStringEscaper {

    public static String escapeBytes(h_2 input) {
        StringBuilder sb = new StringBuilder(input.size());
        for (int i = 0; i < input.size(); i++) {
            byte b = input.d(i);
            // Quote (34), apostrophe (39) and backslash (92) are tested before the switch so they
            // get a backslash prefix instead of passing through as printable characters.
            if (b == 34) {
                sb.append("\\\"");
            } else if (b == 39) {
                sb.append("\\'");
            } else if (b == 92) {
                sb.append("\\\\");
            } else {
                switch (b) {
                    case 7:
                        sb.append("\\a");
                        break;
                    case 8:
                        sb.append("\\b");
                        break;
                    case 9:
                        sb.append("\\t");
                        break;
                    case 10:
                        sb.append("\\n");
                        break;
                    case 11:
                        sb.append("\\v");
                        break;
                    case 12:
                        sb.append("\\f");
                        break;
                    case 13:
                        sb.append("\\r");
                        break;
                    default:
                        // Bytes 32 to 126 are copied straight across; negative bytes fail this
                        // range and take the octal path.
                        if (b >= 32 && b <= 126) {
                            sb.append((char) b);
                            break;
                        } else {
                            // Non-printable bytes become a three-digit octal escape.
                            sb.append('\\');
                            // Each digit is a 3-bit group plus 48 ('0'); the top group is masked
                            // to 2 bits so sign-extended negatives still give three digits, e.g.
                            // byte -1 gives \377 and byte 0 gives \000.
                            sb.append((char) (((b >>> 6) & 3) + 48));
                            sb.append((char) (((b >>> 3) & 7) + 48));
                            sb.append((char) ((b & 7) + 48));
                            break;
                        }
                }
            }
        }
        return sb.toString();
    }
}
