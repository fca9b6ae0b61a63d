package com.solrerio;

import com.google.android.gms.common.data.DataHolder;

public final class DataHolderBuilder extends DataHolder.a {
    /**
     * uniqueColumn is not passed on; the superclass gets only columns and two nulls.
     */
    public DataHolderBuilder(String[] columns, String uniqueColumn) {
        super(columns, null, null);
    }
}
