package com.solrerio;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import java.util.Map;
import com.google.zxing.common.BitMatrix;

/**
 * EAN-8 encoder that accepts only the EAN_8 format.
 */
public final class EAN8Writer extends ItemCountAdapter {
    @Override
    public BitMatrix encode(String contents, BarcodeFormat barcodeFormat, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        if (barcodeFormat == BarcodeFormat.EAN_8) {
            return super.encode(contents, barcodeFormat, width, height, hints);
        }
        throw new IllegalArgumentException("Can only encode EAN_8, but got " + barcodeFormat);
    }

    /**
     * Expects exactly 8 digits. A non-digit character throws NumberFormatException from parseInt.
     * The check digit is not verified here.
     */
    @Override
    public boolean[] encodeToBools(String contents) {
        int length = contents.length();
        if (length == 8) {
            // The array holds 67 modules: 3 guard, 4×7 left digits, 5 middle guard, 4×7 right
            // digits and 3 end guard.
            boolean[] result = new boolean[67];
            int[] startEndPattern = EAN8Reader.START_END_PATTERN;
            int pos = BaseAdapter2.fillRuns(result, 0, startEndPattern, true) + 0;
            for (int i = 0; i <= 3; i++) {
                pos += BaseAdapter2.fillRuns(result, pos, EAN8Reader.L_PATTERNS[Integer.parseInt(contents.substring(i, i + 1))], false);
            }
            int rightPos = pos + BaseAdapter2.fillRuns(result, pos, EAN8Reader.MIDDLE_PATTERN, false);
            // Right-half digits reuse the L patterns but start on the opposite colour, which
            // inverts each pattern.
            for (int i = 4; i <= 7; i++) {
                rightPos += BaseAdapter2.fillRuns(result, rightPos, EAN8Reader.L_PATTERNS[Integer.parseInt(contents.substring(i, i + 1))], true);
            }
            BaseAdapter2.fillRuns(result, rightPos, startEndPattern, true);
            return result;
        }
        throw new IllegalArgumentException("Requested contents should be 8 digits long, but got " + length);
    }
}
