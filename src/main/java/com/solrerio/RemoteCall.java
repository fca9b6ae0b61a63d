package com.solrerio;

import android.os.RemoteException;

/**
 * A call run against a remote service that reports its outcome through the given task source.
 */
public abstract class RemoteCall<A extends ApiOption.ApiOptions, L> {
    public abstract void execute(A a, TaskCompletionHelper<Boolean> taskSource) throws RemoteException;
}
