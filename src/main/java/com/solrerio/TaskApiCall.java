package com.solrerio;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

/**
 * Runs an API call and routes every failure into the task completion helper.
 */
public abstract class TaskApiCall<T> extends FeatureClient {
    public final TaskCompletionHelper<T> taskCompletionHelper;

    public TaskApiCall(int serviceId, TaskCompletionHelper<T> taskCompletionHelper) {
        super(serviceId);
        this.taskCompletionHelper = taskCompletionHelper;
    }

    @Override // com.solrerio.FeatureClient
    public void setFailedResult(Status status) {
        this.taskCompletionHelper.trySetException(new ApiException(status));
    }

    @Override // com.solrerio.FeatureClient
    public void setRuntimeFailure(RuntimeException e) {
        this.taskCompletionHelper.trySetException(e);
    }

    @Override // com.solrerio.FeatureClient
    public final void execute(DownloadRegistry.ApiCallBuilder<?> clientCallback) throws DeadObjectException {
        Status status;
        try {
            doExecute(clientCallback);
        } catch (DeadObjectException e) {
            status = ApiExceptionHandler.toStatusSafely(e);
            setFailedResult(status);
            throw e;
        } catch (RemoteException e) {
            status = ApiExceptionHandler.toStatusSafely(e);
            setFailedResult(status);
        } catch (RuntimeException e) {
            // Runtime errors from doExecute reach the helper as they are, not wrapped in
            // ApiException.
            setRuntimeFailure(e);
        }
    }

    public abstract void doExecute(DownloadRegistry.ApiCallBuilder<?> clientCallback) throws RemoteException;
}
