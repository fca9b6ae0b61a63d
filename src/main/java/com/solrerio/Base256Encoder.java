package com.solrerio;

public final class Base256Encoder implements DataMatrixEncoder {
    @Override
    public void encode(EncoderContext context) {
        StringBuilder sb = new StringBuilder();
        // Placeholder for the length prefix, filled in below
        sb.append('\u0000');
        while (context.hasMoreCharacters()) {
            sb.append(context.getCurrentChar());
            context.pos++;
            int newMode = EncodingUtils.lookAheadTest(context.getMessage(), context.pos, getCodewordOffset());
            if (newMode != getCodewordOffset()) {
                context.signalEncoderChange(newMode);
                break;
            }
        }
        int length = sb.length() - 1;
        int currentSize = context.getCodewordCount() + length + 1;
        context.updateSymbolInfo(currentSize);
        boolean z = context.getSymbolInfo().getDataCapacity() - currentSize > 0;
        if (context.hasMoreCharacters() || z) {
            if (length <= 249) {
                sb.setCharAt(0, (char) length);
            } else if (length <= 1555) {
                sb.setCharAt(0, (char) ((length / 250) + 249));
                sb.insert(1, (char) (length % 250));
            } else {
                throw new IllegalStateException("Message length not in valid ranges: " + length);
            }
        }
        int length2 = sb.length();
        for (int i = 0; i < length2; i++) {
            context.writeCodeword(shiftCharacter(sb.charAt(i), context.getCodewordCount() + 1));
        }
    }

    public static char shiftCharacter(char c, int i) {
        int i2 = (c + ((i * 149) % 255)) + 1;
        return i2 <= 255 ? (char) i2 : (char) (i2 - 256);
    }

    public int getCodewordOffset() {
        return 5;
    }
}
