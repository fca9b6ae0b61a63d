package com.solrerio;

import com.google.android.gms.internal.measurement.zzte;

public final class EscapedStrings {
    /**
     * Escapes bytes in C style. A quote, apostrophe or backslash gets a backslash, and bytes 7 to
     * 13 get letter escapes. Other bytes outside 32 to 126 become three octal digits.
     */
    public static String toEscapedString(zzte byteString) {
        ByteSequence byteStringWrapper = new ByteStringWrapper(byteString);
        StringBuilder sb = new StringBuilder(byteStringWrapper.size());
        for (int i = 0; i < byteStringWrapper.size(); i++) {
            byte byteAt = byteStringWrapper.byteAt(i);
            if (byteAt == 34) {
                sb.append("\\\"");
            } else if (byteAt != 39) {
                if (byteAt != 92) {
                    switch (byteAt) {
                        case 7:
                            sb.append("\\a");
                            continue;
                        case 8:
                            sb.append("\\b");
                            continue;
                        case 9:
                            sb.append("\\t");
                            continue;
                        case 10:
                            sb.append("\\n");
                            continue;
                        case 11:
                            sb.append("\\v");
                            continue;
                        case 12:
                            sb.append("\\f");
                            continue;
                        case 13:
                            sb.append("\\r");
                            continue;
                        default:
                            if (byteAt < 32 || byteAt > 126) {
                                // Non-printable bytes become a three-digit octal escape
                                sb.append('\\');
                                // Bytes are signed, so the mask keeps only the top two bits. For
                                // example, byte -1 yields \377.
                                sb.append((char) (((byteAt >>> 6) & 3) + 48));
                                sb.append((char) ((((byteAt >>> 3) & 7) + 48)));
                                sb.append((char) (((byteAt & 7) + 48)));
                                // break leaves only the switch, which also ends this iteration,
                                // just as continue does.
                                break;
                            } else {
                                sb.append((char) byteAt);
                                break;
                            }
                    }
                } else {
                    sb.append("\\\\");
                }
            } else {
                sb.append("\\'");
            }
        }
        return sb.toString();
    }
}
