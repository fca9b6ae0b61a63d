package com.solrerio;

public final class EnumOrdinalMap {
    /**
     * Sized by the number of enum constants, so each index below must be under that. Only
     * NoSuchFieldError is caught, and an out-of-range index would fail class initialisation.
     */
    public static final int[] ordinalMap = new int[ParcelType.ParcelTypeEnum.values().length];

    // Maps each constant's 1-based ordinal to its switch case index
    static {
        try {
            // A constant missing at run time raises NoSuchFieldError. Catching it leaves that slot
            // at 0, which matches no case.
            ordinalMap[ParcelType.ParcelTypeEnum.FOURTH - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[ParcelType.ParcelTypeEnum.FIFTH - 1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[ParcelType.ParcelTypeEnum.THIRD - 1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[ParcelType.ParcelTypeEnum.SIXTH - 1] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[ParcelType.ParcelTypeEnum.SEVENTH - 1] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[ParcelType.ParcelTypeEnum.FIRST - 1] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[ParcelType.ParcelTypeEnum.SECOND - 1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
