package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A named feature with a version; equality and hash use the resolved version.
 */
public class Feature extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Feature> CREATOR = new FeatureCreator();
    public final String name;
    @Deprecated
    public final int legacyVersion;
    public final long version;

    public Feature(String name, int legacyVersion, long version) {
        this.name = name;
        this.legacyVersion = legacyVersion;
        this.version = version;
    }

    /**
     * A version of -1 means unset, so the legacy int version is used; for example version -1 with
     * legacy 3 gives 3.
     */
    public long getVersion() {
        long rawVersion = this.version;
        return rawVersion == -1 ? (long) this.legacyVersion : rawVersion;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Feature) {
            Feature feature = (Feature) other;
            // Names match when both are equal or both are null.
            if ((getName() != null && getName().equals(feature.getName())) || (getName() == null && feature.getName() == null)) {
                return getVersion() == feature.getVersion();
            }
            return false;
        }
        return false;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hashAll(getName(), Long.valueOf(getVersion()));
    }

    @Override
    public String toString() {
        ObjectUtils.ToStringHelper helper = ObjectUtils.toStringHelper(this);
        helper.add("name", getName());
        helper.add("version", Long.valueOf(getVersion()));
        return helper.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, getName(), false);
        // The legacy field is still written so older readers find it at field 2.
        SafeParcelWriter.writeInt(parcel, 2, this.legacyVersion);
        // Writes the resolved version, so a -1 never goes out when a legacy value exists.
        SafeParcelWriter.writeLong(parcel, 3, getVersion());
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
