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
        boolean hasSpareCapacity = context.getSymbolInfo().getDataCapacity() - currentSize > 0;
        if (context.hasMoreCharacters() || hasSpareCapacity) {
            if (length <= 249) {
                sb.setCharAt(0, (char) length);
            } else if (length <= 1555) {
                sb.setCharAt(0, (char) ((length / 250) + 249));
                sb.insert(1, (char) (length % 250));
            } else {
                throw new IllegalStateException("Message length not in valid ranges: " + length);
            }
        }
        int encodedLength = sb.length();
        for (int i = 0; i < encodedLength; i++) {
            context.writeCodeword(shiftCharacter(sb.charAt(i), context.getCodewordCount() + 1));
        }
    }

    public static char shiftCharacter(char c, int position) {
        int shifted = (c + ((position * 149) % 255)) + 1;
        return shifted <= 255 ? (char) shifted : (char) (shifted - 256);
    }

    public int getCodewordOffset() {
        return 5;
    }
}
