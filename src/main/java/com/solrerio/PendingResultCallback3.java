package com.solrerio;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Hands the Status it receives to the wrapped pending result.
 */
public final class PendingResultCallback3 extends NoOpSignInCallbacks {
      public final BasePendingResult pendingResult;
      public PendingResultCallback3(BasePendingResult pendingResult) {
        this.pendingResult = pendingResult;
      }
      @Override
      public final void onStatus(Status status) throws RemoteException {
        this.pendingResult.setResult((Result2) status);
      }
    }
