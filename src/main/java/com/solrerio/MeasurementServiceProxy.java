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
  public MeasurementServiceProxy(IBinder binder)
  {
    // This descriptor names the remote interface and must equal the one the service side expects.
    super(binder, "com.google.android.gms.measurement.internal.IMeasurementService");
  }
  
  @Override
  public final void logEvent(EventRecord event, AppInfoParcel app)
    throws RemoteException
  {
    Parcel data = obtainRequestParcel();
    ParcelCodec.writeParcelable(data, event);
    ParcelCodec.writeParcelable(data, app);
    // No reply parcel is read for this code. Codes 1, 2, 4, 5, 6, 10, 12 and 13 are sent this way.
    transact(1, data);
  }
  
  @Override
  public final void reportAppState(AppInfoParcel app)
    throws RemoteException
  {
    Parcel data = obtainRequestParcel();
    ParcelCodec.writeParcelable(data, app);
    transact(6, data);
  }
  
  @Override
  public final String getAppInstanceId(AppInfoParcel app)
    throws RemoteException
  {
    Parcel data = obtainRequestParcel();
    ParcelCodec.writeParcelable(data, app);
    // Codes 11 and 14 to 17 return a reply parcel that must be read before it is recycled.
    Parcel reply = transactAndReadReply(11, data);
    String appInstanceId = reply.readString();
    // The string has already been read, so recycling the reply here does not affect the returned
    // value.
    reply.recycle();
    return appInstanceId;
  }
  
  @Override
  public final void setUserAttribute(UserAttributeParcel attribute, AppInfoParcel app)
    throws RemoteException
  {
    Parcel data = obtainRequestParcel();
    ParcelCodec.writeParcelable(data, attribute);
    ParcelCodec.writeParcelable(data, app);
    transact(2, data);
  }
  
  @Override
  public final void reportAppLaunch(AppInfoParcel app)
    throws RemoteException
  {
    Parcel data = obtainRequestParcel();
    ParcelCodec.writeParcelable(data, app);
    transact(4, data);
  }
  
  @Override
  public final void logEventForApp(EventRecord event, String appId, String origin)
    throws RemoteException
  {
    Parcel data = obtainRequestParcel();
    ParcelCodec.writeParcelable(data, event);
    data.writeString(appId);
    data.writeString(origin);
    transact(5, data);
  }
  
  @Override
  public final void setCurrentScreen(long screenId, String screenName, String screenClass, String appId)
    throws RemoteException
  {
    Parcel data = obtainRequestParcel();
    // The long goes first and the three strings follow in argument order. Reordering these writes
    // changes what the service receives.
    data.writeLong(screenId);
    data.writeString(screenName);
    data.writeString(screenClass);
    data.writeString(appId);
    transact(10, data);
  }
  
  @Override
  public final void sendCommand(Command2 command, AppInfoParcel app)
    throws RemoteException
  {
    Parcel data = obtainRequestParcel();
    ParcelCodec.writeParcelable(data, command);
    ParcelCodec.writeParcelable(data, app);
    // Code 12 sends the command with app info, while code 13 below sends the command alone.
    transact(12, data);
  }
  
  @Override
  public final void sendStandaloneCommand(Command2 command)
    throws RemoteException
  {
    Parcel data = obtainRequestParcel();
    ParcelCodec.writeParcelable(data, command);
    transact(13, data);
  }
  
  @Override
  public final List<UserAttributeParcel> getUserAttributes(String origin, String prefix, boolean includeAll, AppInfoParcel app)
    throws RemoteException
  {
    Parcel data = obtainRequestParcel();
    data.writeString(origin);
    data.writeString(prefix);
    // The boolean sits between the strings and the app info in the wire order.
    ParcelCodec.writeBoolean(data, includeAll);
    ParcelCodec.writeParcelable(data, app);
    Parcel reply = transactAndReadReply(14, data);
    // createTypedArrayList returns null when the reply holds a null list, so callers can get null
    // instead of an empty list.
    ArrayList<UserAttributeParcel> attributes = reply.createTypedArrayList(UserAttributeParcel.CREATOR);
    reply.recycle();
    return attributes;
  }
  
  @Override
  public final List<UserAttributeParcel> getUserAttributesForApp(String appId, String origin, String prefix, boolean includeAll)
    throws RemoteException
  {
    Parcel data = obtainRequestParcel();
    data.writeString(appId);
    data.writeString(origin);
    data.writeString(prefix);
    ParcelCodec.writeBoolean(data, includeAll);
    Parcel reply = transactAndReadReply(15, data);
    ArrayList<UserAttributeParcel> attributes = reply.createTypedArrayList(UserAttributeParcel.CREATOR);
    reply.recycle();
    return attributes;
  }
  
  @Override
  public final List<Command2> getCommands(String origin, String name, AppInfoParcel app)
    throws RemoteException
  {
    Parcel data = obtainRequestParcel();
    data.writeString(origin);
    data.writeString(name);
    ParcelCodec.writeParcelable(data, app);
    Parcel reply = transactAndReadReply(16, data);
    ArrayList<Command2> commands = reply.createTypedArrayList(Command2.CREATOR);
    reply.recycle();
    return commands;
  }
  
  @Override
  public final List<Command2> getCommandsForApp(String appId, String origin, String name)
    throws RemoteException
  {
    Parcel data = obtainRequestParcel();
    data.writeString(appId);
    data.writeString(origin);
    data.writeString(name);
    Parcel reply = transactAndReadReply(17, data);
    ArrayList<Command2> commands = reply.createTypedArrayList(Command2.CREATOR);
    reply.recycle();
    return commands;
  }
}
