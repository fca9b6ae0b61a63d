package com.solrerio;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

/**
 * result buffer whose rows become PathDataRef entries, keyed on the "path" column, with the status
 * taken from the holder
 */
public class PathResultBuffer extends EntryBuffer implements Result2 {
    public final Status status;

    @Override
    public Object createEntry(int row, int dataRow) {
        return new PathDataRef(this.dataHolder, row, dataRow);
    }

    @Override
    public Status getStatus() {
        return this.status;
    }

    @Override
    public String getPrimaryColumn() {
        return "path";
    }

    public PathResultBuffer(DataHolder dataHolder) {
        super(dataHolder);
        this.status = new Status(dataHolder.getStatusCode());
    }
}
