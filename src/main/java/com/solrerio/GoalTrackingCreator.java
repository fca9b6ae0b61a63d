package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a Command2 from a SafeParcel blob; fields may arrive in any order and absent ones keep
 * the defaults set below.
 */
public final class GoalTrackingCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the end offset of this object's payload; the loop must stop there so trailing
        // data belongs to the caller.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long firstLong = 0;
        long secondLong = 0;
        long thirdLong = 0;
        String firstString = null;
        String secondString = null;
        UserAttributeParcel userAttributeParcel = null;
        String thirdString = null;
        EventRecord eventRecord = null;
        EventRecord eventRecord2 = null;
        EventRecord eventRecord3 = null;
        boolean flag = false;
        // Reads tagged fields until the payload end; a repeated field id overwrites the earlier
        // value.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    firstString = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    secondString = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    userAttributeParcel = SafeParcelReader.createParcelable(parcel, header, UserAttributeParcel.CREATOR);
                    break;
                case 5:
                    firstLong = SafeParcelReader.readLong(parcel, header);
                    break;
                case 6:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    thirdString = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    eventRecord = SafeParcelReader.createParcelable(parcel, header, EventRecord.CREATOR);
                    break;
                case 9:
                    secondLong = SafeParcelReader.readLong(parcel, header);
                    break;
                case 10:
                    eventRecord2 = SafeParcelReader.createParcelable(parcel, header, EventRecord.CREATOR);
                    break;
                case 11:
                    thirdLong = SafeParcelReader.readLong(parcel, header);
                    break;
                case 12:
                    eventRecord3 = SafeParcelReader.createParcelable(parcel, header, EventRecord.CREATOR);
                    break;
                // Unknown ids are skipped by their encoded length, so newer writers with extra
                // fields still parse.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if the reader overran the declared payload end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order follows the Command2 constructor, not the field id order.
        return new Command2(firstString, secondString, userAttributeParcel, firstLong, flag, thirdString, eventRecord, secondLong, eventRecord2, thirdLong, eventRecord3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Command2[i];
    }
}
