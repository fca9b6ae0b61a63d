package com.solrerio;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.support.v4.os.IResultReceiver;

/**
 * Parcelable result callback. The receiving side gets a binder proxy, and results sent through it
 * reach onResult in the process that wrote the parcel.
 */
public class RemoteCallback implements Parcelable {
    public static final Parcelable.Creator<RemoteCallback> CREATOR = new Parcelable.Creator<RemoteCallback>() {

        @Override
        public RemoteCallback createFromParcel(Parcel parcel) {
            return new RemoteCallback(parcel);
        }

        @Override
        public RemoteCallback[] newArray(int i) {
            return new RemoteCallback[i];
        }
    };
    public IResultReceiver callback;
    public final Handler handler;
    public final boolean useHandler;

    public RemoteCallback(Parcel parcel) {
        // An instance read from a parcel has no handler and always forwards through the remote
        // binder.
        this.useHandler = false;
        this.handler = null;
        this.callback = IResultReceiver.Stub.asInterface(parcel.readStrongBinder());
    }

    /**
     * Binder-side receiver. Incoming results are posted to the handler when one is set; otherwise
     * they are delivered on the calling binder thread.
     */
    public class CallbackStub extends IResultReceiver.Stub {
        public CallbackStub() {
        }

        @Override
        public void send(int i, Bundle bundle) {
            Handler handler = RemoteCallback.this.handler;
            if (handler != null) {
                handler.post(new ResultRunnable(i, bundle));
            } else {
                RemoteCallback.this.onResult(i, bundle);
            }
        }
    }

    public class ResultRunnable implements Runnable {
        public final int resultCode;
        public final Bundle resultData;

        public ResultRunnable(int i, Bundle bundle) {
            this.resultCode = i;
            this.resultData = bundle;
        }

        @Override
        public void run() {
            RemoteCallback.this.onResult(this.resultCode, this.resultData);
        }
    }

    public void send(int i, Bundle bundle) {
        // Local delivery: posts to the handler if present, otherwise calls onResult directly.
        if (this.useHandler) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.post(new ResultRunnable(i, bundle));
            } else {
                onResult(i, bundle);
            }
        } else {
            IResultReceiver resultCallback5 = this.callback;
            // With a null callback, the result is dropped.
            if (resultCallback5 != null) {
                try {
                    resultCallback5.send(i, bundle);
                } catch (RemoteException unused) {
                }
            }
        }
    }

    /**
     * Override this to receive results; by default they are ignored.
     */
    public void onResult(int i, Bundle bundle) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Locked so that concurrent writes create only one stub and every parcel carries the same
        // binder.
        synchronized (this) {
            if (this.callback == null) {
                this.callback = new CallbackStub();
            }
            parcel.writeStrongBinder(this.callback.asBinder());
        }
    }
}
