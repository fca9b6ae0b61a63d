package com.solrerio;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.data.DataHolder;

import java.util.List;

/**
 * Binder callback interface. Every method can throw RemoteException, so callers must handle a
 * failure on the remote side.
 */
public interface DataCallback extends IInterface {
    void onStatusReceived(ParcelData parcelData) throws RemoteException;

    void onItemReceived(Node node) throws RemoteException;

    void onSyncReceived(SyncInfo syncInfo) throws RemoteException;

    void onEventReceived(EventInfo eventInfo) throws RemoteException;

    void onRecordReceived(RecordInfo recordInfo) throws RemoteException;

    void onCommandReceived(CommandInfo commandInfo) throws RemoteException;

    void onDataReceived(DataHolder dataHolder) throws RemoteException;

    void onItemChanged(Node node) throws RemoteException;

    void onItemsChanged(List<Node> list) throws RemoteException;
}
