package com.solrerio;

/**
 * Stand-in for the UPC-E parity table (number system 0): for each check digit, a 6-bit mask whose
 * set bits mark the middle digits written in even parity.
 */
public final class UpcParityTable {
    public static final int[] PARITY_PATTERNS = {0x38, 0x34, 0x32, 0x31, 0x2C, 0x26, 0x23, 0x2A, 0x29, 0x25};

    private UpcParityTable() {
    }
}
