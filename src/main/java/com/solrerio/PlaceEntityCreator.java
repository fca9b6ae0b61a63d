package com.solrerio;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.places.internal.PlaceEntity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;

/**
 * Rebuilds a PlaceEntity from a SafeParcelable parcel. Fields are read by id, in whatever order
 * they appear.
 */
public final class PlaceEntityCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    // Returns the position where this object ends. Reading stops there.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // Any field missing from the parcel keeps its default here: null, 0 or false.
    String field1 = null;
    ArrayList<Integer> field20 = null;
    String field19 = null;
    String field14 = null;
    String field15 = null;
    ArrayList<String> field17 = null;
    LatLng latLng = null;
    LatLngBounds bounds = null;
    String field7 = null;
    Uri uri = null;
    PlaceDetailsEntity field21 = null;
    WorkoutSegment field22 = null;
    String field23 = null;
    float field5 = 0.0F;
    boolean field9 = false;
    float field10 = 0.0F;
    int field11 = 0;
    while (parcel.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header))
      {
      // Ids 2, 3, 12, 13, 16 and 18 are skipped, as is any unlisted id. A parcel carrying these or
      // newer fields still parses.
      case 2: 
      case 3: 
      case 12: 
      case 13: 
      case 16: 
      case 18: 
      default: 
        // Advances past the field using the length in its header.
        SafeParcelReader.skipUnknownField(parcel, header);
        break;
      case 1: 
        field1 = SafeParcelReader.createString(parcel, header);
        break;
      case 4: 
        latLng = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
        break;
      case 5: 
        field5 = SafeParcelReader.readFloat(parcel, header);
        break;
      case 6: 
        bounds = SafeParcelReader.createParcelable(parcel, header, LatLngBounds.CREATOR);
        break;
      case 7: 
        field7 = SafeParcelReader.createString(parcel, header);
        break;
      case 8: 
        uri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
        break;
      case 9: 
        field9 = SafeParcelReader.readBoolean(parcel, header);
        break;
      case 10: 
        field10 = SafeParcelReader.readFloat(parcel, header);
        break;
      case 11: 
        field11 = SafeParcelReader.readInt(parcel, header);
        break;
      case 14: 
        field14 = SafeParcelReader.createString(parcel, header);
        break;
      case 15: 
        field15 = SafeParcelReader.createString(parcel, header);
        break;
      case 17: 
        field17 = SafeParcelReader.createStringList(parcel, header);
        break;
      case 19: 
        field19 = SafeParcelReader.createString(parcel, header);
        break;
      case 20: 
        field20 = SafeParcelReader.createIntegerList(parcel, header);
        break;
      case 21: 
        field21 = SafeParcelReader.createParcelable(parcel, header, PlaceDetailsEntity.CREATOR);
        break;
      case 22: 
        field22 = SafeParcelReader.createParcelable(parcel, header, WorkoutSegment.CREATOR);
        break;
      case 23: 
        field23 = SafeParcelReader.createString(parcel, header);
      }
    }
    // Throws if reading did not stop exactly at end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    // Arguments follow the PlaceEntity constructor order, not field-id order. A new field must be
    // placed to match that constructor.
    return new PlaceEntity(field1, field20, field19, field14, field15, field17, latLng, field5, bounds, field7, uri, field9, field10, field11, field21, field22, field23);
  }
  
  @Override
  public final Object[] newArray(int size)
  {
    // The array is typed as PlaceEntity[], not Object[].
    return new PlaceEntity[size];
  }
}
