package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConfigParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the end position of this object's data, so the loop
        // below stops before any trailing data in the parcel.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long long6 = 0;
        long long7 = 0;
        long long13 = 0;
        long long14 = 0;
        String string2 = null;
        String string3 = null;
        String string4 = null;
        String string5 = null;
        String string8 = null;
        String string12 = null;
        String string19 = null;
        // Defaults apply when a field id is absent from the parcel; this long starts at the
        // minimum int value, not zero, and flags 9, 16 and 17 start true.
        long long11 = -2147483648L;
        boolean flag9 = true;
        boolean flag10 = false;
        int int15 = 0;
        boolean flag16 = true;
        boolean flag17 = true;
        boolean flag18 = false;
        // Fields may arrive in any order and any may be missing; each case overwrites only its own
        // local.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    string2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    string3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    string4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    string5 = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    long6 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 7:
                    long7 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 8:
                    string8 = SafeParcelReader.createString(parcel, header);
                    break;
                case 9:
                    flag9 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 10:
                    flag10 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 11:
                    long11 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 12:
                    string12 = SafeParcelReader.createString(parcel, header);
                    break;
                case 13:
                    long13 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 14:
                    long14 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 15:
                    int15 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 16:
                    flag16 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 17:
                    flag17 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 18:
                    flag18 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 19:
                    string19 = SafeParcelReader.createString(parcel, header);
                    break;
                // Unknown field ids are skipped by their encoded length, so newer writers with
                // extra fields still parse.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if reading overshot the end position taken from the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order must match the Config constructor exactly; fields of the same type
        // swapped here would compile and silently misassign.
        return new Config(string2, string3, string4, string5, long6, long7, string8, flag9, flag10, long11, string12, long13, long14, int15, flag16, flag17, flag18, string19);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Config[size];
    }
}
