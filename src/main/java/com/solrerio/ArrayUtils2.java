package com.solrerio;

import com.google.common.collect.MapMaker;

import java.lang.reflect.Array;

public final class ArrayUtils2 {
    /**
     * The new array uses reference's runtime component type, so the cast holds. Its contents are
     * not read, but a null reference throws.
     */
    public static <T> T[] newArray(T[] reference, int length) {
        return (T[]) Array.newInstance(reference.getClass().getComponentType(), length);
    }

    public static MapMaker configureMapMaker(MapMaker mapMaker) {
        mapMaker.weakKeys();
        return mapMaker;
    }
}
