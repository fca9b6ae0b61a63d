package com.solrerio;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import java.util.Map;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;

public final class UpcAWriter implements BarcodeWriter {
    public final EAN13Writer subWriter = new EAN13Writer();

    /**
     * Turns UPC-A into EAN-13 by prefixing '0'. 11 digits get a computed check digit, while 12
     * digits pass through unchecked.
     */
    public static String toEan13Content(String contents) {
        int i = 0;
        int length = contents.length();
        if (length == 11) {
            // Append the UPC check digit
            int sum = 0;
            while (i < 11) {
                // Even positions weigh 3 and odd positions 1. For "03600029145" the sum is 58, and
                // (1000-58)%10 = 2.
                sum += (i % 2 == 0 ? 3 : 1) * (contents.charAt(i) - 48);
                i++;
            }
            contents = contents + ((1000 - sum) % 10);
        } else if (length != 12) {
            throw new IllegalArgumentException("Requested contents should be 11 or 12 digits long, but got " + length);
        }
        return '0' + contents;
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat barcodeFormat, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        if (barcodeFormat != BarcodeFormat.UPC_A) {
            throw new IllegalArgumentException("Can only encode UPC-A, but got " + barcodeFormat);
        }
        return this.subWriter.encode(toEan13Content(contents), BarcodeFormat.EAN_13, width, height, hints);
    }
}
