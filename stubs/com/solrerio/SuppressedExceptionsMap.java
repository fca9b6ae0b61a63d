// Stand-in for a library's weak map of suppressed exceptions (the library is not served).
package com.solrerio;

import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.WeakHashMap;

/**
 * The exceptions suppressed by each throwable, kept only while the throwable is reachable.
 */
public class SuppressedExceptionsMap {
    public final Map<Throwable, List<Throwable>> map = new WeakHashMap<>();

    /**
     * The throwable's list; when it has none, a new empty one if create is set, otherwise null.
     */
    public synchronized List<Throwable> getSuppressed(Throwable throwable, boolean create) {
        List<Throwable> list = map.get(throwable);
        if (list == null && create) {
            list = new Vector<>(2);
            map.put(throwable, list);
        }
        return list;
    }
}
