package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.places.internal.PlaceEntity;

/**
 * Pairs a place with a likelihood. Equality uses both values.
 */
public final class ScoredItem extends AbstractSafeParcelable implements Likelihood {
    public static final Parcelable.Creator<ScoredItem> CREATOR = new ScoredItemCreator();

    public final PlaceEntity place;
    public final float likelihood;

    public ScoredItem(PlaceEntity place, float likelihood) {
        this.place = place;
        this.likelihood = likelihood;
    }

    @Override
    public final Object freeze() {
        return this;
    }

    public final float getLikelihood() {
        return this.likelihood;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScoredItem)) {
            return false;
        }
        ScoredItem scoredItem = (ScoredItem) obj;
        // Floats are compared with ==, so two items holding NaN are never equal, and 0.0 equals
        // -0.0.
        return this.place.equals(scoredItem.place) && this.likelihood == scoredItem.likelihood;
    }

    @Override
    public final int hashCode() {
        return ObjectUtils.hashAll(this.place, Float.valueOf(this.likelihood));
    }

    @Override
    public final String toString() {
        ObjectUtils.ToStringHelper helper = ObjectUtils.toStringHelper(this);
        helper.add("place", this.place);
        helper.add("likelihood", Float.valueOf(this.likelihood));
        return helper.toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        // Field ids 1 and 2 mark place and likelihood in the written parcel. Changing them changes
        // the format.
        SafeParcelWriter.writeParcelable(out, 1, this.place, flags, false);
        SafeParcelWriter.writeFloat(out, 2, this.likelihood);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
