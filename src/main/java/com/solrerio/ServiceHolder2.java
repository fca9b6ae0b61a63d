package com.solrerio;

import android.os.DeadObjectException;
import android.os.IInterface;

public interface ServiceHolder2<T extends IInterface> {
    void disconnect();

    /**
     * Callers must handle DeadObjectException, which signals a remote process that has died.
     */
    T getService() throws DeadObjectException;
}
