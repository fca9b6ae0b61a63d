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
        return CursorValueHelper.getBoolean(getId(), cursor);
    }

    @Override
    public void toContentValues(Boolean object, ContentValues contentValues) {
        CursorValueHelper.putBoolean(contentValues, getName(), object);
    }
}
