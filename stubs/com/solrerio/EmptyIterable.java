// Stand-in for the collections helper library's empty iterable (the library is not served).
package com.solrerio;

import java.util.Iterator;

public class EmptyIterable implements Iterable<Object> {
    @Override
    public Iterator<Object> iterator() {
        return EmptyIterables.EMPTY_ITERATOR;
    }
}
