package com.solrerio;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

public class PlaceDataBuffer extends DataBuffer<Place> implements Result2 {
    public final Status status;

    /**
     * Status comes from the holder's status code. The attributions extra is only read.
     */
    public PlaceDataBuffer(DataHolder dataHolder) {
        super(dataHolder);
        this.status = PlaceStatusHelper.toStatus(dataHolder.d());
        if (!(dataHolder == null || dataHolder.c() == null)) {
            dataHolder.c().getString("com.google.android.gms.location.places.PlaceBuffer.ATTRIBUTIONS_EXTRA_KEY");
        }
    }

    @Override // com.solrerio.Result2
    public Status getStatus() {
        return this.status;
    }

    @Override
    public Place get(int i) {
        return new PlaceRef(this.dataHolder, i);
    }
}
