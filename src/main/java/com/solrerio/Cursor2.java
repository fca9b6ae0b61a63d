package com.solrerio;

/**
 * Immutable position in a list of timestamps; moving forward returns a new cursor.
 */
public class Cursor2 {
    public final CursorFilter filter;
    public final int index;
    public final TimestampLookup source;

    public Cursor2(TimestampLookup timestampLookup, CursorFilter cursorFilter) {
        this(0, timestampLookup, cursorFilter);
    }

    /**
     * Throws if the index is beyond the lookup's range; nothing here checks bounds.
     */
    public long getValue() {
        return this.source.getTimestampAt(this.index);
    }

    /**
     * Returns a cursor back at index 0, not one at the current index.
     */
    public Cursor2 copy() {
        return new Cursor2(this.source, this.filter);
    }

    public Cursor2 next() {
        return new Cursor2(this.index + 1, this.source, this.filter);
    }

    public Cursor2(int i, TimestampLookup timestampLookup, CursorFilter cursorFilter) {
        this.index = i;
        this.source = timestampLookup;
        this.filter = cursorFilter;
    }
}
