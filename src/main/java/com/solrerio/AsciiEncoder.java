package com.solrerio;

public final class AsciiEncoder implements DataMatrixEncoder {

  public int getMode() {
    return 0;
  }

  @Override
  public void encode(EncoderContext context) {
    // two consecutive digits are packed into a single codeword
    if (EncodingUtils.countConsecutiveDigits(context.getMessage(), context.pos) >= 2) {
      context.writeCodeword(encodeDigitPair(context.getMessage().charAt(context.pos), context.getMessage().charAt(context.pos + 1)));
      context.pos += 2;
    } else {
      int c = context.getCurrentChar();
      int newMode = EncodingUtils.lookAheadTest(context.getMessage(), context.pos, getMode());
      // The latch codeword is written without advancing pos, so the new encoder starts at the same
      // character.
      if (newMode != getMode()) {
        // latch to the new encodation mode
        switch (newMode) {
          case 5:
            context.writeCodeword('\u00e7');
            context.signalEncoderChange(5);
            return;
          case 1:
            context.writeCodeword('\u00e6');
            context.signalEncoderChange(1);
            return;
          case 3:
            context.writeCodeword('\u00ee');
            context.signalEncoderChange(3);
            break;
          case 2:
            context.writeCodeword('\u00ef');
            context.signalEncoderChange(2);
            break;
          case 4:
            context.writeCodeword('\u00f0');
            context.signalEncoderChange(4);
            break;
          default:
            throw new IllegalStateException("Illegal mode: " + newMode);
        }
      } else if (EncodingUtils.isExtendedAscii((char) c)) {
        // Extended characters take codeword 235 followed by c - 127, so 200 becomes 235, 73.
        context.writeCodeword('\u00eb');
        context.writeCodeword((char) (c - 128 + 1));
        context.pos++;
      } else {
        // Plain ASCII codewords are the value plus one, so 'A' (65) becomes 66.
        context.writeCodeword((char) (c + 1));
        context.pos++;
      }
    }
  }

  public static char encodeDigitPair(char digit1, char digit2) {
    if (! EncodingUtils.isDigit(digit1) || ! EncodingUtils.isDigit(digit2)) {
      throw new IllegalArgumentException("not digits: " + digit1 + digit2);
    }
    // The codeword is 130 plus the two-digit value, so "47" gives 130 + 47 = 177.
    return (char) ((digit1 - 48) * 10 + (digit2 - 48) + 130);
  }

}
