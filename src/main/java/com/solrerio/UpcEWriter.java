package com.solrerio;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import java.util.Map;
import com.google.zxing.common.BitMatrix;

/**
 * This object renders a UPC-E code as a {@link BitMatrix}.
 */
public final class UpcEWriter extends ItemCountAdapter {

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
      Map<EncodeHintType,?> hints) throws WriterException {
    if (format != BarcodeFormat.UPC_E) {
      throw new IllegalArgumentException("Can only encode UPC_E, but got " + format);
    }
    return super.encode(contents, format, width, height, hints);
  }

  @Override
  public boolean[] encodeToBools(String contents) {
    // The input must already be the full 8-digit form; its first and last characters pick the parity pattern
    // for the six middle digits.
    if (contents.length() != 8) {
      throw new IllegalArgumentException("Requested contents should be 8 digits long, but got " + contents.length());
    }
    int firstDigit = Integer.parseInt(contents.substring(7, 8));
    int parities = UpcParityTable.PARITY_PATTERNS[firstDigit];
    // Number system 1 uses the complement of the number system 0 parity pattern.
    if (contents.charAt(0) == '1') {
      parities ^= 0x3F;
    }

    // 51 modules: a 3-module start guard, six digits of 7 modules each, and a 6-module end guard.
    boolean[] result = new boolean[51];
    int pos = 0;
    pos += BaseAdapter2.fillRuns(result, 0, ActivityTypes.START_PATTERN, true);
    for (int i = 1; i <= 6; i++) {
      int digit = Integer.parseInt(contents.substring(i, i + 1));
      // Bit (6 - i) of the parity mask picks the alternate encoding table for digit i, stored 10
      // entries further on in DIGIT_PATTERNS.
      if (((parities >> (6 - i)) & 1) == 1) {
        digit += 10;
      }
      pos += BaseAdapter2.fillRuns(result, pos, ActivityTypes.DIGIT_PATTERNS[digit], false);
    }
    pos += BaseAdapter2.fillRuns(result, pos, ActivityTypes.END_PATTERN, false);

    return result;
  }


}
