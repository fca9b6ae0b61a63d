package com.solrerio;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Stores a Boolean in an INTEGER column.
 */
public class BooleanColumnAdapter extends TableEntry<Boolean> {
    public BooleanColumnAdapter(int index, String name) {
        super(index, name);
    }

    @Override
    public String getTableName() {
        // Returns the SQL column type, not a table name.
        return "INTEGER";
    }

    @Override
    public Boolean fromCursor(Cursor cursor) {
        return DbValueHelper.getBoolean(getId(), cursor);
    }

    @Override
    public void writeValue(Boolean object, ContentValues contentValues) {
        DbValueHelper.putBoolean(contentValues, getName(), object);
    }
}
