package com.solrerio;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Long key column whose definition has SQLite assign the value on insert, with values only ever
 * increasing.
 */
public class AutoIncrementLongColumn extends TableEntry<Long> {
    public AutoIncrementLongColumn(int columnId, String columnName) {
        super(columnId, columnName);
    }

    @Override
    public Long fromCursor(Cursor cursor) {
        return CursorValueHelper.readLong(getId(), cursor);
    }

    // Column definition used when the table is created.
    @Override
    public String getTableName() {
        return "INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL";
    }

    @Override
    public void toContentValues(Long value, ContentValues contentValues) {
        CursorValueHelper.put(contentValues, getName(), value);
    }
}
