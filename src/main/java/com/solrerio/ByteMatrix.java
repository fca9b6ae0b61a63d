package com.solrerio;

import java.lang.reflect.Array;

public final class ByteMatrix {
    public final byte[][] bits;
    public final int height;
    public final int width;

    public ByteMatrix(int width, int height) {
        // Storage is row-major, so every accessor reads bits[y][x] with y first.
        this.bits = (byte[][]) Array.newInstance(Byte.TYPE, new int[]{height, width});
        this.width = width;
        this.height = height;
    }

    public byte get(int x, int y) {
        return this.bits[y][x];
    }

    public byte[][] getBits() {
        return this.bits;
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    public void set(int x, int y, int value) {
        this.bits[y][x] = (byte) value;
    }

    public void setBit(int x, int y, boolean value) {
        this.bits[y][x] = (byte) (value ? 1 : 0);
    }

    public void fill(byte value) {
        for (int y = 0; y < this.height; y++) {
            for (int x = 0; x < this.width; x++) {
                this.bits[y][x] = value;
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder((this.width * 2) * this.height + 2);
        for (int y = 0; y < this.height; y++) {
            for (int x = 0; x < this.width; x++) {
                byte b = this.bits[y][x];
                // Cells other than 0 and 1 print as two spaces, so each cell always takes two
                // characters.
                if (b == (byte) 0) {
                    stringBuilder.append(" 0");
                } else if (b != (byte) 1) {
                    stringBuilder.append("  ");
                } else {
                    stringBuilder.append(" 1");
                }
            }
            stringBuilder.append('\n');
        }
        return stringBuilder.toString();
    }
}
