package com.solrerio;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

public class ResultDataBuffer extends HolderDataBuffer<ResultItem> implements ResultItems {
    public ResultDataBuffer(DataHolder datahold) {
        super(datahold);
    }

    @Override
    public Status getStatus() {
        // The status is derived from the holder's status code.
        return StatusUtils.fromStatusCode(this.mDataHolder.d());
    }

    @Override
    public ResultItem get(int position) {
        // Returns a new reference over the shared holder on each call; no row data is copied.
        return new ResultItemRef(this.mDataHolder, position);
    }

    @Override
    public String toString() {
        ObjectUtils.ToStringHelper stringHelper = ObjectUtils.toStringHelper(this);
        stringHelper.add("status", getStatus());
        return stringHelper.toString();
    }
}
