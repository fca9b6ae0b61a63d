package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;

public final class MarkerOptionsCreator
    implements Parcelable.Creator
{

    public MarkerOptionsCreator()
    {
    }

    public final MarkerOptions createFromParcel(Parcel parcel)
    {
        // The returned position marks the end of this object's data, and the loop below reads
        // fields until it reaches that position.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        LatLng position = null;
        String title = null;
        String snippet = null;
        IBinder icon = null;
        // A field missing from the parcel keeps its default. For example, infoWindowAnchorU is
        // 0.5, alpha is 1.0, and visible, draggable and flat are all false.
        float anchorU = 0.0F;
        float anchorV = 0.0F;
        boolean draggable = false;
        boolean visible = false;
        boolean flat = false;
        float rotation = 0.0F;
        float infoWindowAnchorU = 0.5F;
        float infoWindowAnchorV = 0.0F;
        float alpha = 1.0F;
        float zIndex = 0.0F;
        while (parcel.dataPosition() < end) 
        {
            // Each field starts with a header that holds its id and size, so fields can arrive in
            // any order.
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header))
            {
            default:
                // Unknown ids, including 1, are skipped using the size in their header, so a
                // parcel with extra fields still parses.
                SafeParcelReader.skipUnknownField(parcel, header);
                break;

            case 2: // '\002'
                position = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                break;

            case 3: // '\003'
                title = SafeParcelReader.createString(parcel, header);
                break;

            case 4: // '\004'
                snippet = SafeParcelReader.createString(parcel, header);
                break;

            case 5: // '\005'
                icon = SafeParcelReader.readIBinder(parcel, header);
                break;

            case 6: // '\006'
                anchorU = SafeParcelReader.readFloat(parcel, header);
                break;

            case 7: // '\007'
                anchorV = SafeParcelReader.readFloat(parcel, header);
                break;

            case 8: // '\b'
                draggable = SafeParcelReader.readBoolean(parcel, header);
                break;

            case 9: // '\t'
                visible = SafeParcelReader.readBoolean(parcel, header);
                break;

            case 10: // '\n'
                flat = SafeParcelReader.readBoolean(parcel, header);
                break;

            case 11: // '\013'
                rotation = SafeParcelReader.readFloat(parcel, header);
                break;

            case 12: // '\f'
                infoWindowAnchorU = SafeParcelReader.readFloat(parcel, header);
                break;

            case 13: // '\r'
                infoWindowAnchorV = SafeParcelReader.readFloat(parcel, header);
                break;

            case 14: // '\016'
                alpha = SafeParcelReader.readFloat(parcel, header);
                break;

            case 15: // '\017'
                zIndex = SafeParcelReader.readFloat(parcel, header);
                break;
            }
        }
        // Throws if reading ran past the end given in the object header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new MarkerOptions(position, title, snippet, icon, anchorU, anchorV, draggable, visible, flat, rotation, infoWindowAnchorU, infoWindowAnchorV, alpha, zIndex);
    }

    public final Object[] newArray(int i)
    {
        return new MarkerOptions[i];
    }
}
