package com.solrerio;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import java.util.Map;
import com.google.zxing.common.BitMatrix;

/**
 * Subclasses supply the bar pattern through encodeToBools. This class checks the input and scales
 * that pattern into a BitMatrix.
 */
public abstract class BaseAdapter2 implements BarcodeWriter {

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                          Map<EncodeHintType,?> hints) throws WriterException {

        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }

        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Negative size is not allowed. Input: "
                                                       + width + 'x' + height);
        }

        int sidesMargin = getMargin();
        // A MARGIN hint overrides getMargin. It is read through toString, so Integer and String
        // values both parse, and a non-numeric value throws NumberFormatException.
        if (hints != null && hints.containsKey(EncodeHintType.MARGIN)) {
            sidesMargin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
        }

        boolean[] code = encodeToBools(contents);
        return convertToMatrix(code, width, height, sidesMargin);
    }

    public abstract boolean[] encodeToBools(String contents);

    public int getMargin() {
        return 10;
    }

    /**
     * Appends the given pattern to the target array starting at pos.
     *
     * @param target encode black/white pattern into this array
     * @param pos position to start encoding at in target
     * @param pattern lengths of black/white runs to encode
     * @param startColor starting color - false for white, true for black
     * @return the number of elements added to target.
     */
    public static int fillRuns(boolean[] target, int pos, int[] pattern, boolean startColor) {
        int indexWithCountJ = pos;
        int countI = 0;
        boolean colorI = startColor;
        int countLength = pattern.length;

        // for each count
        for (int i = 0; i < countLength; i++) {
            int count = pattern[i];

            // add this count
            for (int j = 0; j < count; j++) {
                target[indexWithCountJ++] = colorI;
            }

            // flip the color for the next count
            countI += count;
            colorI = !colorI;
        }

        return countI;
    }

    public static BitMatrix convertToMatrix(boolean[] code, int reqWidth, int reqHeight,
                                          int sidesMargin) {
        int inputWidth = code.length;
        // The margin is counted once in the total width, not once per side. It only limits the
        // scale factor; centering comes from leftPadding.
        int fullWidth = inputWidth + sidesMargin;
        int outWidth = Math.max(reqWidth, fullWidth);
        // A requested height of 0 still yields one row.
        int outHeight = Math.max(1, reqHeight);

        // Example: 95 modules, margin 10 and requested width 300 give fullWidth 105, multiple 2
        // and leftPadding (300 - 190) / 2 = 55.
        int multiple = outWidth / fullWidth;
        int leftPadding = (outWidth - (inputWidth * multiple)) / 2;

        BitMatrix output = new BitMatrix(outWidth, outHeight);

        for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
            if (code[inputX]) {
                output.setRegion(outputX, 0, multiple, outHeight);
            }
        }

        return output;
    }

}
