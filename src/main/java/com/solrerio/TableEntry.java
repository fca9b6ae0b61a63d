package com.solrerio;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Base for a table row mapping: subclasses convert between T and a Cursor or ContentValues.
 */
public abstract class TableEntry<T> {
    public int id;
    public String name;

    public TableEntry(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public abstract T fromCursor(Cursor cursor);

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public abstract String getTableName();

    @Override
    public String toString() {
        // The string form is only the name, so entries with the same name print the same.
        return getName();
    }

    public abstract void toContentValues(T t, ContentValues contentValues);
}
