package com.solrerio;

import java.util.Map;

/**
 * Map entry view over a LazyField value. The key comes straight from the wrapped entry.
 */
public final class LazyFieldEntry<K> implements Map.Entry<K, Object> {
    public Map.Entry<K, LazyField> entry;

    public LazyFieldEntry(Map.Entry<K, LazyField> entry) {
        this.entry = entry;
    }

    public final LazyField getLazyField() {
        return this.entry.getValue();
    }

    @Override // java.util.Map.Entry
    public final K getKey() {
        return this.entry.getKey();
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        // An entry with no LazyField reads as null.
        if (this.entry.getValue() == null) {
            return null;
        }
        LazyField.c();
        throw null;
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        // Only MessageLite values are accepted. Anything else throws IllegalArgumentException
        // before the wrapped entry is touched.
        if (!(obj instanceof MessageLite)) {
            throw new IllegalArgumentException("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
        }
        return this.entry.getValue().b((MessageLite) obj);
    }
}
