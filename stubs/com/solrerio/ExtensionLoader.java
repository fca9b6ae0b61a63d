// Stand-in for the generated extension registry loader of the app's protobuf-lite copy (not
// served): finds a generated registry through ServiceLoader.
package com.solrerio;

import java.util.Iterator;
import java.util.ServiceLoader;

/**
 * Loads the generated implementation of a registry type, if one is on the class path.
 */
public final class ExtensionLoader {
    /**
     * The first registered implementation of the type, or null when there is none.
     */
    public static <T> T load(Class<T> type) {
        Iterator<T> found = ServiceLoader.load(type, ExtensionLoader.class.getClassLoader()).iterator();
        return found.hasNext() ? found.next() : null;
    }
}
