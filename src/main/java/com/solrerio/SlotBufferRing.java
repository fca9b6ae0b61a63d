package com.solrerio;

import java.lang.reflect.Array;

/**
 * Keeps one byte row per slot. Each row holds 17 * (height + 4) + 1 bytes, e.g. height 10 gives
 * 239, while rowWidth is 17 * height = 170.
 */
public final class SlotBufferRing {
    public final ByteRow[] buffers;
    public int currentIndex;
    public final int rowWidth;
    public final int slotCount;

    public SlotBufferRing(int slotCount, int height) {
        this.buffers = new ByteRow[slotCount];
        for (int index = 0; index < this.buffers.length; index++) {
            this.buffers[index] = new ByteRow(17 * (height + 4) + 1);
        }
        this.rowWidth = height * 17;
        this.slotCount = slotCount;
        // Starts at -1, so advance must be called before the first current().
        this.currentIndex = -1;
    }

    public ByteRow current() {
        return this.buffers[this.currentIndex];
    }

    public void advance() {
        this.currentIndex++;
    }

    /**
     * Repeats each slot rowsPerSlot times and reverses the order. With slotCount 2 and rowsPerSlot
     * 3, slot 0 fills output rows 5, 4 and 3.
     */
    public byte[][] toByteMatrix(int rowCount, int rowsPerSlot) {
        byte[][] array = (byte[][]) Array.newInstance(byte.class, this.slotCount * rowsPerSlot, this.rowWidth * rowCount);
        int rowSlotCount = this.slotCount * rowsPerSlot;
        for (int row = 0; row < rowSlotCount; row++) {
            array[(rowSlotCount - row) - 1] = this.buffers[row / rowsPerSlot].getScaled(rowCount);
        }
        return array;
    }
}
