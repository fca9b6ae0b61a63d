package com.solrerio;

import java.util.ArrayList;

public final class DataSetUtils {
    /**
     * Closes the data set even when iteration or an item's get throws.
     */
    public static <T, E extends Provider3<T>> ArrayList<T> toList(DataSet2<E> dataSet) {
        ArrayList<T> arrayList = new ArrayList<>(dataSet.getCount());
        try {
            for (E item : dataSet) {
                arrayList.add(item.get());
            }
            return arrayList;
        } finally {
            dataSet.close();
        }
    }
}
