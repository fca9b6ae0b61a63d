// Stand-in for a Play Services config parcelable (not in the sources): the values ConfigParcelCreator reads, written back in the same layout.
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Play Services config parcelable.
 */
public final class Config extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Config> CREATOR = new ConfigParcelCreator();

    public final String string2;
    public final String string3;
    public final String string4;
    public final String string5;
    public final long long6;
    public final long long7;
    public final String string8;
    public final boolean flag9;
    public final boolean flag10;
    public final long long11;
    public final String string12;
    public final long long13;
    public final long long14;
    public final int int15;
    public final boolean flag16;
    public final boolean flag17;
    public final boolean flag18;
    public final String string19;

    public Config(String string2, String string3, String string4, String string5, long long6, long long7, String string8, boolean flag9, boolean flag10, long long11, String string12, long long13, long long14, int int15, boolean flag16, boolean flag17, boolean flag18, String string19) {
        this.string2 = string2;
        this.string3 = string3;
        this.string4 = string4;
        this.string5 = string5;
        this.long6 = long6;
        this.long7 = long7;
        this.string8 = string8;
        this.flag9 = flag9;
        this.flag10 = flag10;
        this.long11 = long11;
        this.string12 = string12;
        this.long13 = long13;
        this.long14 = long14;
        this.int15 = int15;
        this.flag16 = flag16;
        this.flag17 = flag17;
        this.flag18 = flag18;
        this.string19 = string19;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.string2, false);
        SafeParcelWriter.writeString(parcel, 3, this.string3, false);
        SafeParcelWriter.writeString(parcel, 4, this.string4, false);
        SafeParcelWriter.writeString(parcel, 5, this.string5, false);
        SafeParcelWriter.writeLong(parcel, 6, this.long6);
        SafeParcelWriter.writeLong(parcel, 7, this.long7);
        SafeParcelWriter.writeString(parcel, 8, this.string8, false);
        SafeParcelWriter.writeBoolean(parcel, 9, this.flag9);
        SafeParcelWriter.writeBoolean(parcel, 10, this.flag10);
        SafeParcelWriter.writeLong(parcel, 11, this.long11);
        SafeParcelWriter.writeString(parcel, 12, this.string12, false);
        SafeParcelWriter.writeLong(parcel, 13, this.long13);
        SafeParcelWriter.writeLong(parcel, 14, this.long14);
        SafeParcelWriter.writeInt(parcel, 15, this.int15);
        SafeParcelWriter.writeBoolean(parcel, 16, this.flag16);
        SafeParcelWriter.writeBoolean(parcel, 17, this.flag17);
        SafeParcelWriter.writeBoolean(parcel, 18, this.flag18);
        SafeParcelWriter.writeString(parcel, 19, this.string19, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
