package com.solrerio;

import com.google.zxing.datamatrix.encoder.SymbolInfo;

/**
 * Stand-in for the Data Matrix encoding state the encodation steps of the barcode copy share:
 * the message, the read position, the codewords written so far, the encodation asked for next
 * and the smallest symbol that holds the codewords.
 */
public final class EncoderContext {
    public final String message;
    public final StringBuilder codewords;
    public int pos;
    public int newEncoding = -1;
    public SymbolInfo symbolInfo;

    /**
     * Keeps the message as given with no check, whereas ZXing's EncoderContext throws
     * IllegalArgumentException when the message has characters outside ISO-8859-1.
     */
    public EncoderContext(String message) {
        this.message = message;
        this.codewords = new StringBuilder(message.length());
    }

    public String getMessage() {
        return message;
    }

    public char getCurrentChar() {
        return message.charAt(pos);
    }

    public boolean hasMoreCharacters() {
        return pos < message.length();
    }

    public void writeCodeword(char codeword) {
        codewords.append(codeword);
    }

    public int getCodewordCount() {
        return codewords.length();
    }

    public void signalEncoderChange(int encoding) {
        newEncoding = encoding;
    }

    public SymbolInfo getSymbolInfo() {
        return symbolInfo;
    }

    /**
     * Picks a larger symbol when len codewords no longer fit the current one.
     */
    public void updateSymbolInfo(int len) {
        if (symbolInfo == null || len > symbolInfo.getDataCapacity()) {
            symbolInfo = SymbolInfo.lookup(len);
        }
    }
}
