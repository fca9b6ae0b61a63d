// Stand-in for Play Services' DataHolder (basement not served): rows of named columns handed back
// by a service, with a status code and metadata.
package com.google.android.gms.common.data;

import android.content.ContentValues;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A table: column names, rows of values, the status code of the call and a metadata bundle.
 */
public final class DataHolder {
    public final String[] columns;
    public final List<ContentValues> rows;
    public final int statusCode;
    public final Bundle metadata;
    public boolean closed;

    public DataHolder(String[] columns, List<ContentValues> rows, int statusCode, Bundle metadata) {
        this.columns = columns;
        this.rows = rows;
        this.statusCode = statusCode;
        this.metadata = metadata;
    }

    public int getCount() {
        return rows.size();
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int d() {
        return getStatusCode();
    }

    /** The metadata. */
    public Bundle c() {
        return metadata;
    }

    public boolean hasColumn(String column) {
        return Arrays.asList(columns).contains(column);
    }

    private ContentValues row(String column, int row) {
        if (closed) {
            throw new IllegalArgumentException("Buffer is closed.");
        }
        if (!hasColumn(column)) {
            throw new IllegalArgumentException("No such column: " + column);
        }
        if (row < 0 || row >= rows.size()) {
            throw new CursorIndexOutOfBoundsException(row, rows.size());
        }
        return rows.get(row);
    }

    public String getString(String column, int row) {
        return row(column, row).getAsString(column);
    }

    public int getInteger(String column, int row) {
        Integer value = row(column, row).getAsInteger(column);
        return value == null ? 0 : value.intValue();
    }

    public long getLong(String column, int row) {
        Long value = row(column, row).getAsLong(column);
        return value == null ? 0L : value.longValue();
    }

    public byte[] getByteArray(String column, int row) {
        return row(column, row).getAsByteArray(column);
    }

    public boolean hasNull(String column, int row) {
        return row(column, row).get(column) == null;
    }

    public void close() {
        closed = true;
    }

    /**
     * A row index outside the table.
     */
    public static final class CursorIndexOutOfBoundsException extends IndexOutOfBoundsException {
        public CursorIndexOutOfBoundsException(int row, int count) {
            super("Index " + row + " requested, with a size of " + count);
        }
    }

    /**
     * Builds a holder row by row.
     */
    public static class a {
        public final String[] columns;
        public final String uniqueColumn;
        public final ArrayList<ContentValues> rows = new ArrayList<ContentValues>();

        public a(String[] columns, String uniqueColumn, String unused) {
            this.columns = columns;
            this.uniqueColumn = uniqueColumn;
        }

        public a withRow(ContentValues values) {
            // uniqueColumn is never read, so a row that repeats a unique-column value is added as
            // another row; the Play Services builder replaces the earlier row instead.
            rows.add(values);
            return this;
        }

        public DataHolder build(int statusCode) {
            return new DataHolder(columns, rows, statusCode, null);
        }
    }
}
