package com.solrerio;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Pairs a source name with a weight, read from the "source" and "weight" JSON keys.
 */
public class SourceWeight implements WeightedSource {
    public static Parcelable.Creator<SourceWeight> CREATOR = new Parcelable.Creator<SourceWeight>() {

        @Override
        public SourceWeight createFromParcel(Parcel parcel) {
            return new SourceWeight(parcel);
        }

        @Override
        public SourceWeight[] newArray(int i) {
            return new SourceWeight[i];
        }
    };
    @SerializedName("source")
    public String source;
    @SerializedName("weight")
    public Double weight;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.source);
        // writeValue records null too, so a missing weight survives a parcel round trip.
        parcel.writeValue(this.weight);
    }

    /**
     * Fields must be read in the order writeToParcel wrote them: source, then weight.
     */
    public SourceWeight(Parcel parcel) {
        this.source = parcel.readString();
        this.weight = (Double) parcel.readValue(Double.class.getClassLoader());
    }
}
