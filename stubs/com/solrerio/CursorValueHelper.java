// Stand-in for the Under Armour record SDK's database column helpers (the SDK is not served).
package com.solrerio;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Reads nullable column values from a cursor and writes them into ContentValues; booleans are
 * stored as 0 or 1.
 */
public final class CursorValueHelper {
    public static Long readLong(int index, Cursor cursor) {
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }

    public static Boolean getBoolean(int index, Cursor cursor) {
        return cursor.isNull(index) ? null : cursor.getInt(index) != 0;
    }

    public static void put(ContentValues values, String name, Long value) {
        if (value == null) {
            values.putNull(name);
        } else {
            values.put(name, value);
        }
    }

    public static void putBoolean(ContentValues values, String name, Boolean value) {
        if (value == null) {
            values.putNull(name);
        } else {
            values.put(name, value ? 1 : 0);
        }
    }
}
