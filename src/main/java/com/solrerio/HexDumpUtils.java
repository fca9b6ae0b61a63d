package com.solrerio;

public final class HexDumpUtils {
    public static String dumpHex(byte[] data, int offset, int size, boolean asciiFlag) {
        // Returns null for empty data or a range that does not lie fully inside the array.
        if (data == null || data.length == 0 || offset < 0 || size <= 0 || (offset + size) - 1 >= data.length) {
            return null;
        }
        // Sized per 16-byte row: 57 chars for hex only, 75 with the ASCII column.
        StringBuilder sb = new StringBuilder((asciiFlag ? 75 : 57) * ((size + 16 - 1) / 16));
        int width = 0;
        int size2 = size;
        int c = offset;
        int start = offset;
        while (size2 > 0) {
            if (width == 0) {
                // Offsets use 4 hex digits when size is below 65536, otherwise 8.
                if (size < 65536) {
                    sb.append(String.format("%04X:", new Object[]{Integer.valueOf(c)}));
                } else {
                    sb.append(String.format("%08X:", new Object[]{Integer.valueOf(c)}));
                }
                start = c;
            } else if (width == 8) {
                sb.append(" -");
            }
            int i = c + 1;
            sb.append(String.format(" %02X", new Object[]{Integer.valueOf(data[c] & 255)}));
            width++;
            size2--;
            if (asciiFlag && (width == 16 || size2 == 0)) {
                int zpad = 16 - width;
                // Pads a short last row so its ASCII column lines up with full rows, adding 2 more
                // spaces when the missing dash falls in the gap.
                if (zpad > 0) {
                    for (int j = 0; j < zpad; j++) {
                        sb.append("   ");
                    }
                }
                if (zpad >= 8) {
                    sb.append("  ");
                }
                sb.append("  ");
                int e = start + width;
                for (c = start; c < e; c++) {
                    char ch = (char) data[c];
                    // Bytes outside printable ASCII, space to tilde, show as a dot.
                    if (ch < ' ' || ch > '~') {
                        ch = '.';
                    }
                    sb.append(ch);
                }
            }
            if (width == 16 || size2 == 0) {
                sb.append('\n');
                width = 0;
            }
            c = i;
        }
        return sb.toString();
    }
}
