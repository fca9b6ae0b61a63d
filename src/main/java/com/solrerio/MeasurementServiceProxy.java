package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Client-side proxy for the remote measurement service. Each call writes its arguments into a
 * Parcel and sends it under a numeric transaction code. The code and the order of writes must
 * match what the service reads.
 */
public final class MeasurementServiceProxy
  extends RemoteServiceProxy2
  implements TaskResult
{
  public MeasurementServiceProxy(IBinder paramIBinder)
  {
    // This descriptor names the remote interface and must equal the one the service side expects.
    super(paramIBinder, "com.google.android.gms.measurement.internal.IMeasurementService");
  }
  
  @Override
  public final void logEvent(EventRecord paramEventRecord, AppInfoParcel paramAppInfo)
    throws RemoteException
  {
    Parcel localParcel = obtainRequestParcel();
    ParcelCodec.writeParcelable(localParcel, paramEventRecord);
    ParcelCodec.writeParcelable(localParcel, paramAppInfo);
    // No reply parcel is read for this code. Codes 1, 2, 4, 5, 6, 10, 12 and 13 are sent this way.
    transact(1, localParcel);
  }
  
  @Override
  public final void reportAppState(AppInfoParcel paramAppInfo)
    throws RemoteException
  {
    Parcel localParcel = obtainRequestParcel();
    ParcelCodec.writeParcelable(localParcel, paramAppInfo);
    transact(6, localParcel);
  }
  
  @Override
  public final String getAppInstanceId(AppInfoParcel paramAppInfo)
    throws RemoteException
  {
    Parcel localParcel = obtainRequestParcel();
    ParcelCodec.writeParcelable(localParcel, paramAppInfo);
    // Codes 11 and 14 to 17 return a reply parcel that must be read before it is recycled.
    Parcel localReply = transactAndReadReply(11, localParcel);
    String str = localReply.readString();
    // The string has already been read, so recycling the reply here does not affect the returned
    // value.
    localReply.recycle();
    return str;
  }
  
  @Override
  public final void setUserAttribute(UserAttributeParcel paramUserAttributeParcel, AppInfoParcel paramAppInfo)
    throws RemoteException
  {
    Parcel localParcel = obtainRequestParcel();
    ParcelCodec.writeParcelable(localParcel, paramUserAttributeParcel);
    ParcelCodec.writeParcelable(localParcel, paramAppInfo);
    transact(2, localParcel);
  }
  
  @Override
  public final void reportAppLaunch(AppInfoParcel paramAppInfo)
    throws RemoteException
  {
    Parcel localParcel = obtainRequestParcel();
    ParcelCodec.writeParcelable(localParcel, paramAppInfo);
    transact(4, localParcel);
  }
  
  @Override
  public final void logEventForApp(EventRecord paramEventRecord, String paramString1, String paramString2)
    throws RemoteException
  {
    Parcel localParcel = obtainRequestParcel();
    ParcelCodec.writeParcelable(localParcel, paramEventRecord);
    localParcel.writeString(paramString1);
    localParcel.writeString(paramString2);
    transact(5, localParcel);
  }
  
  @Override
  public final void setCurrentScreen(long paramLong, String paramString1, String paramString2, String paramString3)
    throws RemoteException
  {
    Parcel localParcel = obtainRequestParcel();
    // The long goes first and the three strings follow in argument order. Reordering these writes
    // changes what the service receives.
    localParcel.writeLong(paramLong);
    localParcel.writeString(paramString1);
    localParcel.writeString(paramString2);
    localParcel.writeString(paramString3);
    transact(10, localParcel);
  }
  
  @Override
  public final void sendCommand(Command2 paramCommand2, AppInfoParcel paramAppInfo)
    throws RemoteException
  {
    Parcel localParcel = obtainRequestParcel();
    ParcelCodec.writeParcelable(localParcel, paramCommand2);
    ParcelCodec.writeParcelable(localParcel, paramAppInfo);
    // Code 12 sends the command with app info, while code 13 below sends the command alone.
    transact(12, localParcel);
  }
  
  @Override
  public final void sendStandaloneCommand(Command2 paramCommand2)
    throws RemoteException
  {
    Parcel localParcel = obtainRequestParcel();
    ParcelCodec.writeParcelable(localParcel, paramCommand2);
    transact(13, localParcel);
  }
  
  @Override
  public final List<UserAttributeParcel> getUserAttributes(String paramString1, String paramString2, boolean paramBoolean, AppInfoParcel paramAppInfo)
    throws RemoteException
  {
    Parcel localParcel = obtainRequestParcel();
    localParcel.writeString(paramString1);
    localParcel.writeString(paramString2);
    // The boolean sits between the strings and the app info in the wire order.
    ParcelCodec.writeBoolean(localParcel, paramBoolean);
    ParcelCodec.writeParcelable(localParcel, paramAppInfo);
    Parcel localReply = transactAndReadReply(14, localParcel);
    // createTypedArrayList returns null when the reply holds a null list, so callers can get null
    // instead of an empty list.
    ArrayList<UserAttributeParcel> localList = localReply.createTypedArrayList(UserAttributeParcel.CREATOR);
    localReply.recycle();
    return localList;
  }
  
  @Override
  public final List<UserAttributeParcel> getUserAttributesForApp(String paramString1, String paramString2, String paramString3, boolean paramBoolean)
    throws RemoteException
  {
    Parcel localParcel = obtainRequestParcel();
    localParcel.writeString(paramString1);
    localParcel.writeString(paramString2);
    localParcel.writeString(paramString3);
    ParcelCodec.writeBoolean(localParcel, paramBoolean);
    Parcel localReply = transactAndReadReply(15, localParcel);
    ArrayList<UserAttributeParcel> localList = localReply.createTypedArrayList(UserAttributeParcel.CREATOR);
    localReply.recycle();
    return localList;
  }
  
  @Override
  public final List<Command2> getCommands(String paramString1, String paramString2, AppInfoParcel paramAppInfo)
    throws RemoteException
  {
    Parcel localParcel = obtainRequestParcel();
    localParcel.writeString(paramString1);
    localParcel.writeString(paramString2);
    ParcelCodec.writeParcelable(localParcel, paramAppInfo);
    Parcel localReply = transactAndReadReply(16, localParcel);
    ArrayList<Command2> localList = localReply.createTypedArrayList(Command2.CREATOR);
    localReply.recycle();
    return localList;
  }
  
  @Override
  public final List<Command2> getCommandsForApp(String paramString1, String paramString2, String paramString3)
    throws RemoteException
  {
    Parcel localParcel = obtainRequestParcel();
    localParcel.writeString(paramString1);
    localParcel.writeString(paramString2);
    localParcel.writeString(paramString3);
    Parcel localReply = transactAndReadReply(17, localParcel);
    ArrayList<Command2> localList = localReply.createTypedArrayList(Command2.CREATOR);
    localReply.recycle();
    return localList;
  }
}
