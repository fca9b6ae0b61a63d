package com.solrerio;

import java.util.Iterator;

/**
 * Iterates over the keys of a StringKeyMap without letting callers remove entries.
 */
public final class KeyIterator implements Iterator {
    public Iterator<String> keyIterator;
    public final StringKeyMap source;

    public KeyIterator(StringKeyMap stringKeyMap) {
        this.source = stringKeyMap;
        this.keyIterator = StringKeyMap.getMap(stringKeyMap).keySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.keyIterator.hasNext();
    }

    @Override
    public final Object next() {
        // The cast is a no-op at runtime, because the key iterator already yields strings.
        return (String) this.keyIterator.next();
    }

    @Override
    public final void remove() {
        // Removal is always refused, so the map cannot be changed through this iterator.
        throw new UnsupportedOperationException("Remove not supported");
    }
}
