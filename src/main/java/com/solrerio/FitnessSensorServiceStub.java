package com.solrerio;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receives binder calls and decodes each transaction code into a typed request plus a callback
 * binder.
 */
public abstract class FitnessSensorServiceStub extends RemoteStub implements RemoteService {
    public FitnessSensorServiceStub() {
        super("com.google.android.gms.fitness.internal.service.IFitnessSensorService");
    }

    @Override
    public final boolean handleTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        switch (i) {
            case 1:
                // The arguments must be read in the order the caller wrote them: the request
                // object first, then the callback binder.
                submit(ParcelCodec.read(parcel, SensorRegistrationRequest.CREATOR), SensorRegistrationCallbackStub.asInterface(parcel.readStrongBinder()));
                break;
            case 2:
                request(ParcelCodec.read(parcel, FitnessDataSource.CREATOR), DataSourcesCallbackStub.asInterface(parcel.readStrongBinder()));
                break;
            case 3:
                dispatch(ParcelCodec.read(parcel, DataSourceRequest.CREATOR), DataSourcesCallbackStub.asInterface(parcel.readStrongBinder()));
                break;
            default:
                // Returning false for an unknown code lets the binder framework treat the call as
                // unhandled.
                return false;
        }
        return true;
    }
}
