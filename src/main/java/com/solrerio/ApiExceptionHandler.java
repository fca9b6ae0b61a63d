package com.solrerio;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.os.TransactionTooLargeException;

import com.google.android.gms.common.api.Status;

public abstract class ApiExceptionHandler {

  public ApiExceptionHandler(final int e) {}

  /**
   * Turns a remote failure into a Status with code 8 and the exception message.
   */
  public static Status toStatus(RemoteException remoteException) {
    StringBuilder sb = new StringBuilder();
    // The type prefix is added only when the version check passes and the exception is too large a
    // transaction.
    if (VersionCheck.isAtLeastIcsMr1() &&
        (remoteException instanceof TransactionTooLargeException)) {
      sb.append("TransactionTooLargeException: ");
    }
    sb.append(remoteException.getLocalizedMessage());
    return new Status(8, sb.toString());
  }

  public static Status toStatusSafely(RemoteException e) {
    return toStatus(e);
  }

  public abstract void setFailedResult(Status status);

  public abstract void execute(DownloadRegistry.ApiCallBuilder<?> proxy) throws DeadObjectException;

  public abstract void notifyResult(PendingResultsRegistry pendingResultsRegistry, boolean boo);

  public abstract void setRuntimeFailure(RuntimeException e);
}
