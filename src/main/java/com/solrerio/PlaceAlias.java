package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable wrapper around one alias string. Equality and hash code depend only on the alias.
 */
@Deprecated
public final class PlaceAlias extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PlaceAlias> CREATOR = new PlaceAliasCreator();
    public final String alias;

    static {
        // These instances are created and then discarded. No field holds them.
        new PlaceAlias("Home");
        new PlaceAlias("Work");
    }

    public PlaceAlias(String alias) {
        this.alias = alias;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlaceAlias)) {
            return false;
        }
        return ObjectUtils.equal(this.alias, ((PlaceAlias) other).alias);
    }

    @Override
    public final int hashCode() {
        return ObjectUtils.hashAll(new Object[]{this.alias});
    }

    @Override
    public final String toString() {
        ObjectUtils.ToStringHelper helper = ObjectUtils.toStringHelper(this);
        helper.add("alias", this.alias);
        return helper.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // The alias is written as field id 1, and the false flag means a null alias writes no
        // field. The reader must use the same id.
        SafeParcelWriter.writeString(parcel, 1, this.alias, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
