package com.solrerio;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.location.places.internal.PlaceEntity;

public final class PlaceLikelihoodRef extends PlacesDataBufferRef implements Likelihood {

    public PlaceLikelihoodRef(DataHolder dataHolder, int rowIndex) {
        super(dataHolder, rowIndex);
    }

    @Override
    public final Object freeze() {
        // Freezes the place at this row and reads the likelihood before the null check runs.
        PlaceEntity placeEntity = (PlaceEntity) getPlaceDataSource().freeze();
        float likelihood = getLikelihood();
        GmsChecks.checkNotNull(placeEntity);
        return new ScoredItem(placeEntity, likelihood);
    }

    public final float getLikelihood() {
        return getFloat("place_likelihood", -1.0f);
    }

    public final Place getPlaceDataSource() {
        // Each call builds a new PlaceRef over the same holder and row.
        return new PlaceRef(dataHolder, dataRow);
    }
}
