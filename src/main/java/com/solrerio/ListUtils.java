package com.solrerio;

import java.util.List;

public final class ListUtils {

    /**
     * Returns the index of the first item equal to item, appending item when none exists. A null
     * item returns -1 and leaves the list unchanged.
     */
    public static <T> int indexOfOrAdd(T item, List<T> list) {
        if (item == null) {
            return -1;
        }

        int indexOf = list.indexOf(item);
        if (indexOf >= 0) {
            return indexOf;
        }

        list.add(item);
        return list.size() - 1;
    }

}
