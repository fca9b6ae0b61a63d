// Stand-in for the barcode encoder's row buffer the app's copy names (package-private in ZXing,
// so not reachable from here).
package com.solrerio;

/**
 * One row of barcode modules, 1 for a bar and 0 for a space.
 */
public class ByteRow {
    public final byte[] row;

    public ByteRow(int width) {
        this.row = new byte[width];
    }

    /**
     * The row with each module repeated scale times.
     */
    public byte[] getScaled(int scale) {
        byte[] scaled = new byte[row.length * scale];
        for (int i = 0; i < scaled.length; i++) {
            scaled[i] = row[i / scale];
        }
        return scaled;
    }
}
